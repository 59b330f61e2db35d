package com.ixraro.mgp.sdk.mbi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SystemUtils {
    // an id made once and kept (ANDROID_ID can be missing, e.g. under Robolectric)
    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mbi", Context.MODE_PRIVATE);
        if (!sp.contains("device_id")) {
            sp.edit().putString("device_id", UUID.randomUUID().toString()).apply();
        }
        return sp.getString("device_id", null);
    }
}
