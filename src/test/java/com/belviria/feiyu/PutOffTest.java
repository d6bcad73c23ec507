/*
 * Drives the counter checkout screen, the scanner-device checkout screen and the pickup list
 * through AppHost, which logs in, stores parcels on the test server with putIn and opens screens
 * from the home tiles. Each test puts parcels in first and binds VoiceService before opening a
 * checkout screen. It then checks list rows, toasts, played sounds and the server-side parcel
 * state in host.data. receiptCodes reads the last printed receipt back from
 * VoiceService.lastPrintedJson. fixClock freezes the server clock, so receipt and list times can
 * be compared exactly with the value it returns.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.belviria.feiyu.broadcast.ui.DevicePutOffStorageActivity;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.home.NewPutOffStorageActivity;
import com.belviria.feiyu.ui.home.TakeTheListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import server.StationData;

/**
 * The counter checkout by phone and pickup code, the same on a UBX scanner device fed by scan
 * broadcasts, and the list of pickups (its reprint is PrinterTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class PutOffTest {
    /**
     * TEL_A gets two parcels and TEL_B one, so a phone search for TEL_A must return exactly two
     * rows.
     */
    private static final String TEL_A = "13900000002";
    private static final String TEL_B = "13900000003";

    /**
     * JUnit builds a new instance for every test method, so each test gets its own host, and
     * tearDown stops it.
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Sound playback is switched on so host.played can tell which raw sound resource a step
        // produced.
        host.playSounds();
        host.grant(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void counterTakesTwoOutByPhoneThenOneByCodeAndRefusesATakenOne() throws Exception {
        host.login();
        long now = fixClock();
        host.putIn("SF100000000101", TEL_A, "A");
        host.putIn("SF100000000102", TEL_A, "A");
        String code = host.putIn("SF100000000103", TEL_B, "A").pcode;
        host.bindVoiceService();
        NewPutOffStorageActivity screen = (NewPutOffStorageActivity) host.openFromHome(R.id.home_ll_join);
        RecyclerView list = screen.mRecyclerView;

        // 1 to 3 characters: the screen's own check, the server is not asked
        int asked = host.countRequests("agent/get_putoff_package");
        AppHost.keys(list, "139");
        AppHost.press(list, R.id.btn_num_confirm);
        // the three digits stay in the field; the rest of the number follows in phone mode
        assertEquals("请输入四位数字进行查询", AppHost.lastToast());
        // An unchanged request count shows that the length check ran on the screen alone.
        assertEquals(asked, host.countRequests("agent/get_putoff_package"));

        // The header button switches from code search to phone search. Its label "手机" confirms the
        // mode, and the "139" typed earlier stays in the field.
        AppHost.press(list, R.id.head_img_soft);
        assertEquals("手机", text(list, R.id.head_img_soft));
        // These digits are appended to the "139" already in the field, giving "13900000002", which
        // is TEL_A.
        AppHost.keys(list, "00000002");
        AppHost.press(list, R.id.btn_num_confirm);
        // Both TEL_A parcels are listed, in the order they were put in, so ...101 is on top.
        host.waitFor(() -> titles(list).size() == 2);
        assertEquals("快递单号：SF100000000101(顺丰速运)", titles(list).get(0));
        // Confirming takes every listed row out at once, hence the count of 2 in the toast.
        AppHost.click(screen, R.id.btn);
        host.waitFor(() -> "出库成功，共2件".equals(AppHost.lastToast()));
        assertTrue(host.played(R.raw.put_off_09));
        assertEquals(0, titles(list).size());
        for (StationData.Parcel p : parcelsOf(TEL_A)) {
            assertEquals(StationData.STATE_PICKED, p.state);
            // receiptTime must equal the frozen clock's instant, because the server stamps pickups
            // from that clock.
            assertEquals(now, p.receiptTime);
        }
        // The receipt lists the pickup codes in the same order as the server's parcels for TEL_A.
        assertEquals(List.of(parcelsOf(TEL_A).get(0).pcode, parcelsOf(TEL_A).get(1).pcode), receiptCodes());

        // by the pickup code's last four characters; another counter takes it first
        AppHost.press(list, R.id.head_img_soft);
        assertEquals("码", text(list, R.id.head_img_soft));
        // For example, a pickup code ending in "A-1-3" is looked up by "-1-3", the last four
        // characters, whatever its length.
        AppHost.keys(list, code.substring(code.length() - 4));
        AppHost.press(list, R.id.btn_num_confirm);
        host.waitFor(() -> titles(list).size() == 1);
        // Taking the parcel out directly on the server leaves the screen's row stale. When the
        // screen confirms, the server refuses, giving the "already out" toast and the put_off_02
        // sound.
        host.call("agent/put_off_storage", "ids", parcelsOf(TEL_B).get(0).pid);
        AppHost.click(screen, R.id.btn);
        host.waitFor(() -> "该包裹已出库（SF100000000103）".equals(AppHost.lastToast()));
        assertTrue(host.played(R.raw.put_off_02));
    }

    @Test
    public void scannerDeviceTakesOutWhatItScansAndRefusesTheSameScanAgain() throws Exception {
        // The device mode must be set before login and before the home screen opens, so that the
        // home_ll_out_device tile leads to DevicePutOffStorageActivity.
        AppHost.scannerDevice();
        host.login();
        host.putIn("SF100000000201", TEL_A, "A");
        host.putIn("SF100000000202", TEL_A, "A");
        host.bindVoiceService();
        Activity screen = host.openFromHome(R.id.home_ll_out_device);
        assertTrue(screen instanceof DevicePutOffStorageActivity);
        RecyclerView list = ((DevicePutOffStorageActivity) screen).mRecyclerView;

        // Only the scanned waybill becomes a row, so ...202 must still be in stock after the
        // confirm.
        scan("SF100000000201");
        host.waitFor(() -> titles(list).size() == 1);
        AppHost.click(screen, R.id.btn);
        host.waitFor(() -> "出库成功".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED, host.parcel("SF100000000201").state);
        assertEquals(StationData.STATE_IN_STOCK, host.parcel("SF100000000202").state);
        assertEquals(List.of(host.parcel("SF100000000201").pcode), receiptCodes());

        // No confirm click is needed here: the lookup itself refuses a parcel that has already
        // been taken out.
        scan("SF100000000201");
        host.waitFor(() -> "该包裹已出库（SF100000000201）".equals(AppHost.lastToast()));
        assertTrue(host.played(R.raw.put_off_02));

        // fewer than 8 characters is no waybill: ignored
        int asked = host.countRequests("agent/get_putoff_package");
        scan("1234567");
        // Sleeping and then idling give any request the scan might have started time to be logged
        // before the count is compared.
        AppHost.sleep(100);
        AppHost.idle();
        assertEquals(asked, host.countRequests("agent/get_putoff_package"));
    }

    @Test
    public void pickupListShowsTheCheckout() throws Exception {
        host.login();
        // no pickup yet: the server's "no rows" (101) ends the list without a toast
        Toast before = ShadowToast.getLatestToast();
        TakeTheListActivity empty = host.start(TakeTheListActivity.class);
        AppHost.passTime();
        host.waitForRequests("agent/get_package_outlist", 1);
        assertEquals(0, AppHost.column(empty.mRecyclerView, R.id.item_time).size());
        assertSame(before, ShadowToast.getLatestToast());

        long now = fixClock();
        String c1 = host.putIn("SF100000000301", TEL_A, "A").pcode;
        String c2 = host.putIn("SF100000000302", TEL_A, "A").pcode;
        List<StationData.Parcel> mine = parcelsOf(TEL_A);
        // Both ids go in one comma-joined call, so they form a single pickup. The list therefore
        // shows one row carrying both codes, c1,c2.
        host.call("agent/put_off_storage", "ids", mine.get(0).pid + "," + mine.get(1).pid);

        TakeTheListActivity screen = host.start(TakeTheListActivity.class);
        AppHost.passTime();
        host.waitFor(() -> AppHost.column(screen.mRecyclerView, R.id.item_time).size() == 1);
        View row = AppHost.rowAt(screen.mRecyclerView, 0);
        // The title is four spaces followed by the phone number.
        assertEquals("    " + TEL_A, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(c1 + "," + c2, ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        // The row time is formatted by the server data from the frozen clock, so it matches now
        // exactly.
        assertEquals(host.data.formatTime(now), ((TextView) row.findViewById(R.id.item_time)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Stops the server's clock at this second and returns it. */
    private long fixClock() {
        // Truncating makes the instant a whole second, for example ...123 ms becomes ...000. The
        // same instant feeds both the server clock and the returned value, so both sides compare
        // equal.
        Instant at = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        host.data.setClock(Clock.fixed(at, host.data.zone()));
        return at.toEpochMilli();
    }

    /** The UBX scanner's decode broadcast, as the device sends it. */
    private void scan(String code) {
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        // The action and the barcode_string extra match the defaults that ScanManager keeps for
        // its string parameters 200000 and 200002.
        Intent decoded = new Intent("android.intent.ACTION_DECODE_DATA");
        decoded.putExtra("barcode", bytes);
        decoded.putExtra("length", bytes.length);
        decoded.putExtra("barcode_string", code);
        host.context.sendBroadcast(decoded);
        // Idling runs the main looper, so the screen's receiver has handled the scan before this
        // method returns.
        AppHost.idle();
    }

    /** The pickup codes of the receipt the screen last sent to the bound print service. */
    private static List<String> receiptCodes() {
        List<String> out = new ArrayList<>();
        // The receipt JSON has the shape data.list[i].num, one entry per parcel printed.
        JSONArray lines = JSON.parseObject(VoiceService.lastPrintedJson).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < lines.size(); i++) {
            out.add(lines.getJSONObject(i).getString("num"));
        }
        return out;
    }

    private List<StationData.Parcel> parcelsOf(String tel) {
        List<StationData.Parcel> out = new ArrayList<>();
        // Only the logged-in account's parcels are searched; they are filtered by phone and keep
        // the order the server data returns them in.
        for (StationData.Parcel p : host.data.parcelsOf(host.account().auid)) {
            if (tel.equals(p.clientTel)) {
                out.add(p);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ the list and its keypad header

    private static String text(RecyclerView list, int id) {
        // Row 0 of the checkout list is the keypad header, so the mode label is read from there.
        return AppHost.text(AppHost.rowAt(list, 0), id);
    }

    /** The parcel titles the list shows, from top to bottom. */
    private static List<String> titles(RecyclerView list) {
        return AppHost.column(list, R.id.item_title);
    }
}
