// Stand-in for WeChat SDK's Log (only com.tencent.mm.opensdk is served): hands on to android.util.Log.
package com.tencent.mm.sdk.platformtools;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
