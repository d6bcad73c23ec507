/*
 * Gives each test one object that owns a running StationServer and its StationData, with helpers
 * that act on the app as a user or the system would. The constructor creates the demo account and
 * points the app at the server. stop undoes everything the host changed: the screens it opened,
 * the media player listener, the manufacturer field and the server. Screen helpers run on
 * Robolectric's main looper: start and follow open activities, click and type act and then idle,
 * and waitFor alternates moving the looper clock with real sleeps, because the server answers on
 * okhttp threads.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.ExpressageListActivity;
import com.belviria.feiyu.ui.expressage.fragment.ExpressageFragment;
import com.belviria.feiyu.ui.login.LoginActivity;
import com.brivovan.engine.RecogResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StationData;
import server.StationServer;

/**
 * Plays the host's part for tests and the start example: runs the stand-in server, points the
 * app's server setting at it, starts activities the way Android would and reads the screen.
 */
public final class AppHost {
    public static final String DEMO_TEL = "13800000001";
    public static final String DEMO_PASSWORD = "123456";

    /** The digit keys of the app's keypads, by digit. */
    private static final int[] KEYS = {R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3,
            R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9};

    /** One frame of the main looper's clock: what the window's layout pass waits for. */
    private static final Duration FRAME = Duration.ofMillis(17);

    /**
     * The server works on this same StationData, so tests can read and change its records
     * directly, such as its version settings.
     */
    public final StationData data = new StationData();
    public final StationServer server = StationServer.createDefault(data);
    public final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller returned by start, kept so that stop can destroy the screens this host
     * opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Captured at construction so that stop can put back the real value after scannerDevice
     * changed it.
     */
    private final String manufacturer = Build.MANUFACTURER;
    /**
     * The list dialog that pick answered last; a later pick waits for a different one.
     */
    private AlertDialog lastPicker;

    /** Starts the server with the demo account made through its own logic. */
    public AppHost() {
        try {
            // the demo station's area ("city-district") is what the mail-out form starts its pickers on
            data.createAccount(DEMO_TEL, DEMO_PASSWORD, "飞鱼驿站演示点").area = "杭州市-西湖区";
            server.start();
        } catch (Exception e) {
            // Checked exceptions are wrapped, so the host can be created in a test's field
            // initializer.
            throw new IllegalStateException(e);
        }
        // This happens before any screen starts, so every request the app makes goes to this
        // server.
        SharedPreferencesUtils.saveServiceData(context, server.baseUrl());
    }

    /** Closes the screens this host opened, so none answers a later test, resets the device, stops the server. */
    public void stop() {
        // Screens are closed from the last opened to the first, the order in which a back stack
        // unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        opened.clear();
        // Clearing the listener stops later players from being added to this host's list.
        ShadowMediaPlayer.setCreateListener(null);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        server.stop();
    }

    /** Destroys every live screen, also those not started here, so no bus subscription answers a later test. */
    public static void closeScreens() {
        // what the screens have queued runs first, while their views are still there
        idle();
        Set<Activity> open = new LinkedHashSet<>();
        // Every stage except DESTROYED is searched, and the set keeps each activity once even if
        // it is listed twice.
        for (Stage stage : Stage.values()) {
            if (stage != Stage.DESTROYED) {
                open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
            }
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : open) {
            // Destroy is called directly, whatever stage the activity was in.
            instrumentation.callActivityOnDestroy(activity);
        }
        idle();
    }

    // ------------------------------------------------------------------ the device

    /** Grants the app these runtime permissions, as the user would at the prompt. */
    public void grant(String... permissions) {
        shadowOf((Application) context).grantPermissions(permissions);
    }

    /** Makes the device a UBX scanner (Build.MANUFACTURER) until {@link #stop()}. */
    public static void scannerDevice() {
        // Only a host's stop() restores the field, and it restores the value that host saw when it
        // was built.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "UBX");
    }

