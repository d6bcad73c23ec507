package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.adapter.ExpressageAdapter;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.ExpressageListActivity;
import com.belviria.feiyu.ui.expressage.MoveExpressageActivity;
import com.belviria.feiyu.ui.expressage.ReturnExpressageActivity;
import com.belviria.feiyu.ui.expressage.fragment.ExpressageFragment;
import com.belviria.feiyu.ui.home.PutawayActivity;
import com.belviria.feiyu.ui.home.StrandedInActivity;
import com.belviria.feiyu.ui.login.LoginActivity;
import com.belviria.feiyu.utils.UIController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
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

/**
 * Jobs 17 and 19-23: the row actions that change a parcel (resending its SMS, shelving, handling
 * with a reason, putting a wrongly taken parcel back, moving it) and the stranded-parcel list.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageParcelActionsTest {
    private static final String TEL = "13900000002";

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        closeScreens();
        host.stop();
    }

    // ------------------------------------------------------------------ job 17

    @Test
    public void resendAddsAnSmsRecordAndAFailureSaysWhy() throws Exception {
        login();
        String pid = putIn("SF100000000021", "A");
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        showTab(screen, R.id.tab_2, 2, "SF100000000021");
        int before = host.data.smsOf(account().auid).size();

        // no SMS credit: refused with the reason
        row(list(screen, 2), "SF100000000021").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> toastShown("短信余额不足"));
        assertTrue(toastShown("短信发送失败！"));

        host.data.setBalance(AppHost.DEMO_TEL, 1000);
        call("agent/sms_recharge_balance", "price", "10");
        row(list(screen, 2), "SF100000000021").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> toastShown("短信发送成功"));
        List<StationData.SmsRecord> sms = host.data.smsOf(account().auid);
        assertEquals(before + 2, sms.size());
        StationData.SmsRecord last = sms.get(sms.size() - 1);
        assertEquals(pid, last.pid);
        assertEquals(StationData.SMS_SUCCESS, last.status);
    }

    // ------------------------------------------------------------------ job 19

    @Test
    public void shelvingGivesTheWaitingParcelACodeAndRefusesItTwice() throws Exception {
        login();
        String pid = putIn("SF100000000041", null);
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        showTab(screen, R.id.tab_1, 1, "SF100000000041");
        row(list(screen, 1), "SF100000000041").findViewById(R.id.item_tab_3).performClick();
        PutawayActivity putaway = (PutawayActivity) host.follow(screen);
        RecyclerView header = putaway.mRecyclerView;
        assertEquals("SF100000000041", text(rowAt(header, 0), R.id.sancode_code));

        press(header, R.id.btn);
        assertTrue(toastShown("请选择存货架号"));
        press(header, R.id.save_tv_num);
        pick(1);
        press(header, R.id.save_tv_floor);
        pick(1);
        assertEquals("B", text(rowAt(header, 0), R.id.save_tv_num));
        press(header, R.id.btn);
        host.waitFor(() -> StationData.STATE_IN_STOCK.equals(parcel(pid).state));
        StationData.Parcel p = parcel(pid);
        assertEquals("B", p.rackNum);
        assertEquals("2", p.floorNum);
        assertTrue(p.pcode.startsWith("B-2-"));
        assertEquals(pid, host.data.smsOf(account().auid).get(0).pid);
        host.waitFor(() -> shownWith(R.id.pop_num) != null);
        Dialog done = shownWith(R.id.pop_num);
        assertEquals(p.pcode, ((TextView) done.findViewById(R.id.pop_num)).getText().toString());
        done.findViewById(R.id.pop_btn).performClick();

        // the lists follow: no longer waiting, now in storage
        await(() -> numbers(list(screen, 1)).isEmpty());
        showTab(screen, R.id.tab_2, 2, "SF100000000041");
        assertEquals("快递编号：" + p.pcode, text(row(list(screen, 2), "SF100000000041"), R.id.item_num2));

        press(header, R.id.btn);
        host.waitFor(() -> toastShown("该包裹已上架，取件码" + p.pcode));
    }

    // ------------------------------------------------------------------ job 20

    @Test
    public void handlingNeedsAReasonAndTakesTheParcelOut() throws Exception {
        login();
        String pid = putIn("SF100000000042", "A");
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        showTab(screen, R.id.tab_2, 2, "SF100000000042");
        row(list(screen, 2), "SF100000000042").findViewById(R.id.item_tab_4).performClick();
        ReturnExpressageActivity handle = (ReturnExpressageActivity) host.follow(screen);
        assertTrue(AppHost.texts(handle).containsAll(List.of("取快递", "SF100000000042", TEL, parcel(pid).pcode)));

        AppHost.click(handle, R.id.btn);
        assertTrue(toastShown("请选择原因"));
        AppHost.click(handle, R.id.tv_reason);
        pick(1);
        assertEquals("收件人拒收", handle.tvReason.getText().toString());
        AppHost.click(handle, R.id.btn);
        host.waitFor(handle::isFinishing);
        assertTrue(toastShown("处理成功"));
        assertEquals(StationData.STATE_HANDED_OUT, parcel(pid).state);
        assertEquals("收件人拒收", parcel(pid).reason);

        await(() -> numbers(list(screen, 2)).isEmpty());
        showTab(screen, R.id.tab_4, 4, "SF100000000042");
    }

    // ------------------------------------------------------------------ job 21

    @Test
    public void restoringPutsATakenParcelBackAndAStaleRowIsRefused() throws Exception {
        login();
        String first = putIn("SF100000000043", "A");
        String second = putIn("SF100000000044", "A");
        String code = parcel(first).pcode;
        call("agent/put_off_storage", "ids", first + "," + second);
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        showTab(screen, R.id.tab_3, 3, "SF100000000044", "SF100000000043");

        row(list(screen, 3), "SF100000000043").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> toastShown("再入库成功"));
        assertEquals(StationData.STATE_IN_STOCK, parcel(first).state);
        assertEquals(code, parcel(first).pcode);
        await(() -> numbers(list(screen, 3)).equals(List.of("SF100000000044")));
        showTab(screen, R.id.tab_2, 2, "SF100000000043");

        // another counter put the second one back meanwhile: its row's tap is refused
        call("agent/restore_storage", "pid", second);
        AppHost.click(screen, R.id.tab_3);
        row(list(screen, 3), "SF100000000044").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> toastShown("该包裹仍在库中，无需再入库"));
    }

    // ------------------------------------------------------------------ job 22

    @Test
    public void moveButtonStaysHiddenButItsScreenMovesTheParcel() throws Exception {
        login();
        String pid = putIn("SF100000000045", "A");
        ExpressageListActivity screen = (ExpressageListActivity) openFromHome(R.id.home_ll_list);
        showTab(screen, R.id.tab_2, 2, "SF100000000045");
        assertTrue(row(list(screen, 2), "SF100000000045").findViewById(R.id.item_tab_1).getVisibility() != View.VISIBLE);

        PutawayPackageBean.PackageBean bean = ((ExpressageAdapter) list(screen, 2).getAdapter()).getData().get(0);
        UIController.toMoveExpressageActivity(screen, bean);
        MoveExpressageActivity move = (MoveExpressageActivity) host.follow(screen);
        assertEquals("A", move.saveEtNum.getText().toString());
        assertEquals("1", move.saveEtFloor.getText().toString());
        AppHost.click(move, R.id.move_et_floor);
        assertTrue(toastShown("请先选择货架号"));
        AppHost.click(move, R.id.btn);
        assertTrue(toastShown("请选择要移动到的存货架号"));
        AppHost.click(move, R.id.move_et_num);
        pick(2);
        AppHost.click(move, R.id.btn);
        assertTrue(toastShown("请选择要移动到的货架层号"));
        AppHost.click(move, R.id.move_et_floor);
        pick(2);
        AppHost.click(move, R.id.btn);
        host.waitFor(move::isFinishing);

        StationData.Parcel p = parcel(pid);
        assertEquals("C", p.rackNum);
        assertEquals("3", p.floorNum);
        assertTrue(toastShown("移动成功，新取件码" + p.pcode));
        await(() -> text(row(list(screen, 2), "SF100000000045"), R.id.item_num2).equals("快递编号：" + p.pcode));
    }

    // ------------------------------------------------------------------ job 23

    @Test
    public void strandedListShowsShelvedParcelsPastTheHoldingTimeAsTheHomeCounterDoes() throws Exception {
        login();
        long holding = Duration.ofDays(host.data.settings.strandedDays).toMillis();
        putInAgo(holding + 3_600_000L, "SF100000000051", "A");
        // two minutes short of the holding time: not yet stranded, though stored on that day
        putInAgo(holding - 120_000L, "SF100000000052", "A");
        putInAgo(2 * holding, "SF100000000053", null);
        call("agent/put_off_storage", "ids", putInAgo(2 * holding, "SF100000000054", "A"));
        host.data.setClock(Clock.systemDefaultZone());

        MainActivity home = host.start(MainActivity.class);
        host.waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.ziliu_storeroom)).getText().toString()));
        AppHost.click(home, R.id.home_ll_stranded_in_a);
        StrandedInActivity stranded = (StrandedInActivity) host.follow(home);
        assertTrue(AppHost.texts(stranded).contains("滞留件"));
        await(() -> numbers(stranded.mRecyclerView).equals(List.of("SF100000000051")));
    }

    // ------------------------------------------------------------------ helpers

    private void login() {
        host.login(host.start(LoginActivity.class));
    }

    private StationData.Account account() {
        return host.data.findByTel(AppHost.DEMO_TEL);
    }

    private StationData.Parcel parcel(String pid) {
        return host.data.findParcel(account().auid, pid);
    }

    /** Puts a parcel in through the server's put-in route, on floor 1 of rack (null: no shelf); its pid. */
    private String putIn(String number, String rack) throws Exception {
        return call("agent/put_storage_v2", "comcode", "shunfeng", "client_tel", TEL, "express_num", number,
                "rack_num", rack == null ? "" : rack, "floor_num", rack == null ? "" : "1")
                .getJSONObject("data").getString("pid");
    }

    /** Puts a parcel in with the server's clock set this long before now. */
    private String putInAgo(long ms, String number, String rack) throws Exception {
        host.data.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(-ms)));
        return putIn(number, rack);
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

    private Activity openFromHome(int tile) {
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, tile);
        return host.follow(home);
    }

    private static RecyclerView list(ExpressageListActivity screen, int page) {
        return ((ExpressageFragment) screen.fragments.get(page)).mRecyclerView;
    }

    /** Taps a tab and waits for its page to show these waybill numbers, in order. */
    private void showTab(ExpressageListActivity screen, int tabId, int page, String... numbers) {
        AppHost.click(screen, tabId);
        await(() -> numbers(list(screen, page)).equals(List.of(numbers)));
    }

    /** Waits for the server's answer to open a list picker, then picks row i. */
    private void pick(int i) {
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(i);
        AppHost.idle();
    }

    /** Presses a button of the list's header. */
    private static void press(RecyclerView list, int id) {
        rowAt(list, 0).findViewById(id).performClick();
        AppHost.idle();
    }

    /** The showing dialog that holds a view with this id, or null. */
    private static Dialog shownWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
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
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(R.id.item_num1) != null) {
                String t = text(row, R.id.item_num1);
                out.add(t.substring("快递单号：".length(), t.indexOf('(')));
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

    /** Scrolls the list to a position and returns the view bound there (null when none). */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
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
