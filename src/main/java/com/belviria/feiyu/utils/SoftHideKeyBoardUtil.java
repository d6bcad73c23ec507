/*
 * Resizes an activity's content view on every global layout pass. Each pass reads the visible
 * window frame. When the frame lost more than a quarter of the root height, the content's layout
 * height is cut to fit; otherwise the height saved at attach time is put back. The instance stays
 * alive only through the listener it registers.
 */
package com.belviria.feiyu.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a screen usable while the soft keyboard is up, also for full-screen or translucent-bar
 * windows where adjustResize does nothing: the content is shrunk to the part of the window the
 * keyboard leaves visible, and restored when the keyboard goes.
 */
public class SoftHideKeyBoardUtil {

    /**
     * The first child of android.R.id.content, the view that setContentView installed.
     */
    private final View content;
    private final ViewGroup.LayoutParams params;
    /**
     * Starts at 0, so the first pass always runs. Skipping unchanged heights also stops the
     * requestLayout below from looping.
     */
    private int lastUsableHeight;
    /**
     * The layout height before any change, for example MATCH_PARENT, restored when the keyboard
     * goes.
     */
    private int originalHeight;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        params = content.getLayoutParams();
        originalHeight = params.height;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    /**
     * Starts watching the keyboard for the activity; call after setContentView.
     */
    public static void assistActivity(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        // Without a child, the constructor's getChildAt(0) would give null.
        if (root == null || root.getChildCount() == 0) {
            return;
        }
        new SoftHideKeyBoardUtil(activity);
    }

    private void onLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == lastUsableHeight) {
            return;
        }
        lastUsableHeight = usableHeight;
        int fullHeight = content.getRootView().getHeight();
        int hidden = fullHeight - usableHeight;
        // For example, with a root of 2000 px and a visible bottom of 1200, 800 px are hidden,
        // which is more than 500, so the keyboard counts as shown. A bottom of 1880 hides only 120
        // and restores the original height.
        if (hidden > fullHeight / 4) {
            // Keyboard shown: fit the content above it.
            int[] location = new int[2];
            content.getLocationInWindow(location);
            // Subtracting the content's top in the window makes it end exactly at the keyboard
            // edge: a top of 80 and a bottom of 1200 give a height of 1120.
            params.height = usableHeight - location[1];
        } else {
            params.height = originalHeight;
        }
        content.requestLayout();
    }
}
