/*
 * Small wrappers over org.json.
 */
package weldefen.android.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    // "" when the key is missing
    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Wraps the checked JSONException, thrown for example for a NaN number, in an
            // unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
