/*
 * Compares the installed versionCode with the code the server offers. It either lets the game in
 * at once or shows a dialog offering update or cancel. Results go to the callback: onEnterGame,
 * onUpdate after opening the url, or onCancleForceUpdate when a forced update is declined. RUtils
 * must already hold its context for the dialog strings.
 */
package weldefen.android.sdk.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import org.json.JSONObject;

import weldefen.android.bean.util.RUtils;

/**
 * 版本检查
 */
public class HVersionChecker {
    private static final HVersionChecker instance = new HVersionChecker();

    public interface CheckVersionCallback {
        void onEnterGame();

        void onUpdate();

        void onCancleForceUpdate();
    }

    public static HVersionChecker instance() {
        return instance;
    }

    /**
     * versionInfo: code, name, url, force; null when the server offers none
     */
    public void checkVersion(final Activity activity, final JSONObject versionInfo,
            final CheckVersionCallback callback) throws NameNotFoundException {
        int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        // Equal codes count as current: installed 5 with offered 5 enters the game, while offered
        // 6 shows the dialog. A missing code reads as 0 and also enters.
        if (versionInfo == null || versionInfo.optInt("code") <= current) {
            // This path calls back on the caller's thread; the button paths call back on the UI
            // thread.
            callback.onEnterGame();
            return;
        }
        // Because the dialog cannot be cancelled, back does not close it; one of the two buttons
        // decides.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(RUtils.getStringId("hl_version_title"))
                .setMessage(versionInfo.optString("name"))
                .setPositiveButton(RUtils.getStringId("hl_version_update"), (dialog, which) -> {
                    // If no activity can handle the url, startActivity throws
                    // ActivityNotFoundException before onUpdate is called.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.optString("url"))));
                    callback.onUpdate();
                })
                .setNegativeButton(RUtils.getStringId("hl_version_cancel"), (dialog, which) -> {
                    // A missing force reads as false, so cancel then enters the game.
                    if (versionInfo.optBoolean("force")) {
                        callback.onCancleForceUpdate();
                    } else {
                        callback.onEnterGame();
                    }
                }).show());
    }
}
