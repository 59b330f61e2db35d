/*
 * Holds one static callback, builds result JSON from a status code and a bundle, and delivers it.
 * Every pay and login report reaches the game through this class.
 */
package com.ixraro.mgp.sdk.mbi.common;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// Results {"state_code":N,"data":{the bundle's values}}, handed to the callback given at init.
public class CYMGCallbackHelper {
    /**
     * CYMGPlatform.init sets this. It must be set before any result is reported, or callbackResult
     * throws NullPointerException.
     */
    public static CYMGCallback callback;

    public static void callbackResult(String result) {
        callback.onFinished(result);
    }

    public static String getCommonResult(int code, Bundle bundle) {
        Map<String, Object> data = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Values are copied as stored, so putInt("pay_method_type", 1) becomes the JSON
                // number 1 and a String stays text.
                data.put(key, bundle.get(key));
            }
        }
        // For example, code 300 with a null bundle gives state_code 300 and an empty data object.
        return new JSONObject(Map.of("state_code", code, "data", new JSONObject(data))).toString();
    }

    /**
     * Login results use the same shape as every other result.
     */
    public static String getLoginResult(int code, Bundle bundle, Context context) {
        return getCommonResult(code, bundle);
    }
}
