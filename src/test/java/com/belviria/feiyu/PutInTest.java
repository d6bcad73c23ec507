/*
 * Exercises the put-in screens: quick put-in and batch put-in through the camera, and their UBX
 * scanner variants, which are driven by broadcast intents. The camera screens get recognition
 * results handed straight to handlerRes or returnRecogedData, as RecogResult objects that AppHost
 * builds for a waybill line or a phone. The scanner screens get them through scan. Batch screens
 * collect rows locally and send nothing until PutInListActivity submits them. After each put-in,
 * the test reads the stored Parcel from host.data and checks its shelf, floor, phone and pickup
 * code. A code reads rack-floor-two digits and then a three-digit running number, for example
 * "B-3-07001".
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belviria.feiyu.broadcast.ui.DeviceBatchPutInActivity;
import com.belviria.feiyu.broadcast.ui.DeviceRapidWarehousingActivity;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.home.BatchPutInActivity;
import com.belviria.feiyu.ui.home.PutInListActivity;
import com.belviria.feiyu.ui.home.RapidWarehousingActivity;
import com.brivovan.engine.RecogResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import server.StationData;

/** Quick put-in and batch put-in, by camera and on the UBX scanner. */
@RunWith(RobolectricTestRunner.class)
public class PutInTest {
    /**
     * JUnit 4 creates a new instance for each test, so each test has its own host and server data,
     * stopped in tearDown.
     */
    private final AppHost host = new AppHost();

    @Before
    public void allowCamera() {
        // The camera permission is granted before each test, so the camera screens start with it
        // already held.
        host.grant(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void quickPutInStoresTwoParcelsOnTheChosenShelf() {
        MainActivity home = host.loggedInHome(R.id.home_ll_up);
        // the third bottom-menu item leads to the same screen as the tile
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        AppHost.idle();
        // The menu item opened the quick put-in screen; the test then opens it again from the tile
        // and works in that second screen.
        assertTrue(host.follow(home) instanceof RapidWarehousingActivity);
        AppHost.click(home, R.id.home_ll_up);
        RapidWarehousingActivity rapid = (RapidWarehousingActivity) host.follow(home);
        // The first shelf and floor load from get_shelves, so the test waits for floor "1"; shelf
        // A and code "1" are the starting values.
        host.waitFor(() -> "1".equals(AppHost.text(rapid.floorText)));
        assertEquals("A", AppHost.text(rapid.shelfText));
        assertEquals("1", AppHost.text(rapid.codeEdit));

        // the camera reads the waybill, then the phone
        rapid.handlerRes(AppHost.line("SF1000000000001"), null);
        // The company name comes from a public_express_company reply that arrives after the
        // waybill is read, so the test waits for it.
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(rapid.companyNameText)));
        rapid.handlerRes(AppHost.phone("13900000002"), null);
        assertEquals("13900000002", AppHost.text(rapid.phoneNumEdit));
        // shelf B, floor 3
        rapid.shelfText.performClick();
        // pick(1) takes the second shelf in the list, B.
        host.pick(1);
        // both screens opened loaded shelves and floors; this is B's floors
        host.waitForRequests("agent/get_shelves", 5);
        rapid.floorText.performClick();
        // pick(2) takes the third floor, so the floor reads "3".
        host.pick(2);
        assertEquals("B", AppHost.text(rapid.shelfText));
        assertEquals("3", AppHost.text(rapid.floorText));
        rapid.okButton.performClick();
        // A stored parcel raises the code field by one, here from "1" to "2".
        host.waitFor(() -> AppHost.text(rapid.codeEdit).equals("2"));
        StationData.Parcel first = host.parcel("SF1000000000001");
        assertEquals("B", first.rackNum);
        assertEquals("3", first.floorNum);
        // The running number 001 marks the first parcel stored; the two digits before it can vary.
        assertTrue(first.pcode.matches("B-3-\\d{2}001"));
        assertEquals("13900000002", first.clientTel);
        assertTrue(AppHost.texts(rapid).contains(first.pcode));
        // The dialog that shows the pickup code is closed with its button, and the waybill field
        // is cleared for the next parcel.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn).performClick();
        assertEquals("", AppHost.text(rapid.orderNumEdit));

        // a rescan that reads only the phone goes on to read the waybill
        rapid.restartScanButton.performClick();
        rapid.returnRecogedData(AppHost.phone("13900000003"), null);
        rapid.returnRecogedData(AppHost.line("YT1000000000002"), null);
        assertEquals("YT1000000000002", AppHost.text(rapid.orderNumEdit));
        // a rescan reads waybill and phone together and stops there, so a later frame changes
        // nothing; a remark and a cash-on-delivery price go along
        rapid.restartScanButton.performClick();
        // This single frame carries both the waybill and the phone, so the phone in the next frame
        // is ignored.
        rapid.returnRecogedData(both("YT1000000000002", "13900000003"), null);
        rapid.returnRecogedData(AppHost.phone("13900000009"), null);
        assertEquals("13900000003", AppHost.text(rapid.phoneNumEdit));
        host.waitFor(() -> "圆通速递".equals(AppHost.text(rapid.companyNameText)));
        // The remark and the cash-on-delivery price are typed in input pops before the put-in and
        // sent with this parcel.
        popInput(rapid.remarkText, "放门卫");
        popInput(rapid.daofuText, "12.5");
        rapid.okButton.performClick();
        host.waitFor(() -> AppHost.text(rapid.codeEdit).equals("3"));
        StationData.Parcel second = host.parcel("YT1000000000002");
        // The running number goes on to 002 on the same shelf and floor.
        assertTrue(second.pcode.matches("B-3-\\d{2}002"));
        assertEquals("13900000003", second.clientTel);
        assertEquals("放门卫", second.remark);
        assertEquals("12.5", second.daofuPrice);
        assertTrue(AppHost.texts(rapid).contains(second.pcode));
    }

