/*
 * Supplies the device id for MBI records by passing the call to SystemUtils, which keeps a
 * generated id in preferences.
 */
package com.ixraro.mgp.sdk.mbi.mbi.manager;

import android.content.Context;

import com.ixraro.mgp.sdk.mbi.utils.SystemUtils;

public class MBIServiceManager {
    public static String getDeviceId(Context context) {
        return SystemUtils.getDeviceId(context);
    }
}
