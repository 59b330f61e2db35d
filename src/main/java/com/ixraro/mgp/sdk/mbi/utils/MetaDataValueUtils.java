/*
 * Reads the Duoku app id, key and secret from the application's manifest meta-data through one
 * shared lookup.
 */
package com.ixraro.mgp.sdk.mbi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

// The manifest's meta-data, as strings (numbers arrive as Integer).
public class MetaDataValueUtils {
    public static String getDuokuAppId(Context context) {
        return get(context, "DUOKU_APPID");
    }

    public static String getDuokuAppKey(Context context) {
        return get(context, "DUOKU_APPKEY");
    }

    public static String getDuokuAppSceret(Context context) {
        return get(context, "DUOKU_APPSECRET");
    }

    private static String get(Context context, String name) {
        try {
            // String.valueOf turns a missing key into the text "null", not a null reference, and a
            // number such as 5001 into "5001". If the app declares no meta-data at all, metaData
            // is null and this line throws NullPointerException.
            return String.valueOf(context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found.
            return null;
        }
    }
}
