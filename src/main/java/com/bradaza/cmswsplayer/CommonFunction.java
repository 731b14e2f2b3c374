package com.bradaza.cmswsplayer;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Small UI helpers shared by the activities and fragments.
 */
public class CommonFunction {

    /**
     * Shows a message dialog with a single button that closes it.
     */
    public static void showDialog(Activity activity, String message) {
        // The window of a finishing activity may already be going away, and showing a dialog on it
        // can throw, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new MaterialAlertDialogBuilder(activity, R.style.AlertDialogThemeLight)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.DIALOG_STRING7), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Takes a colour int, not a resource id, so callers resolve it with getColor first.
     */
    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /**
     * Sets the alpha of the activity's window. Below 1 the content behind the window is also
     * dimmed; 1 restores the normal window.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        // For example, 0.5f makes the window half opaque and dims what lies behind it, while 1f
        // removes the dim again.
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes only take effect once they are set back on the window.
        window.setAttributes(layoutParams);
    }
}
