package com.belviria.feiyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belviria.feiyu.cache.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StationData;
import server.StationServer;

/**
 * Plays the host's part for tests and the start example: runs the stand-in server, points the
 * app's server setting at it, starts activities the way Android would and reads the screen.
 */
public final class AppHost {
    public static final String DEMO_TEL = "13800000001";
    public static final String DEMO_PASSWORD = "123456";

    public final StationData data = new StationData();
    public final StationServer server = StationServer.createDefault(data);
    public final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the server with the demo account made through its own logic. */
    public AppHost() {
        try {
            // the demo station's area ("city-district") is what the mail-out form starts its pickers on
            data.createAccount(DEMO_TEL, DEMO_PASSWORD, "飞鱼驿站演示点").area = "杭州市-西湖区";
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SharedPreferencesUtils.saveServiceData(context, server.baseUrl());
    }

    /** Closes the screens this host opened, so none of them answers a later test's events, then the server. */
    public void stop() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        opened.clear();
        server.stop();
    }

    /** Starts an activity as the system does: created, started, resumed and visible. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    /** Starts the activity the launcher intent of the manifest resolves to. */
    public Activity launch() throws ClassNotFoundException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, launch);
    }

    /** Starts the activity that {@code from} asked for last, or returns null when it asked for none. */
    public Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on okhttp's threads). */
    public void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not reached; server log: " + server.requestLog());
    }

    /** Waits until the server has had {@code n} requests for this path and their answers are in. */
    public void waitForRequests(String path, int n) {
        waitFor(() -> countRequests(path) >= n);
        sleep(50);
        idle();
    }

    public int countRequests(String path) {
        int n = 0;
        for (String line : server.requestLog()) {
            if (line.contains(path)) {
                n++;
            }
        }
        return n;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The visible texts of the activity's window and of the dialog in front, in screen order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the last toast shown (the app's toasts carry their own text view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> out = new ArrayList<>();
            collect(toast.getView(), out);
            return String.join(" ", out);
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Types into the view with this id and returns the activity for chaining. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Logs the demo account in through the app's login screen, as a user would. */
    public Activity login(Activity loginScreen) {
        type(loginScreen, R.id.et_phone, DEMO_TEL);
        type(loginScreen, R.id.et_password, DEMO_PASSWORD);
        click(loginScreen, R.id.btn_confirm);
        waitFor(loginScreen::isFinishing);
        return loginScreen;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