    @Test
    public void quickPutInRefusesMissingPhoneAndRepeatedWaybill() {
        MainActivity home = host.loggedInHome(R.id.home_ll_up);
        AppHost.click(home, R.id.home_ll_up);
        RapidWarehousingActivity rapid = (RapidWarehousingActivity) host.follow(home);
        host.waitFor(() -> "1".equals(AppHost.text(rapid.floorText)));

        // no phone: the screen stops it before the server
        rapid.handlerRes(AppHost.line("SF1000000000001"), null);
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(rapid.companyNameText)));
        rapid.okButton.performClick();
        // The missing phone is caught before any put_storage_v2 request.
        assertEquals("请输入收件人电话号码或者扫描", AppHost.lastToast());
        // a short number is dropped when the field is left
        rapid.phoneNumEdit.requestFocus();
        rapid.phoneNumEdit.setText("1390000");
        rapid.orderNumEdit.requestFocus();
        // A seven-digit number is cleared when the field loses focus.
        assertEquals("", AppHost.text(rapid.phoneNumEdit));
        assertEquals(0, host.countRequests("agent/put_storage_v2"));

        // a masked number goes out empty and the server refuses it
        rapid.phoneNumEdit.setText("139****0002");
        rapid.okButton.performClick();
        // This toast comes from the server's reply, so the test uses awaitToast rather than
        // lastToast.
        host.awaitToast("请输入收件人手机号");

        rapid.phoneNumEdit.setText("13900000002");
        rapid.okButton.performClick();
        host.waitFor(() -> AppHost.text(rapid.codeEdit).equals("2"));
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn).performClick();
        // the same waybill again: refused with the server's message, nothing more stored
        rapid.handlerRes(AppHost.line("SF1000000000001"), null);
        // Reading the same waybill again makes a second company lookup. Waiting for it keeps the
        // phone and the ok click from running ahead of the reply.
        host.waitForRequests("public/express_company", 2);
        rapid.handlerRes(AppHost.phone("13900000002"), null);
        rapid.okButton.performClick();
        host.awaitToast("该快递单号已入库，请勿重复入库");
        // The refused repeat leaves the account with only its one stored parcel.
        assertEquals(1, host.data.parcelsOf(host.account().auid).size());

        // only this company may be stored without a phone
        rapid.restartScanButton.performClick();
        rapid.handlerRes(AppHost.line("JT1000000000003"), null);
        host.waitFor(() -> "极兔速递".equals(AppHost.text(rapid.companyNameText)));
        rapid.okButton.performClick();
        host.waitFor(() -> AppHost.text(rapid.codeEdit).equals("3"));
        StationData.Parcel noPhone = host.parcel("JT1000000000003");
        assertEquals("", noPhone.clientTel);
        // This is the second parcel stored in this test, on the default shelf A floor 1, so it
        // gets running number 002.
        assertTrue(noPhone.pcode.matches("A-1-\\d{2}002"));
    }

    @Test
    public void batchCollectsReviewsAndSubmitsParcels() {
        MainActivity home = host.loggedInHome(R.id.home_ll_batch);
        AppHost.click(home, R.id.home_ll_batch);
        BatchPutInActivity batch = (BatchPutInActivity) host.follow(home);
        host.waitFor(() -> "1".equals(AppHost.text(batch.floorText)));

        batch.handlerRes(AppHost.line("SF1000000000001"), null);
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(batch.orderNameText)));
        popInput(batch.remarkText, "易碎");
        popInput(batch.daofuText, "8");
        batch.handlerRes(AppHost.phone("13900000002"), null);
        // A row is collected once both a waybill and a phone are present. The remark and price
        // typed before the phone go with this first row.
        assertEquals("开始入库(1)", AppHost.text(batch.okInButton));
        batch.handlerRes(AppHost.line("YT1000000000002"), null);
        host.waitFor(() -> "圆通速递".equals(AppHost.text(batch.orderNameText)));
        batch.handlerRes(AppHost.phone("13900000003"), null);
        assertEquals("开始入库(2)", AppHost.text(batch.okInButton));
        // The code field has moved on to "3" for the next row, but no put-in request has been
        // sent.
        assertEquals("3", AppHost.text(batch.codeEdit));
        assertEquals(0, host.countRequests("agent/put_storage_v2"));

        batch.okInButton.performClick();
        PutInListActivity list = (PutInListActivity) host.follow(batch);
        assertTrue(AppHost.texts(list).contains("SF1000000000001"));
        // the second row's phone is corrected before submitting
        View row = AppHost.rowAt(list.mRecyclerView, 1);
        assertTrue(AppHost.texts(list).contains("13900000003"));
        row.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.modify_order_phone)).setText(" 13900000004 ");
        edit.findViewById(R.id.modify_confirm_btn).performClick();
        AppHost.click(list, R.id.submit_warehousing_btn);
        host.waitFor(list::isFinishing);
        assertEquals("入库完成!", AppHost.lastToast());

        StationData.Parcel first = host.parcel("SF1000000000001");
        assertTrue(first.pcode.matches("A-1-\\d{2}001"));
        assertEquals("13900000002", first.clientTel);
        assertEquals("易碎", first.remark);
        assertEquals("8", first.daofuPrice);
        StationData.Parcel second = host.parcel("YT1000000000002");
        assertTrue(second.pcode.matches("A-1-\\d{2}002"));
        assertEquals("13900000004", second.clientTel);
        // The first row's remark does not carry over to the second row.
        assertEquals("", second.remark);
    }

    @Test
    public void batchRefusesRepeatsAndKeepsRowsTheServerRefuses() {
        // This parcel is put straight into server data before the screens open, so the batch
        // screen meets it as already stored.
        stored("ZT7000000000009");
        MainActivity home = host.loggedInHome(R.id.home_ll_batch);
        AppHost.click(home, R.id.home_ll_batch);
        BatchPutInActivity batch = (BatchPutInActivity) host.follow(home);
        host.waitFor(() -> "1".equals(AppHost.text(batch.floorText)));
        batch.handlerRes(AppHost.line("SF1000000000001"), null);
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(batch.orderNameText)));
        batch.handlerRes(AppHost.phone("13900000002"), null);

        // a waybill already in the list, and one already in storage, are not collected
        batch.restartScanButton.performClick();
        batch.handlerRes(AppHost.line("SF1000000000001"), null);
        // A waybill already in the list is refused on the screen at once, so lastToast is enough
        // here.
        assertEquals("单号已在列表中", AppHost.lastToast());
        batch.handlerRes(AppHost.line("ZT7000000000009"), null);
        // Being already in storage is reported from a server reply, and the waybill field is
        // cleared.
        host.awaitToast("该包裹已有入库记录");
        assertEquals("", AppHost.text(batch.orderNumEdit));
        batch.handlerRes(AppHost.line("YT1000000000002"), null);
        host.waitFor(() -> "圆通速递".equals(AppHost.text(batch.orderNameText)));
        batch.handlerRes(AppHost.phone("13900000003"), null);
        assertEquals("开始入库(2)", AppHost.text(batch.okInButton));

        // another counter stores the second parcel meanwhile: the chain stops at that row
        stored("YT1000000000002");
        batch.okInButton.performClick();
        PutInListActivity list = (PutInListActivity) host.follow(batch);
        // Rows are submitted in order. The first is stored, the second is refused, and the list
        // keeps only the refused row.
        AppHost.click(list, R.id.submit_warehousing_btn);
        host.awaitToast("该快递单号已入库，请勿重复入库");
        assertTrue(host.parcel("SF1000000000001").pcode.matches("A-1-\\d{2}001"));
        AppHost.rowAt(list.mRecyclerView, 0);
        assertTrue(AppHost.texts(list).contains("YT1000000000002"));
        assertFalse(AppHost.texts(list).contains("SF1000000000001"));
        // save_exit closes the list and keeps the unsent row.
        AppHost.click(list, R.id.save_exit);
        assertTrue(list.isFinishing());

        // the rest of the batch is kept for the next visit, its code numbering too
        AppHost.click(home, R.id.home_ll_batch);
        BatchPutInActivity back = (BatchPutInActivity) host.follow(home);
        assertEquals("开始入库(1)", AppHost.text(back.okInButton));
        // The batch screen reopens with one row and with the code counter still at "3".
        assertEquals("3", AppHost.text(back.codeEdit));
    }

    @Test
    public void batchCollectsOnlyWholeInputAndSubmitsNoEmptyList() {
        MainActivity home = host.loggedInHome(R.id.home_ll_batch);
        AppHost.click(home, R.id.home_ll_batch);
        BatchPutInActivity batch = (BatchPutInActivity) host.follow(home);
        host.waitFor(() -> "1".equals(AppHost.text(batch.floorText)));
        batch.handlerRes(AppHost.line("SF1000000000001"), null);
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(batch.orderNameText)));
        // a phone typed by hand is collected only once it has all its digits
        batch.phoneNumEdit.setText("1390");
        batch.phoneNumEdit.setText("13900000");
        // Partial numbers collect nothing, so the button shows no count.
        assertEquals("开始入库", AppHost.text(batch.okInButton));
        batch.phoneNumEdit.setText("13900000002");
        assertEquals("开始入库(1)", AppHost.text(batch.okInButton));

        // with every row deleted, submitting sends nothing
        batch.okInButton.performClick();
        PutInListActivity list = (PutInListActivity) host.follow(batch);
        assertTrue(AppHost.texts(list).contains("13900000002"));
        // The only row is deleted, so the submit sends no request and the list stays open.
        AppHost.rowAt(list.mRecyclerView, 0).findViewById(R.id.del_data).performClick();
        AppHost.click(list, R.id.submit_warehousing_btn);
        assertFalse(list.isFinishing());
        assertEquals(0, host.countRequests("agent/put_storage_v2"));
    }

    @Test
    public void scannerDevicePutsInFromItsBroadcast() {
        // The scanner mode is set before the home screen opens.
        AppHost.scannerDevice();
        MainActivity home = host.loggedInHome(R.id.home_ll_up);
        AppHost.click(home, R.id.home_ll_up);
        DeviceRapidWarehousingActivity device = (DeviceRapidWarehousingActivity) host.follow(home);
        host.waitFor(() -> "1".equals(AppHost.text(device.floorView)));

        // The barcode gives the waybill, and the phone is taken from the text read beside it.
        scan("SF1000000000001", "13900000002");
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(device.companyNameView)));
        assertEquals("13900000002", AppHost.text(device.phoneNumEdit));
        device.startButton.performClick();
        host.waitFor(() -> "2".equals(AppHost.text(device.codeEdit)));
        StationData.Parcel first = host.parcel("SF1000000000001");
        assertTrue(first.pcode.matches("A-1-\\d{2}001"));
        assertTrue(AppHost.texts(device).contains(first.pcode));
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn).performClick();

        // a read without text is a failed scan; the same label twice is only reported
        scan("YT1000000000002", "");
        // An empty text read is reported as a failed scan.
        assertEquals("扫描失败，请重新扫描或者手动输入！", AppHost.lastToast());
        scan("YT1000000000002", "13900000003");
        host.waitFor(() -> "圆通速递".equals(AppHost.text(device.companyNameView)));
        scan("YT1000000000002", "13900000003");
        // The same label read twice in a row only shows the repeated-scan toast.
        assertEquals("重复扫描", AppHost.lastToast());
        // the phone read can be wrong: emptied by hand, the screen refuses it
        device.phoneNumEdit.setText("");
        device.startButton.performClick();
        assertEquals("请输入收件人电话号码或者扫描", AppHost.lastToast());
        device.phoneNumEdit.setText("13900000003");
        device.startButton.performClick();
        host.waitFor(() -> "3".equals(AppHost.text(device.codeEdit)));
        assertTrue(host.parcel("YT1000000000002").pcode.matches("A-1-\\d{2}002"));
        // The scanner tile on home opens the same scanner put-in screen.
        AppHost.click(home, R.id.home_ll_up_device);
        assertTrue(host.follow(home) instanceof DeviceRapidWarehousingActivity);
    }

    @Test
    public void scannerDeviceCollectsABatchFromItsBroadcast() {
        AppHost.scannerDevice();
        MainActivity home = host.loggedInHome(R.id.home_ll_device);
        AppHost.click(home, R.id.home_ll_device);
        DeviceBatchPutInActivity device = (DeviceBatchPutInActivity) host.follow(home);
        host.waitFor(() -> "1".equals(AppHost.text(device.floorNumView)));
        // with its pickup code field emptied, a read collects nothing and can be read again
        device.pcodeEdit.setText("");
        scan("SF1000000000001", "13900000002");
        // The read is refused for the empty pickup code field, and no row is collected.
        host.awaitToast("请输入取件码");
        assertEquals("开始入库", AppHost.text(device.okButton));
        device.pcodeEdit.setText("1");

        scan("SF1000000000001", "13900000002");
        host.waitFor(() -> "开始入库(1)".equals(AppHost.text(device.okButton)));
        // A label already collected is reported at once, and the count stays at 1.
        scan("SF1000000000001", "13900000002");
        assertEquals("重复扫描", AppHost.lastToast());
        scan("YT1000000000002", "13900000003");
        host.waitFor(() -> "开始入库(2)".equals(AppHost.text(device.okButton)));
        assertEquals(0, host.countRequests("agent/put_storage_v2"));

        device.okButton.performClick();
        PutInListActivity list = (PutInListActivity) host.follow(device);
        AppHost.click(list, R.id.submit_warehousing_btn);
        host.waitFor(list::isFinishing);
        assertEquals("入库完成!", AppHost.lastToast());
        assertTrue(host.parcel("SF1000000000001").pcode.matches("A-1-\\d{2}001"));
        StationData.Parcel second = host.parcel("YT1000000000002");
        assertTrue(second.pcode.matches("A-1-\\d{2}002"));
        assertEquals("13900000003", second.clientTel);
    }

    // ------------------------------------------------------------------ helpers

    /** What the UBX scanner broadcasts for a label: the barcode and the text read beside it. */
    private void scan(String code, String ocr) {
        // The action and the UTF-8 byte-array extras "code" and "ocr" are what the scanner screens
        // receive; idle lets the receivers run before the helper returns.
        Intent read = new Intent("com.ubx.action.GET_SCANOCRDATA");
        read.putExtra("code", code.getBytes(StandardCharsets.UTF_8));
        read.putExtra("ocr", ocr.getBytes(StandardCharsets.UTF_8));
        host.context.sendBroadcast(read);
        AppHost.idle();
    }

    private static RecogResult both(String number, String tel) {
        // This is a phone result with its waybill line set as well, so one recognition frame
        // carries both.
        RecogResult r = AppHost.phone(tel);
        r.m_lineNumber = number;
        return r;
    }

    /** Opens the input pop of view, types text and closes it with its button. */
    private static void popInput(TextView view, String text) {
        view.performClick();
        // idle lets the pop appear, so the test can fetch it as the latest dialog.
        AppHost.idle();
        Dialog pop = ShadowDialog.getLatestDialog();
        ((TextView) pop.findViewById(R.id.tv_remark)).setText(text);
        // pop_diss closes the pop and carries the typed text back to the field.
        pop.findViewById(R.id.pop_diss).performClick();
        AppHost.idle();
    }

    /** A parcel another counter already put in storage. */
    private void stored(String number) {
        // The parcel is added straight to the server data under the logged-in account's auid, with
        // its own shelf C floor 2 and pickup code, so it counts as already stored.
        StationData.Parcel p = new StationData.Parcel();
        p.auid = host.account().auid;
        p.expressNum = number;
        p.clientTel = "13900000009";
        p.rackNum = "C";
        p.floorNum = "2";
        p.pcode = "C-2-01009";
        host.data.addParcel(p);
    }
}
