/*
 * Drives the app's printing screens against a simulated paired printer and checks the command text
 * that reaches it. Each test opens a screen through the shared AppHost and connects the printer
 * with choosePrinter, which taps the icon, picks the row in the device list and returns the pick.
 * It then starts a print and polls printedText until the expected content arrives. pairPrinter
 * must run first. It grants permissions, enables the shadow adapter, bonds the device and starts
 * the thread that copies the socket's output into printed. tearDown empties the static printer
 * slots so that one test's connection cannot carry over into the next.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.bluetooth.BluetoothDeviceList;
import com.belviria.feiyu.bluetooth.DeviceConnFactoryManager;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.home.TakeTheListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import server.StationData;

/**
 * The Bluetooth label printer and the receipts: pickup-code labels and the printing steps of the
 * mail-order list, the order detail and the pickup list. Robolectric's Bluetooth shadows play a paired printer; what the app
 * writes to its socket is read from the socket's output sink. The screen is tall because the
 * mail-order list stacks its title views above the pager, which the default screen leaves no room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PrinterTest {
    /**
     * Name and MAC together make up the row text the device list shows, which choosePrinter checks
     * as the name, a newline and the MAC.
     */
    private static final String PRINTER_MAC = "00:11:22:AA:BB:CC";
    private static final String PRINTER_NAME = "GP-2120TU";
    /**
     * printedText decodes the captured bytes with this charset. ASCII commands decode the same way
     * in it, so only the receipt's Chinese text depends on this choice.
     */
    private static final Charset GB = Charset.forName("GB18030");

    /**
     * JUnit makes a new instance for each test, so every test gets its own host and its own output
     * buffer.
     */
    private final AppHost host = new AppHost();
    /**
     * The reader thread appends to this buffer and printedText reads it. Both lock on this object,
     * so a read never sees a chunk that is only half appended.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private BluetoothDevice printer;

    /** A printer paired with the phone, Bluetooth on, and the app allowed to use it. */
    @Before
    public void pairPrinter() throws IOException {
        host.grant(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth has to be on before the app's device list and its connection code will find
        // the bonded printer.
        shadowOf(adapter).setEnabled(true);
        // The checkout screens' prompt sounds: any raw sound plays as a one-second clip.
        host.playSounds();
        printer = adapter.getRemoteDevice(PRINTER_MAC);
        shadowOf(printer).setName(PRINTER_NAME);
        // Only the bonded set is given to the adapter, so the printer appears as the single row in
        // the paired-devices list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // The printer's side of the RFCOMM socket: everything the app writes lands in printed.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(DeviceConnFactoryManager.SPP_UUID))
                .getOutputStreamSink();
        // The sink blocks until the app writes, so it is drained on its own thread. The loop ends
        // when read returns -1 or throws once the stream closes.
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = sink.read(buf)) >= 0; ) {
                    synchronized (printed) {
                        printed.write(buf, 0, n);
                    }
                }
            } catch (IOException ignored) {
                // the app closed the socket
            }
        }, "printer-device");
        // It is a daemon so that a reader still blocked after the test cannot keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    @After
    public void tearDown() {
        // The printer slots are static: leave none open for the next test.
        DeviceConnFactoryManager[] slots = DeviceConnFactoryManager.getDeviceConnFactoryManagers();
        // For each slot with an open port, the reader is cancelled before the port is closed.
        // Every entry is then set to null, whether it was open or not.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].mPort != null) {
                slots[i].reader.cancel();
                slots[i].mPort.closePort();
            }
            slots[i] = null;
        }
        host.stop();
    }

    @Test
    public void pickupCodeLabelsForTwoCodesReachThePrinter() {
        Activity screen = host.open(host.home(), R.id.home_ll_pickup_code);
        choosePrinter(screen);
        TextView state = screen.findViewById(R.id.printerState);
        // The status text wraps the printer's name, so this wait also proves that the name given
        // to the shadow device reached the screen.
        host.waitFor(() -> state.getText().toString().equals("打印机" + PRINTER_NAME + "已连接"));

        pickFirstShelf(screen);
        // A code is shelf, floor and two-digit day of month, followed by a three-digit serial. On
        // the 7th, the first shelf gives A-1-07 and the first label reads A-1-07001.
        String prefix = "A-1-" + String.format(Locale.ROOT, "%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        TextView preview = screen.findViewById(R.id.code_preview);
        host.waitFor(() -> preview.getText().toString().equals(prefix + "001"));

        // Start 1 and end 2 print exactly two labels, so the output must hold serial 002 and must
        // not hold 003.
        AppHost.type(screen, R.id.start_code, "1");
        AppHost.type(screen, R.id.end_code, "2");
        AppHost.click(screen, R.id.printBtn);
        host.waitFor(() -> printedText().contains(prefix + "002"));
        String bytes = printedText();
        // The label-size command in the printed text: the pickup-code label is 40 by 30 mm.
        assertTrue(bytes.contains("SIZE 40 mm,30 mm"));
        // This checks the quoted form, as the code appears as a string argument, rather than the
        // code anywhere in the stream.
        assertTrue(bytes.contains("\"" + prefix + "001\""));
        assertFalse(bytes.contains(prefix + "003"));
    }

    @Test
    public void pickupCodeRangeBackwardsOrNoPrinterShowsTheScreensMessage() {
        Activity screen = host.open(host.home(), R.id.home_ll_pickup_code);
        // The shelf is picked before any printer is chosen, so the first print attempt fails only
        // because there is no printer.
        pickFirstShelf(screen);
        AppHost.type(screen, R.id.start_code, "5");
        AppHost.type(screen, R.id.end_code, "6");
        AppHost.click(screen, R.id.printBtn);
        host.waitFor(() -> "未找到蓝牙设备".equals(AppHost.lastToast()));

        choosePrinter(screen);
        host.waitFor(() -> ((TextView) screen.findViewById(R.id.printerState)).getText().toString().endsWith("已连接"));
        AppHost.type(screen, R.id.start_code, "9");
        // A start number larger than the end number is refused with a toast, and nothing is
        // printed.
        AppHost.type(screen, R.id.end_code, "3");
        AppHost.click(screen, R.id.printBtn);
        assertEquals("开始编号与结束编号顺序错误！", AppHost.lastToast());
        // a number past what the screen counts with is refused the same way as an empty one
        AppHost.type(screen, R.id.end_code, "99999999999");
        AppHost.click(screen, R.id.printBtn);
        assertEquals("请选择货架好与输入开始编号和结束编号！", AppHost.lastToast());
        // The short sleep gives the reader thread time to copy anything that was sent. With no CLS
        // in the output, none of the refused attempts started a label.
        AppHost.sleep(200);
        assertFalse(printedText().contains("CLS"));
    }

    @Test
    public void waybillPrintsOnThePrinterChosenInTheMailOrderList() throws Exception {
        Activity list = host.open(host.home(), R.id.home_ll_post_expressage);
        // The waybill is created on the server while the list screen is already open, so the
        // detail screen can find it later.
        String waybill = orderWithWaybill();
        choosePrinter(list);
        ImageView icon = list.findViewById(R.id.act_img_main_right);
        // On this screen the icon's drawable is the sign of a connection. getCreatedFromResId
        // reports which drawable resource the ImageView was given.
        host.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_bluetooth_searching_24);
        assertEquals("打印机已连接", AppHost.lastToast());

        Activity detail = openOrderDetail(list, waybill);
        Dialog preview = printWaybill(detail);
        WebView page = preview.findViewById(R.id.previewContentView);
        // The preview's HTML already carries the waybill number before anything is sent to the
        // printer.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(waybill));
        // BITMAP shows the label went out as an image command. Its label size is 80 by 130 mm, and
        // the preview has closed by then.
        host.waitFor(() -> printedText().contains("BITMAP"));
        assertTrue(printedText().contains("SIZE 80 mm,130 mm"));
        assertFalse(preview.isShowing());
    }

    @Test
    public void waybillWithNoPrinterShowsTheScreensMessage() throws Exception {
        Activity list = host.open(host.home(), R.id.home_ll_post_expressage);
        Activity detail = openOrderDetail(list, orderWithWaybill());
        printWaybill(detail);
        host.waitFor(() -> "未找到蓝牙设备".equals(AppHost.lastToast()));
        // With no printer chosen, nothing at all reached the socket.
        assertEquals("", printedText());
    }

    @Test
    public void pickedUpListReprintsTheReceipt() throws IOException {
        // The two parcels have different codes and numbers, so the receipt must list both of them.
        StationData.Parcel parcel = storedParcel("YT8800000000017", "圆通速递", "B-1-07002");
        StationData.Parcel other = storedParcel("SF1234567890123", "顺丰速运", "A-2-07005");
        MainActivity home = host.home();
        // put_off_storage takes both ids as one comma-separated string, which moves both parcels
        // to the picked-up list.
        host.call("agent/put_off_storage", "ids", parcel.pid + "," + other.pid);
        // The connection made on the pickup-code screen stays in the static slots after that
        // screen finishes. The list screen prints through it.
        connectPrinter(home);
        host.bindVoiceService();
        TakeTheListActivity list = host.start(TakeTheListActivity.class);
        AppHost.passTime(); // the pull-to-refresh runs on frames
        host.waitFor(() -> viewWithText(list.getWindow().getDecorView(), "打印") != null);
        // The print button is found by its visible text through a walk of the whole window's view
        // tree.
        viewWithText(list.getWindow().getDecorView(), "打印").performClick();
        AlertDialog confirm = host.shownAlert();
        assertEquals("确认打印么？", shadowOf(confirm).getMessage().toString());
        // Only the confirm button of the alert sends the job.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> printedText().contains(parcel.pcode) && printedText().contains(other.pcode));
        // The receipt shows the waybill number followed by the courier name in parentheses.
        assertTrue(printedText().contains(parcel.expressNum + "(圆通速递)"));
        assertTrue(printedText().contains(parcel.clientTel));
    }

    // ------------------------------------------------------------------ helpers

    /** A mail-out order given a waybill number on the server, as the order and 取号 screens do. */
    private String orderWithWaybill() throws IOException {
        JSONObject order = host.call("agent/mailingPackageProcess", "sender_area", "北京市-北京市-海淀区",
                "sender_name", "王寄", "sender_tel", "13700000001", "sender_address", "中关村1号",
                "sender_zipcode", "100080", "receiver_area", "上海市-上海市-黄浦区", "receiver_name", "李收",
                "receiver_tel", "13600000002", "receiver_address", "南京东路2号", "receiver_zipcode", "200001",
                "weight", "1", "remark", "", "package_type", "1");
        // The new order's data.id is passed to apply_kdnbill. That reply's data.m_express_num is
        // the waybill number the tests then look for.
        JSONObject billed = host.call("agent/apply_kdnbill", "id", order.getJSONObject("data").getString("id"),
                "expressId", "1", "weight", "1", "price", "12", "package_type", "1");
        return billed.getJSONObject("data").getString("m_express_num");
    }

    private void pickFirstShelf(Activity screen) {
        AppHost.click(screen, R.id.shelf_num);
        // Index 0 in the chooser is the shelf that gives the A-1 prefix the tests expect.
        host.pick(0);
    }

    /**
     * Searches the view tree depth first for a shown TextView whose whole text equals text. It
     * returns the first match in child order, or null when there is none. isShown also excludes
     * views that are hidden through an ancestor.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Connects the printer the way a user does before checkouts: on the pickup-code screen. */
    private void connectPrinter(MainActivity home) {
        Activity screen = host.open(home, R.id.home_ll_pickup_code);
        choosePrinter(screen);
        host.waitFor(() -> ((TextView) screen.findViewById(R.id.printerState)).getText().toString().endsWith("已连接"));
        // Finishing the screen and idling lets it close before the caller opens its next screen.
        screen.finish();
        AppHost.idle();
    }

    /** A parcel in storage at the demo station. */
    private StationData.Parcel storedParcel(String expressNum, String company, String pcode) {
        StationData.Parcel parcel = new StationData.Parcel();
        parcel.auid = host.account().auid;
        parcel.expressNum = expressNum;
        parcel.expressCompany = company;
        parcel.pcode = pcode;
        parcel.clientName = "赵取";
        parcel.clientTel = "13900000002";
        // The parcel returned by addParcel is used, since callers read its pid afterwards.
        return host.data.addParcel(parcel);
    }

    /** Opens the 待揽收 tab's order row ("详情") and waits for the order's waybill number. */
    private Activity openOrderDetail(Activity list, String waybill) {
        AppHost.click(list, R.id.tab_1);
        host.waitFor(() -> viewWithText(list.getWindow().getDecorView(), "详情") != null);
        viewWithText(list.getWindow().getDecorView(), "详情").performClick();
        // follow returns the activity the list started from the row tap.
        Activity detail = host.follow(list);
        TextView number = detail.findViewById(R.id.expressage_num_tv);
        host.waitFor(() -> waybill.equals(number.getText().toString()));
        // the screen shows the intent's order at once; the template comes with the server's detail
        host.waitFor(() -> host.countRequests("agent/mailing_order_detail") > 0
                && !((com.belviria.feiyu.base.BaseActivity) detail).dialog.isShowing());
        return detail;
    }

    /** Opens the print preview and confirms it; returns the preview dialog. */
    private Dialog printWaybill(Activity detail) {
        AppHost.click(detail, R.id.post_expressage_btn);
        // The preview is whichever dialog was shown last after the tap.
        Dialog preview = ShadowDialog.getLatestDialog();
        WebView page = preview.findViewById(R.id.previewContentView);
        // Robolectric's WebView lays out no page: give it the size the rendered label would have.
        page.setMinimumWidth(570);
        page.setMinimumHeight(990);
        preview.findViewById(R.id.btn_enter).performClick();
        return preview;
    }

    /** Taps the Bluetooth icon, picks the paired printer in the list and hands the pick back. */
    private void choosePrinter(Activity screen) {
        AppHost.click(screen, R.id.act_img_main_right);
        Activity list = host.follow(screen);
        assertTrue(list instanceof BluetoothDeviceList);
        ListView rows = list.findViewById(R.id.lvPairedDevices);
        // The first row must be the bonded printer, shown as name and MAC on two lines.
        assertEquals(PRINTER_NAME + "\n" + PRINTER_MAC, rows.getAdapter().getItem(0));
        // performItemClick on row 0 fires the list's item listener as a tap would.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Hands the result the list set back to screen, which starts the connection from it.
        AppHost.returnResult(screen, list);
    }

    private String printedText() {
        synchronized (printed) {
            // Each call decodes the whole buffer so far, so repeated polls see everything written
            // since pairPrinter.
            return new String(printed.toByteArray(), GB);
        }
    }
}
