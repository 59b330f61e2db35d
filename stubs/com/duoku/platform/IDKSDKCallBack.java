// Stand-in for the Duoku SDK's answer callback.
package com.duoku.platform;

public interface IDKSDKCallBack {
    // a JSON answer with state_code
    void onResponse(String response);
}