    /** Lets the media player play any sound as a one-second clip and records each player made. */
    public void playSounds() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every data source is reported as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** True when a prompt player of this raw sound has been started (after {@link #playSounds()}). */
    public boolean played(int raw) {
        for (ShadowMediaPlayer p : players) {
            // A player counts once it has been started, whether it is still playing or has already
            // run to the end.
            if (p.getSourceResId() == raw && (p.getState() == ShadowMediaPlayer.State.STARTED
                    || p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) {
                return true;
            }
        }
        return false;
    }

    /** Plays the system's part in binding the receipt service: bindService gets its binder. */
    public void bindVoiceService() {
        Intent intent = new Intent(context, VoiceService.class);
        VoiceService service = Robolectric.buildService(VoiceService.class, intent).create().get();
        // Robolectric then answers the app's bindService for VoiceService with this binder, so the
        // app talks to a service that has been created.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, VoiceService.class), service.onBind(intent));
        // Cleared so that a test sees only what is printed after binding.
        VoiceService.lastPrintedJson = null;
    }

    /**
     * Types the code as a USB scan gun does: key events from an external keyboard, shift held for
     * capitals, ENTER at the end, handed to the screen in front as its window hands keys on.
     */
    public static void scanGun(Activity screen, String code) {
        // One external alphabetic keyboard device, shared by every event of the scan.
        InputDevice gun = InputDeviceBuilder.newBuilder().setId(7).setName("scan gun")
                .setSources(InputDevice.SOURCE_KEYBOARD).setKeyboardType(InputDevice.KEYBOARD_TYPE_ALPHABETIC).build();
        for (char c : (code + "\n").toCharArray()) {
            // '\n' becomes ENTER and '-' becomes MINUS; digits and letters use their contiguous
            // key codes, e.g. '7' is KEYCODE_0 + 7 and 'b' is KEYCODE_A + 1 = KEYCODE_B. Other
            // characters are not part of this mapping.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : c == '-' ? KeyEvent.KEYCODE_MINUS
                    : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + Character.toUpperCase(c) - 'A';
            // A capital letter uses the same key with shift held, so 'B' and 'b' differ only in
            // meta state.
            int meta = Character.isUpperCase(c) ? KeyEvent.META_SHIFT_ON : 0;
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                // A down and an up event are sent for each character, with zero times and no
                // repeats.
                KeyEvent event = new KeyEvent(0, 0, action, key, 0, meta);
                ((ShadowInputEvent) Shadow.extract(event)).setDevice(gun);
                screen.dispatchKeyEvent(event);
            }
        }
        // Whatever the keys queued runs before the method returns.
        idle();
    }

    /** A recognizer result with this waybill number and no phone. */
    public static RecogResult line(String number) {
        RecogResult r = new RecogResult();
        r.m_lineNumber = number;
        // No phone is given as an empty array here, not as null.
        r.m_szNumber = new char[0];
        return r;
    }

    /** A recognizer result with this phone number and no waybill. */
    public static RecogResult phone(String tel) {
        RecogResult r = new RecogResult();
        r.m_szNumber = tel.toCharArray();
        r.m_nResultCount = 1;
        return r;
    }

    // ------------------------------------------------------------------ screens

    /** Starts an activity as the system does: created, started, resumed and visible. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // screen is laid out before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        // Runs what the screen posted to the main looper while starting.
        idle();
        return activity;
    }

    /** Starts an activity of this type with a plain intent. */
    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    /** Starts the activity the launcher intent of the manifest resolves to. */
    public Activity launch() throws ClassNotFoundException {
        // Resolved from the manifest's launcher entry, so the test starts whichever activity the
        // app declares as its entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, launch);
    }

    /** Starts the activity that {@code from} asked for last, or returns null when it asked for none. */
    public Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each call yields the next
        // one and a second follow does not reopen the same screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents without an explicit component, such as ACTION_GET_CONTENT for the album, are not
        // followed and give null.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The screen is started with the intent that was sent, so its extras reach the new
            // screen.
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a tile (or button) of the screen and returns the screen it opens, failing when none. */
    public Activity open(Activity screen, int tile) {
        click(screen, tile);
        Activity next = follow(screen);
        assertNotNull(next);
        return next;
    }

    /** Starts the home screen, taps a tile and returns the screen it opens. */
    public Activity openFromHome(int tile) {
        return open(start(MainActivity.class), tile);
    }

    /** Hands the result the finished screen set back to the screen that opened it. */
    public static void returnResult(Activity opener, Activity finished) {
        // Only a screen that called finish can return a result; the request is matched to the
        // opener through the finished screen's intent.
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    // ------------------------------------------------------------------ waiting

    /**
     * Runs the main looper, moving its clock so refresh animations (sending requests) play, until the
     * condition holds (requests answer on okhttp's threads).
     */
    public void waitFor(BooleanSupplier condition) {
        // 1500 rounds of 50 ms looper time plus 10 ms of real sleep each: up to 75 s on the looper
        // clock and at least 15 s of real time before the wait fails.
        for (int i = 0; i < 1500; i++) {
            // The clock is moved rather than just idled, so delayed posts due within that time
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep gives okhttp threads time to deliver answers, which reach the screens as
            // posts on the main looper.
            sleep(10);
        }
        // The server's request log in the message shows what the app actually asked for.
        throw new AssertionError("condition not reached; server log: " + server.requestLog());
    }

    /** Waits for the toast, the server's answers arriving on their own threads. */
    public void awaitToast(String expected) {
        try {
            waitFor(() -> expected.equals(lastToast()));
        } catch (AssertionError e) {
            // On timeout, this assertion replaces the generic failure with one that shows the
            // expected toast and the actual one.
            assertEquals(expected, lastToast());
        }
    }

    /** Waits until the server has had {@code n} requests for this path and their answers are in. */
    public void waitForRequests(String path, int n) {
        waitFor(() -> countRequests(path) >= n);
        // A logged request does not mean its answer was handled; the short sleep and idle give the
        // reply time to come back and run its main-looper work.
        sleep(50);
        idle();
    }

    /** How many requests the server has logged whose line holds this text. */
    public int countRequests(String path) {
        int n = 0;
        for (String line : server.requestLog()) {
            // This is a substring match on the whole log line. Counts run from the server's start,
            // so callers that care only about new requests compare with a count taken beforehand.
            if (line.contains(path)) {
                n++;
            }
        }
        return n;
    }

    /** Runs what the main looper has due now, without moving its clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass on the main looper's clock (the pull-to-refresh runs on frames). */
    public static void passTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sleeps the test thread (the server answers on its own threads meanwhile). */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ reading the screen

    /** The visible texts of the activity's window and of the dialog in front, in screen order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        // Only the most recent dialog is read, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped along with its whole subtree, even if its children are
        // marked visible.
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

    /** The text of the text view. */
    public static String text(View view) {
        // Throws if the view is missing or is not a TextView; there is no null result.
        return ((TextView) view).getText().toString();
    }

    /** The text of the text view with this id inside view (a row, say). */
    public static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    /** The text of the activity's text view with this id. */
    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text of the last toast shown (the app's toasts carry their own text view). */
    public static String lastToast() {
        Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view yields all its texts joined by spaces; a plain toast yields
        // its message.
        if (toast.getView() != null) {
            List<String> out = new ArrayList<>();
            collect(toast.getView(), out);
            return String.join(" ", out);
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** True when any of the app's toasts so far showed this text. */
    public static boolean toastShown(String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts with their own view and an R.id.text child are matched; plain text
            // toasts never count here.
            if (t.getView() != null && text.equals(text(t.getView(), R.id.text))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ lists

    /**
     * Scrolls the list to a position, lets the screen's window run its next frame (so the list is laid
     * out at the size the window gives it) and returns the view bound there (null when none, as for a
     * list the user cannot see).
     */
    public static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        if (list.isLayoutRequested()) {
            // no frame was due yet: let the clock reach the next one
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        }
        // A null holder means the position was not bound, for example when the list has no size on
        // screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of view id in each row that has one, in order (empty for a list not set up yet). */
    public static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // A null list, or one without an adapter, reads as empty rather than failing.
        int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = rowAt(list, i);
            // Rows without the id, such as a header row, are left out, so indexes in the result
            // need not match adapter positions.
            if (row != null && row.findViewById(id) != null) {
                out.add(text(row, id));
            }
        }
        return out;
    }

    /** The waybill numbers of the parcel rows, in order. */
    public static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String t : column(list, R.id.item_num1)) {
            // The number lies between the label and the first '(': "快递单号：JT1(...)" gives "JT1".
            // Each row text must contain '('.
            out.add(t.substring("快递单号：".length(), t.indexOf('(')));
        }
        return out;
    }

    /** The parcel row of this waybill number, scrolled into view (use it before the next scroll). */
    public static View row(RecyclerView list, String number) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(R.id.item_num1) != null
                    && text(row, R.id.item_num1).startsWith("快递单号：" + number + "(")) {
                return row;
            }
        }
        throw new AssertionError("no row for " + number);
    }

    /** The parcel list of this page of the parcel list screen. */
    public static RecyclerView list(ExpressageListActivity screen, int page) {
        // The page index is the fragment's index in the screen's fragments list, and that fragment
        // must be an ExpressageFragment.
        return ((ExpressageFragment) screen.fragments.get(page)).mRecyclerView;
    }

    /** Taps a tab of the parcel list screen and waits for its page to show these waybill numbers, in order. */
    public void showTab(ExpressageListActivity screen, int tabId, int page, String... numbers) {
        click(screen, tabId);
        // The tab must switch the pager to this page at once; only the list contents are waited
        // for.
        assertEquals(page, screen.viewpager.getCurrentItem());
        // The whole list is compared in order, so extra or reordered rows keep the wait going
        // until it fails.
        waitFor(() -> numbers(list(screen, page)).equals(List.of(numbers)));
    }

    /** Presses a button of the list's header (its first row). */
    public static void press(RecyclerView list, int id) {
        // Row 0 is the header that holds the buttons and keypad; the button is clicked and its
        // queued work is run.
        rowAt(list, 0).findViewById(id).performClick();
        idle();
    }

    /** Presses the digit keys of the list header's keypad, one per character. */
    public static void keys(RecyclerView list, String digits) {
        for (char c : digits.toCharArray()) {
            press(list, KEYS[c - '0']);
        }
    }

    /** Clicks the digit keys of the screen's keypad, one per character. */
    public static void keys(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            click(screen, KEYS[c - '0']);
        }
    }

