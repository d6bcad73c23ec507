/*
 * Colours an activity's status bar on Lollipop and later, and leaves older versions unchanged.
 */
package com.belviria.feiyu.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * System bar helpers.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Paints the status bar with the colour resource colorRes.
     */
    public static void setSystemBar(Activity activity, int colorRes) {
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag would override the colour, and the window paints its bar
        // backgrounds only with the draws-system-bar flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
