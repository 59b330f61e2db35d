/*
 * Entry point: loads the manifest settings, stores the application context where RUtils and
 * HUserSession read it, and creates one CYConnection tied to the activity. logEvent goes to the
 * connection from the latest build, so build must run first.
 */
package weldefen.android.platform.base;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;

import weldefen.android.bean.util.RUtils;
import weldefen.android.platform.ixraro.CYConnection;
import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.user.HUserSession;

/**
 * SDK入口
 */
public class ConnectionBuilder {
    private static PlatformConnection connection;

    public static PlatformConnection build(Activity activity) throws NameNotFoundException {
        HMetaData.load(activity);
        // The application context is stored rather than the activity, so the static reference does
        // not keep the activity alive.
        RUtils.context = activity.getApplicationContext();
        HUserSession.context = activity.getApplicationContext();
        connection = new CYConnection();
        // mainActivity is protected; it can be set here because PlatformConnection is in the same
        // package.
        connection.mainActivity = activity;
        return connection;
    }

    /**
     * 事件统计
     */
    public static void logEvent(Activity activity, int actionId) {
        connection.logEvent(actionId);
    }
}
