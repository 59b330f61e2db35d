/*
 * Keeps the site object from a server answer; it is null when the answer has no object under
 * "site".
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

/**
 * 站点配置
 */
public class HSiteConfig {
    public static JSONObject config;

    public static void build(JSONObject json) {
        config = json.optJSONObject("site");
    }
}
