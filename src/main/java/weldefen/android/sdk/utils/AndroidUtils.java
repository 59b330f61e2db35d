/*
 * Posts progress dialogs and toasts to the UI thread through the given activity. One shared
 * progress dialog is kept, and closeProgress dismisses it.
 */
package weldefen.android.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;
import android.widget.Toast;

/**
 * UI helpers, callable from any thread
 */
public class AndroidUtils {
    private static ProgressDialog progress;

    public static void showProgress(final Activity activity, final String title, final String message,
            final boolean indeterminate, final boolean cancelable, final OnCancelListener listener) {
        // The field is assigned when the posted task runs on the UI thread, so a closeProgress
        // posted later finds it set. A second show replaces the reference, and only the newer
        // dialog is dismissed later.
        activity.runOnUiThread(() -> progress = ProgressDialog.show(activity, title, message,
                indeterminate, cancelable, listener));
    }

    public static void closeProgress(Activity activity) {
        activity.runOnUiThread(() -> {
            if (progress != null) {
                progress.dismiss();
                // Cleared so that a repeated close does nothing.
                progress = null;
            }
        });
    }

    public static void showToast(final Activity activity, final String text, final int duration) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, duration).show());
    }
}
