/*
 * Receives the SDK's results as JSON text built by CYMGCallbackHelper.
 */
package com.ixraro.mgp.sdk.mbi.common;

public interface CYMGCallback {
    // res: {"state_code":N,"data":{...}}
    void onFinished(String res);
}