    // ------------------------------------------------------------------ dialogs

    /** Waits until an alert dialog shows and returns it. */
    public AlertDialog shownAlert() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for the next list picker (another than the one picked last) and picks its row i. */
    public void pick(int i) {
        waitFor(() -> {
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            // getLatestAlertDialog keeps returning the last dialog until a new one shows, so
            // comparing it with lastPicker makes the wait hold out for a fresh picker.
            return picker != null && picker != lastPicker && picker.isShowing();
        });
        lastPicker = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks row i as the user would, which fires the dialog's item listener.
        shadowOf(lastPicker).clickOnItem(i);
        idle();
    }

    /** Chooses a day in the date picker in front and confirms it. */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is 1-based here and DatePicker's is 0-based, so month 3 is passed on
        // as 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ------------------------------------------------------------------ typing and tapping

    /** Types into the view with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with this id and runs what the click queued. */
    public static void click(Activity activity, int id) {
        // Throws if the id is not on the screen; the click's direct work, and anything it posted
        // that is due now, run before the method returns.
        activity.findViewById(id).performClick();
        idle();
    }

    // ------------------------------------------------------------------ logging in

    /** Logs the demo account in through the app's login screen, as a user would. */
    public void login(Activity loginScreen) {
        type(loginScreen, R.id.et_phone, DEMO_TEL);
        type(loginScreen, R.id.et_password, DEMO_PASSWORD);
        click(loginScreen, R.id.btn_confirm);
        // The login screen closing is taken as success; a failed login leaves it open, and the
        // wait fails.
        waitFor(loginScreen::isFinishing);
    }

