// Stand-in for the Duoku SDK's platform settings.
package com.duoku.platform;

public class DkPlatformSettings {
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;

    public enum GameCategory { ONLINE_Game }

    public String appid;
    public String appkey;
    public int orient;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }

    // not used by the stand-in
    public void setGameCategory(GameCategory category) {
    }

    public void setmVersionName(String versionName) {
    }
}
