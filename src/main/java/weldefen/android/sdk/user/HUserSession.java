/*
 * Holds the current login: one replaceable instance with the user info and the channel's ids, plus
 * a static context used to save user info. clear swaps in a new empty instance, so callers must
 * call instance() again instead of keeping an old reference. saveToPreference needs the context
 * that ConnectionBuilder.build sets.
 */
package weldefen.android.sdk.user;

import android.content.Context;

/**
 * 当前会话
 */
public class HUserSession {
    // set by ConnectionBuilder.build
    public static Context context;
    /**
     * Not final, because clear replaces it.
     */
    private static HUserSession instance = new HUserSession();

    private HUserInfo userInfo;
    private String sdkUserId;
    private String sdkAccessToken;
    private String sdkUsername;

    public static HUserSession instance() {
        return instance;
    }

    // ends the session
    public static void clear() {
        // Code still holding the previous instance keeps seeing its values.
        instance = new HUserSession();
    }

    public HUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getSdkAccessToken() {
        return sdkAccessToken;
    }

    public void setSdkAccessToken(String sdkAccessToken) {
        this.sdkAccessToken = sdkAccessToken;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public void saveToPreference(HUserInfo info) {
        // apply writes in the background. Only the four HUserInfo fields are stored; the sdk ids
        // and the user name are not.
        context.getSharedPreferences("hl_user", Context.MODE_PRIVATE).edit()
                .putString("roleId", info.getRoleId()).putInt("areaId", info.getAreaId())
                .putLong("authValue", info.getAuthValue()).putString("roleName", info.getRoleName())
                .apply();
    }
}
