package weldefen.android.sdk;

import weldefen.android.sdk.user.HUserSession;

public class Weldefen {
    // 0: landscape, otherwise portrait; set before ConnectionBuilder.build
    public static int screenOrientation = 0;

    /**
     * 结束会话
     */
    public static void logout() {
        HUserSession.clear();
    }
}
