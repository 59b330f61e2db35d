// Stand-in for the Duoku SDK's entry point.
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DkPlatform {
    public static DkPlatformSettings settings;
    // the floating window answers here (2005: the user switches account)
    public static IDKSDKCallBack suspendWindowCallBack;
    // the activity started last answers here
    public static IDKSDKCallBack callBack;

    public static void init(Context context, DkPlatformSettings s) {
        settings = s;
    }

    public static void setDKSuspendWindowCallBack(IDKSDKCallBack cb) {
        suspendWindowCallBack = cb;
    }

    public static void invokeActivity(Context context, Intent intent, IDKSDKCallBack cb) {
        callBack = cb;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // no session is kept here
    public static void doDKUserLogout() {
    }

    public static void destroy(Context context) {
        settings = null;
    }
}
