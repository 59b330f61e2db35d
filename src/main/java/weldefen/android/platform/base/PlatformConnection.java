/*
 * Base class for the channel connection. Subclasses supply init, login, pay, member center,
 * logout, lifecycle and event handling; the base keeps the main activity and provides restart and
 * the site lookup. ConnectionBuilder sets mainActivity right after construction.
 */
package weldefen.android.platform.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.pay.HPayInfo;

/**
 * 平台接口
 */
public abstract class PlatformConnection {
    protected Activity mainActivity;

    public abstract void init(Activity activity) throws Exception;

    public abstract void preLogin();

    public abstract void synPay(HPayInfo payInfo);

    public abstract void memberCenter(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void onDestory();

    public abstract void onEnterGame(Bundle bundle);

    public abstract String getSDKVersion();

    public abstract void logEvent(int actionId);

    /**
     * 重启游戏: relaunches the activity's class and finishes the old one
     */
    protected void restart(Activity activity) {
        // Starts the new instance before finishing the old one, using the activity's own class for
        // the intent.
        activity.startActivity(new Intent(activity, activity.getClass()));
        activity.finish();
    }

    /**
     * The auth value type autoLogin takes: the current site
     */
    protected String getAuthValueTypeByCurrentSite() {
        // Returns null until HMetaData.load has run.
        return HMetaData.Site;
    }
}
