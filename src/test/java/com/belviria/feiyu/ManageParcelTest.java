package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.base.WebViewActivity;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.ExpressageDetailActivity;
import com.belviria.feiyu.ui.expressage.ExpressageListActivity;
import com.belviria.feiyu.ui.expressage.ImageActivity;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.ui.expressage.TaketheExpressageListActivity;
import com.belviria.feiyu.ui.expressage.fragment.ExpressageFragment;
import com.belviria.feiyu.ui.home.FindExpressageActivity;
import com.belviria.feiyu.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StationData;

/**
 * Jobs 14-16, 18, 24 and 46: finding parcels, the lists by state and time range with their row
 * actions, calling, the taken list, the detail with its log and proof photo, and the web tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageParcelTest {
    private static final String TEL_A = "13900000002";
    private static final String TEL_B = "13900000003";

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        closeScreens();
        host.stop();
    }

    // ------------------------------------------------------------------ job 14

    @Test
    public void findByPhoneTypedAndByNumberScannedRefusingAnEmptyField() throws Exception {
        shadowOf((Application) host.context).grantPermissions(Manifest.permission.CAMERA);
        login();
        putIn("SF100000000001", TEL_A, "A");
        putIn("YT1000000000002", TEL_B, "A");
        FindExpressageActivity find = (FindExpressageActivity) openFromHome(R.id.home_ll_find);
        RecyclerView list = find.mRecyclerView;

        press(list, R.id.btn);
        assertTrue(toastShown("请输入快递编号/收件人电话"));
        assertEquals(0, host.countRequests("agent/get_package_list"));

        for (char c : TEL_B.toCharArray()) {
            press(list, KEYS[c - '0']);
        }
        press(list, R.id.btn);
        await(() -> numbers(list).equals(List.of("YT1000000000002")));

        // the scanner screen answers with the number; the search still needs the button
        press(list, R.id.img_scancode);
        ShadowActivity.IntentForResult scan = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(OCRQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(find).receiveResult(scan.intent, 101, new Intent().putExtra("value", "SF100000000001"));
        AppHost.idle();
        press(list, R.id.btn);
        await(() -> numbers(list).equals(List.of("SF100000000001")));
    }

    // ------------------------------------------------------------------ jobs 15 and 18

    @Test
    public void tabsSplitParcelsByStateWithTheirActionsAndCallTheRecipient() throws Exception {
        login();
        fourParcels();
        putIn("JT1000000000015", "", "A");
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        assertTrue(AppHost.texts(screen).containsAll(List.of("全部", "待上架", "待取件", "已取件", "已处理")));
        await(() -> numbers(list(screen, 0)).size() == 5);
        showTab(screen, R.id.tab_1, 1, "SF100000000012");
        assertEquals(List.of("拨打电话", "上架", "处理包裹"), actions(row(list(screen, 1), "SF100000000012")));
        showTab(screen, R.id.tab_2, 2, "JT1000000000015", "SF100000000011");
        // the move button stays hidden
        assertEquals(List.of("短信通知", "拨打电话", "处理包裹"), actions(row(list(screen, 2), "SF100000000011")));
        showTab(screen, R.id.tab_3, 3, "SF100000000013");
        assertEquals(List.of("取错再入库", "拨打电话", "取件详情"), actions(row(list(screen, 3), "SF100000000013")));
        showTab(screen, R.id.tab_4, 4, "SF100000000014");
        assertEquals(List.of("取错再入库", "拨打电话", "取件详情"), actions(row(list(screen, 4), "SF100000000014")));
        assertEquals("已处理", text(row(list(screen, 4), "SF100000000014"), R.id.item_type));

        // call: the dialler with the number; a parcel without a phone is refused
        row(list(screen, 2), "SF100000000011").findViewById(R.id.item_tab_3).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + TEL_A, dial.getData().toString());
        row(list(screen, 2), "JT1000000000015").findViewById(R.id.item_tab_3).performClick();
        assertTrue(toastShown("手机号为空"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void timeRangeKeepsThoseDaysAndTheSearchRowOpensTheFinder() throws Exception {
        login();
        fourParcels();
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        await(() -> numbers(list(screen, 0)).size() == 4);
        ExpressageFragment all = (ExpressageFragment) screen.fragments.get(0);
        all.mFilterTimeTv.performClick();
        pickDate(2024, 3, 2);
        pickDate(2024, 3, 2);
        await(() -> numbers(list(screen, 0)).equals(List.of("SF100000000013", "SF100000000012")));
        assertEquals("2024-03-02 - 2024-03-02", all.mFilterTimeTv.getText().toString());

        // a day with no parcel: the list empties
        all.mFilterTimeTv.performClick();
        pickDate(2024, 3, 5);
        pickDate(2024, 3, 6);
        await(() -> numbers(list(screen, 0)).isEmpty());

        AppHost.click(screen, R.id.search);
        assertTrue(host.follow(screen) instanceof FindExpressageActivity);
    }

    // ------------------------------------------------------------------ job 46

    @Test
    public void takenListShowsParcelsPickedUpAtTheCounterAndOnAKiosk() throws Exception {
        login();
        fourParcels();
        String kiosk = putIn("SF100000000016", TEL_A, "B");
        call("agent/put_off_storage_v2", "ids", kiosk, "source", "pad");
        TaketheExpressageListActivity screen = host.start(TaketheExpressageListActivity.class);
        RecyclerView taken = ((ExpressageFragment) screen.fragments.get(0)).mRecyclerView;
        await(() -> numbers(taken).equals(List.of("SF100000000016", "SF100000000013")));
        assertEquals("自助取件", text(row(taken, "SF100000000016"), R.id.item_type));
    }

    // ------------------------------------------------------------------ job 16

    @Test
    public void detailShowsTheLogAndTheProofPhotoOpensFullScreen() throws Exception {
        login();
        fourParcels();
        uploadPhoto("SF100000000013");
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        showTab(screen, R.id.tab_3, 3, "SF100000000013");
        StationData.Parcel p = parcelByNumber("SF100000000013");

        row(list(screen, 3), "SF100000000013").findViewById(R.id.item_tab_4).performClick();
        ExpressageDetailActivity detail = (ExpressageDetailActivity) host.follow(screen);
        await(() -> logLines(detail.mRecyclerView).size() == 4);
        assertTrue(AppHost.texts(detail).contains("详情"));
        View head = rowAt(detail.mRecyclerView, 0);
        assertEquals("已取件", text(head, R.id.header_type));
        assertEquals("快递单号：SF100000000013(顺丰速运)", text(head, R.id.header_num1));
        assertEquals("电话号码：" + TEL_A, text(head, R.id.header_phone));
        assertEquals("快递编号：" + p.pcode, text(head, R.id.header_num2));
        List<String> log = logLines(detail.mRecyclerView);
        assertEquals("上传出库拍照", log.get(0));
        assertEquals("包裹已出库，取件码" + p.pcode, log.get(1));
        assertEquals("包裹入库，货架A-1，取件码" + p.pcode, log.get(3));

        View taken = row(list(screen, 3), "SF100000000013");
        assertEquals(View.VISIBLE, taken.findViewById(R.id.have_image).getVisibility());
        taken.findViewById(R.id.have_image).performClick();
        ImageActivity image = (ImageActivity) host.follow(screen);
        await(() -> image.imageView.getDrawable() != null);
        assertTrue(AppHost.texts(image).contains("拍照详情"));
        assertTrue(host.countRequests("files/" + p.imageKey) >= 1);
    }

    // ------------------------------------------------------------------ job 24

    @Test
    public void webTilesOpenTheReportsWithTheServersSignAndAgreementsNeedNoLogin() throws Exception {
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, R.id.tv_agreement);
        assertEquals("https://api.courier.example/CourierAgreement", loaded(host.follow(home), "用户协议"));
        AppHost.click(home, R.id.tv_agreement2);
        assertEquals("https://api.courier.example/CourierAgreement2", loaded(host.follow(home), "隐私政策"));

        login();
        int signs = host.countRequests("appAgent/businessStatusIndexSign");
        MainActivity after = host.start(MainActivity.class);
        host.waitForRequests("appAgent/businessStatusIndexSign", signs + 1);
        String query = "?aid=" + account().auid + "&sign=" + host.data.webSign(account());
        String base = "https://api.courier.example/appAgent/";
        AppHost.click(after, R.id.home_ll_take_list);
        assertEquals(base + "agentPackageTakeList" + query, loaded(host.follow(after), "取件列表"));
        AppHost.click(after, R.id.home_ll_statistics);
        assertEquals(base + "agentPackageTotal" + query, loaded(host.follow(after), "包裹统计"));
        AppHost.click(after, R.id.home_ll_user);
        assertEquals(base + "agentUserList" + query, loaded(host.follow(after), "用户管理"));

        // logged in elsewhere since: the old token gets no sign, so the tiles stay shut
        call("public/land", "tel", AppHost.DEMO_TEL, "password", AppHost.DEMO_PASSWORD);
        MainActivity stale = host.start(MainActivity.class);
        host.waitForRequests("appAgent/businessStatusIndexSign", signs + 2);
        AppHost.click(stale, R.id.home_ll_statistics);
        assertTrue(toastShown("获取信息失败!"));
        assertNull(host.follow(stale));
    }

    // ------------------------------------------------------------------ setup helpers

    /**
     * One parcel of each kind over three days of March 2024: 011 on shelf A-1 (6), 012 waiting for
     * a shelf (66), 013 taken out at the counter (7), 014 handled with a reason (9).
     */
    private void fourParcels() throws Exception {
        at(1, 10);
        putIn("SF100000000011", TEL_A, "A");
        at(2, 10);
        putIn("SF100000000012", TEL_B, null);
        at(2, 11);
        call("agent/put_off_storage", "ids", putIn("SF100000000013", TEL_A, "A"));
        at(3, 10);
        call("agent/take_package", "pid", putIn("SF100000000014", TEL_B, "B"), "reason", "收件人拒收");
    }

    /** Stops the server's clock at that day of March 2024 and hour. */
    private void at(int day, int hour) {
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, day, hour, 0)
                .atZone(host.data.zone()).toInstant(), host.data.zone()));
    }

    /** Puts a parcel in through the server's put-in route, on floor 1 of rack (null: no shelf); its pid. */
    private String putIn(String number, String tel, String rack) throws Exception {
        String comcode = number.startsWith("JT") ? "jitusudi" : number.startsWith("YT") ? "yuantong" : "shunfeng";
        return call("agent/put_storage_v2", "comcode", comcode, "client_tel", tel, "express_num", number,
                "rack_num", rack == null ? "" : rack, "floor_num", rack == null ? "" : "1")
                .getJSONObject("data").getString("pid");
    }

    /** Uploads a checkout photo of the parcel through the server's upload route. */
    private void uploadPhoto(String number) throws Exception {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("express_num", number)
                .addFormDataPart("image", "proof.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        Request request = new Request.Builder().url(host.server.baseUrl() + "agent/add_record_image")
                .header("token", account().token).header("auid", account().auid).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(0, JSON.parseObject(response.body().string()).getIntValue("code"));
        }
    }

    /** A plain form POST with the logged-in station's token; fails unless the reply is a success. */
    private JSONObject call(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(host.server.baseUrl() + path)
                .header("token", account().token).header("auid", account().auid).header("tel", account().tel)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject reply = JSON.parseObject(response.body().string());
            assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
            return reply;
        }
    }

    private StationData.Account account() {
        return host.data.findByTel(AppHost.DEMO_TEL);
    }

    private StationData.Parcel parcelByNumber(String number) {
        for (StationData.Parcel p : host.data.parcelsOf(account().auid)) {
            if (p.expressNum.equals(number)) {
                return p;
            }
        }
        throw new AssertionError("no parcel " + number);
    }

    private void login() {
        host.login(host.start(LoginActivity.class));
    }

    // ------------------------------------------------------------------ screen helpers

    private static final int[] KEYS = {R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3,
            R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9};

    private Activity openFromHome(int tile) {
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, tile);
        return host.follow(home);
    }

    /** The URL the web screen loaded, after checking its title. */
    private static String loaded(Activity web, String title) {
        assertTrue(web instanceof WebViewActivity);
        assertTrue(AppHost.texts(web).contains(title));
        return shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    private static RecyclerView list(ExpressageListActivity screen, int page) {
        return ((ExpressageFragment) screen.fragments.get(page)).mRecyclerView;
    }

    /** Taps a tab and waits for its page to show these waybill numbers, in order. */
    private void showTab(ExpressageListActivity screen, int tabId, int page, String... numbers) {
        AppHost.click(screen, tabId);
        assertEquals(page, screen.viewpager.getCurrentItem());
        await(() -> numbers(list(screen, page)).equals(List.of(numbers)));
    }

    /** Chooses a day in the date picker in front and confirms it. */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Presses a button of the list's header. */
    private static void press(RecyclerView list, int id) {
        rowAt(list, 0).findViewById(id).performClick();
        AppHost.idle();
    }

    private boolean toastShown(String text) {
        for (Toast t : shadowOf((Application) host.context).getShownToasts()) {
            if (t.getView() != null && text.equals(((TextView) t.getView().findViewById(R.id.text)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper with its clock moving, so refresh animations (which send the requests) play. */
    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            AppHost.sleep(10);
        }
        throw new AssertionError("condition not reached; server log: " + host.server.requestLog());
    }

    /** The waybill numbers of the parcel rows, in order. */
    private static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String t : column(list, R.id.item_num1)) {
            out.add(t.substring("快递单号：".length(), t.indexOf('(')));
        }
        return out;
    }

    /** The log lines of the detail screen, newest first. */
    private static List<String> logLines(RecyclerView list) {
        return column(list, R.id.item_detail_title);
    }

    /** The text of view id in each row that has one, in order. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(id) != null) {
                out.add(text(row, id));
            }
        }
        return out;
    }

    /** The parcel row of this waybill number, scrolled into view (use it before the next scroll). */
    private static View row(RecyclerView list, String number) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(R.id.item_num1) != null
                    && text(row, R.id.item_num1).startsWith("快递单号：" + number + "(")) {
                return row;
            }
        }
        throw new AssertionError("no row for " + number);
    }

    /** The captions of the row's visible action buttons. */
    private static List<String> actions(View row) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.item_tab_1, R.id.item_tab_2, R.id.item_tab_3, R.id.item_tab_4}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(text(row, id));
            }
        }
        return out;
    }

    /** Scrolls the list to a position and returns the view bound there (null when none). */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Destroys every screen this test opened: their bus subscriptions would otherwise answer the
     * posts of later tests (with requests, loading dialogs and toasts).
     */
    private static void closeScreens() {
        // what the screens have queued runs first, while their views are still there
        AppHost.idle();
        Set<Activity> open = new LinkedHashSet<>();
        for (Stage stage : Stage.values()) {
            if (stage != Stage.DESTROYED) {
                open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
            }
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : open) {
            instrumentation.callActivityOnDestroy(activity);
        }
        AppHost.idle();
    }
}
