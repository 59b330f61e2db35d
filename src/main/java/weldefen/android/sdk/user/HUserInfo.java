/*
 * Holds role details read once from a server answer's JSON.
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

/**
 * 用户信息, from the account server's answer
 */
public class HUserInfo {
    private String roleId;
    private int areaId;
    private long authValue;
    private String roleName;

    public HUserInfo(JSONObject json) {
        // The opt readers never throw: a missing string becomes "" and a missing number becomes 0.
        roleId = json.optString("roleId");
        areaId = json.optInt("areaId");
        authValue = json.optLong("authValue");
        roleName = json.optString("roleName");
    }

    public String getRoleId() {
        return roleId;
    }

    public int getAreaId() {
        return areaId;
    }

    public long getAuthValue() {
        return authValue;
    }

    public String getRoleName() {
        return roleName;
    }
}
