package weldefen.android.sdk.user;

import org.json.JSONObject;

/**
 * 登录结果
 */
public class HLoginInfo {
    // the newest version the server offers, null if none
    public static JSONObject versionInfo;

    public HLoginInfo(JSONObject json) {
        versionInfo = json.optJSONObject("version");
    }
}
