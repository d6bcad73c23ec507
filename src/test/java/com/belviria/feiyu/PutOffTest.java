package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.broadcast.ui.DevicePutOffStorageActivity;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.home.NewPutOffStorageActivity;
import com.belviria.feiyu.ui.home.TakeTheListActivity;
import com.belviria.feiyu.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import server.StationData;

/**
 * Jobs 12 and 45: the counter checkout by phone and pickup code, the same on a UBX scanner
 * device fed by scan broadcasts, and the list of pickups with its reprinted receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class PutOffTest {
    private static final String TEL_A = "13900000002";
    private static final String TEL_B = "13900000003";

    private final AppHost host = new AppHost();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final String manufacturer = Build.MANUFACTURER;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf((Application) host.context).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        host.stop();
    }

    // ------------------------------------------------------------------ job 12

    @Test
    public void counterTakesTwoOutByPhoneThenOneByCodeAndRefusesATakenOne() throws Exception {
        login();
        long now = fixClock();
        putIn("SF100000000101", TEL_A);
        putIn("SF100000000102", TEL_A);
        String code = putIn("SF100000000103", TEL_B);
        NewPutOffStorageActivity screen = (NewPutOffStorageActivity) openFromHome(R.id.home_ll_join);
        RecyclerView list = screen.mRecyclerView;

        // 1 to 3 characters: the screen's own check, the server is not asked
        int asked = host.countRequests("agent/get_putoff_package");
        keys(list, "139");
        press(list, R.id.btn_num_confirm);
        // the three digits stay in the field; the rest of the number follows in phone mode
        assertEquals("请输入四位数字进行查询", AppHost.lastToast());
        assertEquals(asked, host.countRequests("agent/get_putoff_package"));

        press(list, R.id.head_img_soft);
        assertEquals("手机", text(list, R.id.head_img_soft));
        keys(list, "00000002");
        press(list, R.id.btn_num_confirm);
        host.waitFor(() -> titles(list).size() == 2);
        assertEquals("快递单号：SF100000000101(顺丰速运)", titles(list).get(0));
        AppHost.click(screen, R.id.btn);
        host.waitFor(() -> "出库成功，共2件".equals(AppHost.lastToast()));
        assertTrue(played(R.raw.put_off_09));
        assertEquals(0, titles(list).size());
        for (StationData.Parcel p : parcelsOf(TEL_A)) {
            assertEquals(StationData.STATE_PICKED, p.state);
            assertEquals(now, p.receiptTime);
        }

        // by the pickup code's last four characters; another counter takes it first
        press(list, R.id.head_img_soft);
        assertEquals("码", text(list, R.id.head_img_soft));
        keys(list, code.substring(code.length() - 4));
        press(list, R.id.btn_num_confirm);
        host.waitFor(() -> titles(list).size() == 1);
        call("agent/put_off_storage", "ids", parcelsOf(TEL_B).get(0).pid);
        AppHost.click(screen, R.id.btn);
        host.waitFor(() -> "该包裹已出库（SF100000000103）".equals(AppHost.lastToast()));
        assertTrue(played(R.raw.put_off_02));
    }

    @Test
    public void scannerDeviceTakesOutWhatItScansAndRefusesTheSameScanAgain() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "UBX");
        login();
        putIn("SF100000000201", TEL_A);
        putIn("SF100000000202", TEL_A);
        Activity screen = openFromHome(R.id.home_ll_out_device);
        assertTrue(screen instanceof DevicePutOffStorageActivity);
        RecyclerView list = ((DevicePutOffStorageActivity) screen).mRecyclerView;

        scan("SF100000000201");
        host.waitFor(() -> titles(list).size() == 1);
        AppHost.click(screen, R.id.btn);
        host.waitFor(() -> "出库成功".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED, parcel("SF100000000201").state);
        assertEquals(StationData.STATE_IN_STOCK, parcel("SF100000000202").state);

        scan("SF100000000201");
        host.waitFor(() -> "该包裹已出库（SF100000000201）".equals(AppHost.lastToast()));
        assertTrue(played(R.raw.put_off_02));

        // fewer than 8 characters is no waybill: ignored
        int asked = host.countRequests("agent/get_putoff_package");
        scan("1234567");
        AppHost.sleep(100);
        AppHost.idle();
        assertEquals(asked, host.countRequests("agent/get_putoff_package"));
    }

    // ------------------------------------------------------------------ job 45

    @Test
    public void pickupListShowsTheCheckoutAndReprintsItsReceipt() throws Exception {
        login();
        bindVoiceService();
        // no pickup yet: the server's "no rows" (101) ends the list without a toast
        Toast before = ShadowToast.getLatestToast();
        TakeTheListActivity empty = host.start(TakeTheListActivity.class);
        passTime();
        host.waitForRequests("agent/get_package_outlist", 1);
        assertEquals(0, texts(empty.mRecyclerView, R.id.item_time).size());
        assertSame(before, ShadowToast.getLatestToast());

        long now = fixClock();
        String c1 = putIn("SF100000000301", TEL_A);
        String c2 = putIn("SF100000000302", TEL_A);
        List<StationData.Parcel> mine = parcelsOf(TEL_A);
        call("agent/put_off_storage", "ids", mine.get(0).pid + "," + mine.get(1).pid);

        TakeTheListActivity screen = host.start(TakeTheListActivity.class);
        passTime();
        host.waitFor(() -> texts(screen.mRecyclerView, R.id.item_time).size() == 1);
        View row = row(screen.mRecyclerView, 0);
        assertEquals("    " + TEL_A, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(c1 + "," + c2, ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        assertEquals(host.data.formatTime(now), ((TextView) row.findViewById(R.id.item_time)).getText().toString());

        row.findViewById(R.id.item_print).performClick();
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认打印么？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertNotNull(VoiceService.lastPrintedJson);
        JSONObject receipt = JSON.parseObject(VoiceService.lastPrintedJson).getJSONObject("data");
        assertEquals(2, receipt.getIntValue("amount"));
        assertEquals(c1, receipt.getJSONArray("list").getJSONObject(0).getString("num"));
        assertEquals("SF100000000302(顺丰速运)", receipt.getJSONArray("list").getJSONObject(1).getString("com"));
    }

    // ------------------------------------------------------------------ helpers

    private StationData.Account account() {
        return host.data.findByTel(AppHost.DEMO_TEL);
    }

    private void login() {
        host.login(host.start(LoginActivity.class));
    }

    /** Stops the server's clock at this second and returns it. */
    private long fixClock() {
        Instant at = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        host.data.setClock(Clock.fixed(at, host.data.zone()));
        return at.toEpochMilli();
    }

    /** Taps a home tile and returns the screen it opens. */
    private Activity openFromHome(int tile) {
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, tile);
        Activity screen = host.follow(home);
        assertNotNull(screen);
        return screen;
    }

    /** Lets a second pass on the main looper's clock (the pull-to-refresh runs on frames). */
    private static void passTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Plays the system's part in binding the receipt service: bindService gets its binder. */
    private void bindVoiceService() {
        VoiceService service = Robolectric.buildService(VoiceService.class).create().get();
        shadowOf((Application) host.context).setComponentNameAndServiceForBindService(
                new ComponentName(host.context, VoiceService.class), service.onBind(new Intent()));
        VoiceService.lastPrintedJson = null;
    }

    /** The UBX scanner's decode broadcast, as the device sends it. */
    private void scan(String code) {
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        Intent decoded = new Intent("android.intent.ACTION_DECODE_DATA");
        decoded.putExtra("barcode", bytes);
        decoded.putExtra("length", bytes.length);
        decoded.putExtra("barcode_string", code);
        host.context.sendBroadcast(decoded);
        AppHost.idle();
    }

    /** True when a prompt player of this raw sound has been started. */
    private boolean played(int raw) {
        for (ShadowMediaPlayer p : players) {
            if (p.getSourceResId() == raw && (p.getState() == ShadowMediaPlayer.State.STARTED
                    || p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) {
                return true;
            }
        }
        return false;
    }

    /** Puts a parcel on shelf A floor 1 through the server's put-in route; returns its pickup code. */
    private String putIn(String expressNum, String tel) throws Exception {
        return call("agent/put_storage_v2", "comcode", "shunfeng", "client_tel", tel, "express_num", expressNum,
                "rack_num", "A", "floor_num", "1").getJSONObject("data").getString("pcode");
    }

    private List<StationData.Parcel> parcelsOf(String tel) {
        List<StationData.Parcel> out = new ArrayList<>();
        for (StationData.Parcel p : host.data.parcelsOf(account().auid)) {
            if (tel.equals(p.clientTel)) {
                out.add(p);
            }
        }
        return out;
    }

    private StationData.Parcel parcel(String expressNum) {
        for (StationData.Parcel p : host.data.parcelsOf(account().auid)) {
            if (expressNum.equals(p.expressNum)) {
                return p;
            }
        }
        throw new AssertionError("no parcel " + expressNum);
    }

    /** A plain form POST with the logged-in station's token; fails unless the reply is a success. */
    private JSONObject call(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token", account().token);
        c.setRequestProperty("auid", account().auid);
        c.setRequestProperty("tel", account().tel);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        JSONObject reply = JSON.parseObject(buf.toString("UTF-8"));
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
        return reply;
    }

    // ------------------------------------------------------------------ the list and its keypad header

    /** Presses the digit keys of the header keypad, one per character. */
    private static void keys(RecyclerView list, String digits) {
        int[] ids = {R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4,
                R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9};
        for (char c : digits.toCharArray()) {
            press(list, ids[c - '0']);
        }
    }

    private static void press(RecyclerView list, int id) {
        row(list, 0).findViewById(id).performClick();
        AppHost.idle();
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /** The parcel titles the list shows, from top to bottom. */
    private static List<String> titles(RecyclerView list) {
        return texts(list, R.id.item_title);
    }

    /** The texts of the view with this id in each row, from top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(id);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Scrolls the list to the row at position, as a user would, and returns its view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
