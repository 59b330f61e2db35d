package com.ixraro.mgp.sdk.mbi.common;

public class CallbackInfoUtils {
    // a common result with no data
    public static void callbackResult(int code) {
        CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getCommonResult(code, null));
    }
}
