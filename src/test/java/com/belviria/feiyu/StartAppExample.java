/*
 * Starts the app once through AppHost.launch and prints the front screen's class, visible texts
 * and screenshot path. If a dialog is showing, it clicks btn_enter and prints whatever activity
 * that click starts. Nothing is asserted: the output is for a person to read, along with the
 * server address and the demo login printed first.
 */
package com.belviria.feiyu;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: does the host's part and no more. It starts the stand-in server,
 * saves its address as the app's server setting, starts the launcher activity, and prints the
 * screen in front (class and visible texts) with a PNG under target/. When the privacy dialog
 * is up it accepts it, as a first-time user would, and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppExample {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in server at " + host.server.baseUrl()
                + ", demo account " + AppHost.DEMO_TEL + " / " + AppHost.DEMO_PASSWORD);
        Activity front = host.launch();
        show(front, "start-1");
        // The latest dialog is the one shown during launch, if any. A dismissed dialog is ignored
        // through isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_enter).performClick();
            AppHost.idle();
            Activity next = host.follow(front);
            // follow gives null when the click started no activity, and then only the first screen
            // is printed.
            if (next != null) {
                front = next;
                host.waitFor(() -> true);
                show(front, "start-2");
            }
        }
        host.stop();
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + AppHost.texts(activity));
        System.out.println("png: " + AppHost.screenshot(activity, name).getAbsolutePath());
    }
}
