/*
 * Shared logger under the tag CYMG. Debug messages are written only while the debug flag is on;
 * warnings and errors are always written.
 */
package com.ixraro.mgp.sdk.mbi.log;

import android.util.Log;

public class CYLog {
    private static final String TAG = "CYMG";
    private static final CYLog instance = new CYLog();
    // set from CYMGPlatformConfiguration at init: d() writes only then
    public static boolean debug;

    public static CYLog getInstance() {
        return instance;
    }

    public void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public void w(String msg) {
        Log.w(TAG, msg);
    }

    public void e(Throwable t) {
        // The message is empty; the throwable's stack trace carries the detail.
        Log.e(TAG, "", t);
    }
}
