package weldefen.android.user;

import weldefen.android.sdk.user.HLoginInfo;

/**
 * 登录结果, handed to the game's listener
 */
public class LoginEvent {
    public interface Listener {
        void onLoginSuccess(HLoginInfo loginInfo);

        void onLoginCancle();
    }

    // set by the game before preLogin
    public static Listener listener;

    public static void onLoginSuccess(HLoginInfo loginInfo) {
        listener.onLoginSuccess(loginInfo);
    }

    public static void onLoginCancle() {
        listener.onLoginCancle();
    }
}
