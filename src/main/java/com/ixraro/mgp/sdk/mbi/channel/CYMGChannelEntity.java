/*
 * Pairs the calling context with the call's parameter bundle for each CYMGChannel method. The
 * bundle may be null: CYMGPlatform passes null for login, user center and destroy.
 */
package com.ixraro.mgp.sdk.mbi.channel;

import android.content.Context;
import android.os.Bundle;

public class CYMGChannelEntity {
    private final Context mContext;
    private final Bundle bundle;

    public CYMGChannelEntity(Context context, Bundle bundle) {
        this.mContext = context;
        this.bundle = bundle;
    }

    public Context getmContext() {
        return mContext;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
