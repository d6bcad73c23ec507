/*
 * Covers finding parcels, the list tabs by state and date range with each row's visible actions,
 * dialling, the taken list, the detail log with its proof photo, and the web tiles. Most tests
 * seed the server with fourParcels, which pins the server clock to set days and hours so the date
 * filter and the newest-first order are predictable. Screens are driven through AppHost, and the
 * calls they make are counted with countRequests. uploadPhoto skips the app and posts to the
 * server over HTTP with the account's token headers, as the app would, so the detail screen has a
 * photo to show.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belviria.feiyu.base.WebViewActivity;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.ExpressageDetailActivity;
import com.belviria.feiyu.ui.expressage.ExpressageListActivity;
import com.belviria.feiyu.ui.expressage.ImageActivity;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.ui.expressage.TaketheExpressageListActivity;
import com.belviria.feiyu.ui.expressage.fragment.ExpressageFragment;
import com.belviria.feiyu.ui.home.FindExpressageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StationData;

/**
 * Finding parcels, the lists by state and time range with their row actions, calling, the
 * taken list, the detail with its log and proof photo, and the web tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageParcelTest {
    /**
     * Two recipients, so a phone search can tell their parcels apart.
     */
    private static final String TEL_A = "13900000002";
    private static final String TEL_B = "13900000003";

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        AppHost.closeScreens();
        host.stop();
    }

    @Test
    public void findByPhoneTypedAndByNumberScannedRefusingAnEmptyField() throws Exception {
        // The camera permission is granted first so the scan button can open the scanner screen.
        host.grant(Manifest.permission.CAMERA);
        host.login();
        host.putIn("SF100000000001", TEL_A, "A");
        host.putIn("YT1000000000002", TEL_B, "A");
        FindExpressageActivity find = (FindExpressageActivity) host.openFromHome(R.id.home_ll_find);
        RecyclerView list = find.mRecyclerView;

        AppHost.press(list, R.id.btn);
        assertTrue(AppHost.toastShown("请输入快递编号/收件人电话"));
        // A zero count proves the empty field is refused before any request goes out.
        assertEquals(0, host.countRequests("agent/get_package_list"));

        AppHost.keys(list, TEL_B);
        AppHost.press(list, R.id.btn);
        // The typed phone matches only the one parcel sent to that recipient.
        host.waitFor(() -> AppHost.numbers(list).equals(List.of("YT1000000000002")));

        // the scanner screen answers with the number; the search still needs the button
        AppHost.press(list, R.id.img_scancode);
        ShadowActivity.IntentForResult scan = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(OCRQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The finder receives the scan result with the request code and "value" extra it reads,
        // which only fills the field.
        shadowOf(find).receiveResult(scan.intent, 101, new Intent().putExtra("value", "SF100000000001"));
        // Idling runs the main looper so the delivered result reaches the field before the button
        // press.
        AppHost.idle();
        AppHost.press(list, R.id.btn);
        host.waitFor(() -> AppHost.numbers(list).equals(List.of("SF100000000001")));
        // a search that finds nothing keeps none of the last one's rows
        AppHost.keys(list, "99999999");
        AppHost.press(list, R.id.btn);
        host.waitFor(() -> AppHost.numbers(list).isEmpty());
    }

    @Test
    public void tabsSplitParcelsByStateWithTheirActionsAndCallTheRecipient() throws Exception {
        host.login();
        fourParcels();
        // An empty phone gives a parcel for the dial refusal below.
        host.putIn("JT1000000000015", "", "A");
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        // Tab 0 lists every parcel whatever its state, so it waits for all five.
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 0)).size() == 5);
        host.showTab(screen, R.id.tab_1, 1, "SF100000000012");
        assertEquals(List.of("拨打电话", "上架", "处理包裹"), actions(AppHost.row(AppHost.list(screen, 1), "SF100000000012")));
        // Stock parcels are listed newest first, so the one put in last comes before 011.
        host.showTab(screen, R.id.tab_2, 2, "JT1000000000015", "SF100000000011");
        // the move button stays hidden
        assertEquals(List.of("短信通知", "拨打电话", "处理包裹"), actions(AppHost.row(AppHost.list(screen, 2), "SF100000000011")));
        host.showTab(screen, R.id.tab_3, 3, "SF100000000013");
        assertEquals(List.of("取错再入库", "拨打电话", "取件详情"), actions(AppHost.row(AppHost.list(screen, 3), "SF100000000013")));
        host.showTab(screen, R.id.tab_4, 4, "SF100000000014");
        assertEquals(List.of("取错再入库", "拨打电话", "取件详情"), actions(AppHost.row(AppHost.list(screen, 4), "SF100000000014")));
        // Handled parcels carry their own state label on the row.
        assertEquals("已处理", AppHost.text(AppHost.row(AppHost.list(screen, 4), "SF100000000014"), R.id.item_type));

        // call: the dialler with the number; a parcel without a phone is refused
        AppHost.row(AppHost.list(screen, 2), "SF100000000011").findViewById(R.id.item_tab_3).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + TEL_A, dial.getData().toString());
        AppHost.row(AppHost.list(screen, 2), "JT1000000000015").findViewById(R.id.item_tab_3).performClick();
        assertTrue(AppHost.toastShown("手机号为空"));
        // Null means the refused tap started no screen at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void timeRangeKeepsThoseDaysAndTheSearchRowOpensTheFinder() throws Exception {
        host.login();
        fourParcels();
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 0)).size() == 4);
        // The first fragment backs the all-parcels tab, and its date label is also the picker
        // button.
        ExpressageFragment all = (ExpressageFragment) screen.fragments.get(0);
        all.mFilterTimeTv.performClick();
        // Two picks set the start and end of the range; the same day twice keeps one day.
        AppHost.pickDate(2024, 3, 2);
        AppHost.pickDate(2024, 3, 2);
        // On that day 013 (11:00) and 012 (10:00) were put in, and they are listed newest first.
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 0)).equals(List.of("SF100000000013", "SF100000000012")));
        // The label shows the range as start, " - ", end.
        assertEquals("2024-03-02 - 2024-03-02", all.mFilterTimeTv.getText().toString());

        // a day with no parcel: the list empties
        all.mFilterTimeTv.performClick();
        AppHost.pickDate(2024, 3, 5);
        AppHost.pickDate(2024, 3, 6);
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 0)).isEmpty());

        // The search row does not filter in place; it opens the finder screen.
        AppHost.click(screen, R.id.search);
        assertTrue(host.follow(screen) instanceof FindExpressageActivity);
    }

    @Test
    public void takenListShowsParcelsPickedUpAtTheCounterAndOnAKiosk() throws Exception {
        host.login();
        fourParcels();
        String kiosk = host.putIn("SF100000000016", TEL_A, "B").pid;
        // The v2 take-out with source "pad" marks the pick-up as done at a kiosk, which gives the
        // row its own label.
        host.call("agent/put_off_storage_v2", "ids", kiosk, "source", "pad");
        TaketheExpressageListActivity screen = host.start(TaketheExpressageListActivity.class);
        RecyclerView taken = ((ExpressageFragment) screen.fragments.get(0)).mRecyclerView;
        // Only taken parcels show: 016 from the kiosk and 013 from the counter, newest first;
        // handled 014 and stocked 011 stay out.
        host.waitFor(() -> AppHost.numbers(taken).equals(List.of("SF100000000016", "SF100000000013")));
        assertEquals("自助取件", AppHost.text(AppHost.row(taken, "SF100000000016"), R.id.item_type));
    }

    @Test
    public void detailShowsTheLogAndTheProofPhotoOpensFullScreen() throws Exception {
        host.login();
        fourParcels();
        // The photo is uploaded before the list opens, so the row already shows its image marker.
        uploadPhoto("SF100000000013");
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        host.showTab(screen, R.id.tab_3, 3, "SF100000000013");
        StationData.Parcel p = host.parcel("SF100000000013");

        AppHost.row(AppHost.list(screen, 3), "SF100000000013").findViewById(R.id.item_tab_4).performClick();
        ExpressageDetailActivity detail = (ExpressageDetailActivity) host.follow(screen);
        // The log loads asynchronously, so the test waits for its four lines.
        host.waitFor(() -> logLines(detail.mRecyclerView).size() == 4);
        View head = AppHost.rowAt(detail.mRecyclerView, 0);
        assertEquals("已取件", AppHost.text(head, R.id.header_type));
        // The number is followed by the courier name in brackets.
        assertEquals("快递单号：SF100000000013(顺丰速运)", AppHost.text(head, R.id.header_num1));
        assertEquals("电话号码：" + TEL_A, AppHost.text(head, R.id.header_phone));
        assertEquals("快递编号：" + p.pcode, AppHost.text(head, R.id.header_num2));
        List<String> log = logLines(detail.mRecyclerView);
        assertEquals("上传出库拍照", log.get(0));
        assertEquals("包裹已出库，取件码" + p.pcode, log.get(1));
        // The oldest line is the put-in, at shelf A-1: rack "A" from fourParcels, on floor 1.
        assertEquals("包裹入库，货架A-1，取件码" + p.pcode, log.get(3));

        View taken = AppHost.row(AppHost.list(screen, 3), "SF100000000013");
        assertEquals(View.VISIBLE, taken.findViewById(R.id.have_image).getVisibility());
        taken.findViewById(R.id.have_image).performClick();
        ImageActivity image = (ImageActivity) host.follow(screen);
        host.waitFor(() -> image.imageView.getDrawable() != null);
        // The full-screen image is fetched from the server's files route under the parcel's image
        // key.
        assertTrue(host.countRequests("files/" + p.imageKey) >= 1);
    }

    @Test
    public void webTilesOpenTheReportsWithTheServersSignAndAgreementsNeedNoLogin() throws Exception {
        // No login here; the agreement links work without one.
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, R.id.tv_agreement);
        assertEquals("https://api.courier.example/CourierAgreement", loaded(host.follow(home), "用户协议"));
        AppHost.click(home, R.id.tv_agreement2);
        assertEquals("https://api.courier.example/CourierAgreement2", loaded(host.follow(home), "隐私政策"));

        // After login, a new home screen asks the server for a web sign, and the counted requests
        // tell when that reply has been asked for.
        host.login();
        int signs = host.countRequests("appAgent/businessStatusIndexSign");
        MainActivity after = host.start(MainActivity.class);
        host.waitForRequests("appAgent/businessStatusIndexSign", signs + 1);
        // The report URLs carry the account id and the sign the server computes for that account.
        String query = "?aid=" + host.account().auid + "&sign=" + host.data.webSign(host.account());
        String base = "https://api.courier.example/appAgent/";
        AppHost.click(after, R.id.home_ll_take_list);
        assertEquals(base + "agentPackageTakeList" + query, loaded(host.follow(after), "取件列表"));
        AppHost.click(after, R.id.home_ll_statistics);
        assertEquals(base + "agentPackageTotal" + query, loaded(host.follow(after), "包裹统计"));
        AppHost.click(after, R.id.home_ll_user);
        assertEquals(base + "agentUserList" + query, loaded(host.follow(after), "用户管理"));

        // logged in elsewhere since: the old token gets no sign, so the tiles stay shut
        host.call("public/land", "tel", AppHost.DEMO_TEL, "password", AppHost.DEMO_PASSWORD);
        MainActivity stale = host.start(MainActivity.class);
        // This sign request is made with the old token and gets no sign back.
        host.waitForRequests("appAgent/businessStatusIndexSign", signs + 2);
        AppHost.click(stale, R.id.home_ll_statistics);
        assertTrue(AppHost.toastShown("获取信息失败!"));
        // Null means the tile opened no web screen.
        assertNull(host.follow(stale));
    }

    // ------------------------------------------------------------------ setup helpers

    /**
     * One parcel of each kind over three days of March 2024: 011 on shelf A-1 (6), 012 waiting for
     * a shelf (66), 013 taken out at the counter (7), 014 handled with a reason (9).
     */
    private void fourParcels() throws Exception {
        // Each at() call comes before the putIn it dates, because the server stamps parcels from
        // its own clock.
        at(1, 10);
        host.putIn("SF100000000011", TEL_A, "A");
        at(2, 10);
        host.putIn("SF100000000012", TEL_B, null);
        at(2, 11);
        // This parcel is put in and taken out at the same moment, which is why it appears on the
        // date filter's day.
        host.call("agent/put_off_storage", "ids", host.putIn("SF100000000013", TEL_A, "A").pid);
        at(3, 10);
        // A take with a reason handles the parcel rather than handing it out at the counter.
        host.call("agent/take_package", "pid", host.putIn("SF100000000014", TEL_B, "B").pid, "reason", "收件人拒收");
    }

    /** Stops the server's clock at that day of March 2024 and hour. */
    private void at(int day, int hour) {
        // A fixed clock in the server's own zone keeps every stamp at exactly that hour until the
        // next call changes it.
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, day, hour, 0)
                .atZone(host.data.zone()).toInstant(), host.data.zone()));
    }

    /** Uploads a checkout photo of the parcel through the server's upload route. */
    private void uploadPhoto(String number) throws Exception {
        // An 8x8 blank image encoded as PNG is enough for the server to store and the image screen
        // to decode.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("express_num", number)
                .addFormDataPart("image", "proof.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        // The token and auid headers let the server find the account, just as the app's own
        // requests do.
        Request request = new Request.Builder().url(host.server.baseUrl() + "agent/add_record_image")
                .header("token", host.account().token).header("auid", host.account().auid).post(body).build();
        // try-with-resources closes the response and frees its connection even if the assertion
        // fails.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A code of 0 in the JSON reply means the server accepted the upload.
            assertEquals(0, JSON.parseObject(response.body().string()).getIntValue("code"));
        }
    }

    // ------------------------------------------------------------------ screen helpers

    /** The URL the web screen loaded, after checking its title. */
    private static String loaded(Activity web, String title) {
        assertTrue(web instanceof WebViewActivity);
        assertTrue(AppHost.texts(web).contains(title));
        // The shadow records the last URL the WebView was asked to load, without any network
        // traffic.
        return shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    /** The log lines of the detail screen, newest first. */
    private static List<String> logLines(RecyclerView list) {
        return AppHost.column(list, R.id.item_detail_title);
    }

    /** The captions of the row's visible action buttons. */
    private static List<String> actions(View row) {
        // Buttons are checked in a fixed order and hidden ones are skipped, so the list keeps
        // their order on screen.
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.item_tab_1, R.id.item_tab_2, R.id.item_tab_3, R.id.item_tab_4}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(AppHost.text(row, id));
            }
        }
        return out;
    }
}