    /** Starts the login screen and logs the demo account in there. */
    public void login() {
        login(start(LoginActivity.class));
    }

    /** Logs the demo account in through the login screen, then starts the home screen. */
    public MainActivity home() {
        // Logging in first means the home screen starts with the user already stored.
        login();
        return start(MainActivity.class);
    }

    /** Taps a tile of the home screen while nobody is logged in and returns the login screen it opens. */
    public Activity gate(Activity home, int tile) {
        click(home, tile);
        Activity login = follow(home);
        // The tile must lead to LoginActivity, which shows that nobody is logged in.
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** A home screen with the demo account logged in through the gate the tile opens. */
    public MainActivity loggedInHome(int tile) {
        MainActivity home = start(MainActivity.class);
        // The same home screen stays open; it is not restarted after the login.
        login(gate(home, tile));
        return home;
    }

    // ------------------------------------------------------------------ the server

    /** The demo account as the server holds it. */
    public StationData.Account account() {
        return data.findByTel(DEMO_TEL);
    }

    /** The demo station's parcel with this waybill number, or null when the server has none. */
    public StationData.Parcel find(String expressNum) {
        // Searches every parcel of the demo account's auid, comparing waybill numbers exactly.
        for (StationData.Parcel p : data.parcelsOf(account().auid)) {
            if (p.expressNum.equals(expressNum)) {
                return p;
            }
        }
        return null;
    }

    /** The demo station's parcel with this waybill number; fails when the server has none. */
    public StationData.Parcel parcel(String expressNum) {
        StationData.Parcel p = find(expressNum);
        if (p == null) {
            throw new AssertionError("no parcel " + expressNum + " on the server");
        }
        return p;
    }

    /** A form POST to the server as the logged-in demo station; the reply as it comes. */
    public JSONObject post(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value: ("a", "1", "b", "2") sends a=1 and b=2. An odd count
        // leaves the last key without a value, and the loop throws.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        StationData.Account account = account();
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", account.token).header("auid", account.auid).header("tel", account.tel)
                .post(form.build()).build();
        // Each call uses a new client, and try-with-resources closes the response after its body
        // is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Like {@link #post}, but fails unless the reply is a success (code 0). */
    public JSONObject call(String path, String... kv) throws IOException {
        JSONObject reply = post(path, kv);
        // The whole reply is the failure message, so a refused call shows its code and text.
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
        return reply;
    }

    /** Puts a parcel in through the server's put-in route, on floor 1 of rack (null: no shelf); the stored parcel. */
    public StationData.Parcel putIn(String number, String tel, String rack) throws IOException {
        // The company code follows the number's prefix: JT and YT each have their own code, and
        // any other prefix gets the third.
        String comcode = number.startsWith("JT") ? "jitusudi" : number.startsWith("YT") ? "yuantong" : "shunfeng";
        // Without a rack, both rack and floor are sent empty; with a rack, the floor is always 1.
        String pid = call("agent/put_storage_v2", "comcode", comcode, "client_tel", tel, "express_num", number,
                "rack_num", rack == null ? "" : rack, "floor_num", rack == null ? "" : "1")
                .getJSONObject("data").getString("pid");
        return data.findParcel(account().auid, pid);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out reports zero size, so 480 by 800 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The file goes into a target directory relative to the working directory, and that
        // directory must already exist.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
