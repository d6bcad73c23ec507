/*
 * Checks the Mine tab and the screens it leads to against the in-process server: the profile, SMS
 * credit and its refusals, cash and SMS histories, top-ups, bank cards, training videos, settings
 * and the location service. account is the server's own record, so tests set station fields and
 * balances on it directly and read the results back from it. Several tests move the server clock
 * so ledger entries fall in a chosen month, which is why tearDown resets the clock before stopping
 * the host. frames() and footerVisible let posted work and scrolling happen before a button is
 * checked. The native graphics mode and phone-sized screen let RecyclerViews lay out real rows.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviria.feiyu.base.WebViewActivity;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.service.AdvertisingService;
import com.belviria.feiyu.service.BootstartService;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.home.MineDataActivity;
import com.belviria.feiyu.ui.home.SettingActivity;
import com.belviria.feiyu.ui.mine.AccountBalanceActivity;
import com.belviria.feiyu.ui.mine.AddBankCardActivity;
import com.belviria.feiyu.ui.mine.MyBankCardActivity;
import com.belviria.feiyu.ui.mine.RechargeActivity;
import com.belviria.feiyu.ui.mine.SMSBalanceActivity;
import com.belviria.feiyu.ui.mine.SchoolActivity;
import com.belviria.feiyu.ui.mine.SchoolVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import server.StationData;

/**
 * The Mine tab and its links, the station profile, SMS credit and its refusals, the
 * cash and SMS histories with a top-up through Alipay (which ends unpaid here), bank cards,
 * the training videos and the settings page. A phone-sized screen, so the lists have room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class MineTest {
    private final AppHost host = new AppHost();
    /**
     * The account object is taken once and shared with the server, so changes the server makes
     * show up in its fields.
     */
    private final StationData.Account account = host.account();

    @After
    public void tearDown() {
        // The clock goes back to real time before the host stops, since some tests leave it fixed
        // or offset.
        host.data.setClock(Clock.systemDefaultZone());
        host.stop();
    }

    /** The second menu item, behind the login gate, shows the server's account and links. */
    @Test
    public void mineTabShowsServerBalanceAndOpensLinks() {
        // Balances are in cents: 1250 shows as "12.50".
        host.data.setBalance(AppHost.DEMO_TEL, 1250);
        MainActivity home = openMine();
        List<String> texts = AppHost.texts(home);
        // The message lists every text on screen, so a failure shows what was there instead.
        assertTrue(texts.toString(), texts.contains("账号：" + account.auid));
        assertTrue(texts.toString(), texts.contains("现金余额：12.50"));
        assertTrue(texts.toString(), texts.contains("短信条数：0"));

        RecyclerView links = home.findViewById(R.id.mRecyclerView);
        // Row 1 of the links list is the privacy policy; row 0, tapped next, is the user
        // agreement.
        assertEquals("隐私政策", rowText(links, 1, R.id.item_tv_title));
        AppHost.rowAt(links, 0).findViewById(R.id.item_ll_tab).performClick();
        Activity web = host.follow(home);
        assertTrue(web instanceof WebViewActivity);
        // The web screen gets its URL as an extra built from the server's base URL.
        assertEquals(host.server.baseUrl() + "web/agreement", web.getIntent().getStringExtra("url"));
        assertTrue(AppHost.texts(web).contains("用户协议"));
    }

    /** The profile screen shows the station as stored at login and by the Mine tab. */
    @Test
    public void profileShowsStoredStation() {
        // These are set before openMine logs in, so the login and Mine replies carry them into the
        // app's stored station.
        account.buildingName = "幸福里驿站";
        account.linkMan = "王小明";
        account.linkIdcard = "110101199001011234";
        account.area = "幸福里小区";
        account.serviceIntro = "包裹代收";
        account.rechargeInfo = "短信0.05元/条";
        MainActivity home = openMine();
        AppHost.click(home, R.id.user_account_tv);
        Activity profile = host.follow(home);
        assertTrue(profile instanceof MineDataActivity);
        List<String> texts = AppHost.texts(profile);
        for (String s : new String[]{"我的资料", "幸福里驿站", "王小明", "110101199001011234", "幸福里小区",
                "包裹代收", "短信0.05元/条"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
    }

    /** SMS credit refusals: the server's (balance short) and the screen's own (no options loaded). */
    @Test
    public void smsRechargeRefusals() {
        RechargeActivity recharge = openSmsRecharge(openMine());
        // type_yue picks payment from the cash balance, which is zero here, so the server refuses.
        AppHost.click(recharge, R.id.type_yue);
        // The toast count is taken first so the wait ends on the server's new toast, not an older
        // one.
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(recharge, R.id.btn_confirm);
        host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("账户余额不足，当前余额0.00元", AppHost.lastToast());
        // After the refusal the screen stays open and no credit is added.
        assertFalse(recharge.isFinishing());
        assertEquals(0, account.smsAmount);

        // With no options on the server, a fresh recharge screen of the same SMS kind (code 2)
        // loads nothing to choose.
        host.data.settings.smsOptions.clear();
        RechargeActivity empty = host.start(RechargeActivity.class, rechargeIntent(2));
        // Two info requests: one from the first screen, one from this one.
        host.waitForRequests("agent/sms_recharge_info", 2);
        footerVisible(empty);
        AppHost.click(empty, R.id.btn_confirm);
        assertEquals("信息获取失败，请检查网络后刷新页面。", AppHost.lastToast());
        // The short sleep gives any wrongly sent request time to reach the server before the
        // counts are checked.
        AppHost.sleep(100);
        // The single balance request is the one refused earlier; this screen sent none and made no
        // pay request.
        assertEquals(1, host.countRequests("agent/sms_recharge_balance"));
        assertEquals(0, host.countRequests("agent/pay_info"));
    }

    /** The training list comes from the server and opens a video screen on its URL. */
    @Test
    public void trainingVideoOpensOnServerUrl() throws Exception {
        // Arbitrary bytes stored as the video file, which must come back unchanged when
        // downloaded.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        host.data.addSchoolVideo("入库操作演示", clip, "putin.mp4", null, null);
        MainActivity home = openMine();
        AppHost.click(home, R.id.mine_ll_school);
        SchoolActivity school = (SchoolActivity) host.follow(home);
        host.waitForRequests("agent/xuetang_url", 1);
        RecyclerView list = school.findViewById(R.id.mRecyclerView);
        assertEquals("入库操作演示", rowText(list, 0, R.id.video_name_tv));
        AppHost.rowAt(list, 0).performClick();

        Activity video = host.follow(school);
        assertTrue(video instanceof SchoolVideoActivity);
        assertTrue(AppHost.texts(video).contains("入库操作演示"));
        // The player view wraps a VideoView, whose shadow records the URI it was given.
        String url = shadowOf(videoView(((SchoolVideoActivity) video).videoPlayerView)).getVideoURIString();
        assertTrue(url, url.startsWith(host.server.baseUrl() + "files/"));
        // The URL is opened for real against the in-process server, proving it serves the stored
        // bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(clip, in.readAllBytes());
        }
    }

    /**
     * The SMS history's recharge button, paid from the cash balance, refreshes
     * that history; the cash history shows the purchase, and an SMS the server sends is charged.
     */
    @Test
    public void historiesFollowPurchaseAndSms() throws Exception {
        host.login();
        // 5000 cents gives 50.00 in cash to pay for credit from.
        host.data.setBalance(AppHost.DEMO_TEL, 5000);
        SMSBalanceActivity sms = host.start(SMSBalanceActivity.class);
        host.waitForRequests("agent/agent_sms_balance", 1);
        assertEquals("0条", AppHost.text(sms, R.id.tv_price));
        AppHost.click(sms, R.id.btn_withdraw);
        RechargeActivity recharge = (RechargeActivity) host.follow(sms);
        // Code 2 marks the recharge screen as the SMS kind.
        assertEquals(2, recharge.getIntent().getIntExtra("code", 0));
        host.waitFor(() -> AppHost.texts(recharge).contains("10元"));
        footerVisible(recharge);
        AppHost.click(recharge, R.id.type_yue);
        AppHost.click(recharge, R.id.btn_confirm);
        host.waitFor(recharge::isFinishing);
        assertEquals("充值成功", AppHost.lastToast());
        // The SMS screen refreshes itself once the recharge screen closes: 10 yuan of credit buys
        // 200 SMS.
        host.waitFor(() -> "200条".equals(AppHost.text(sms, R.id.tv_price)));
        RecyclerView smsList = sms.findViewById(R.id.mRecyclerView);
        // Row 0 is the header, so the first history entry is row 1.
        assertEquals("余额购买短信 10.00元", rowText(smsList, 1, R.id.item_title));
        assertEquals("+200条", rowText(smsList, 1, R.id.item_price));

        // Adding a record on the server stands for an SMS sent to that phone, and it charges one
        // SMS of credit.
        StationData.SmsRecord record = new StationData.SmsRecord();
        record.auid = account.auid;
        record.tel = "13900000002";
        host.data.addSms(record);
        AccountBalanceActivity cash = host.start(AccountBalanceActivity.class);
        host.waitForRequests("agent/agent_balance", 1);
        // 50.00 less the 10.00 spent on credit leaves 40.00.
        assertEquals("40.00", AppHost.text(cash, R.id.tv_price));
        RecyclerView cashList = cash.findViewById(R.id.mRecyclerView);
        assertEquals("购买短信200条", rowText(cashList, 1, R.id.item_title));
        assertEquals("-10.00", rowText(cashList, 1, R.id.item_price));

        SMSBalanceActivity again = host.start(SMSBalanceActivity.class);
        // A fresh SMS screen shows the credit after the charge: 200 − 1 = 199.
        host.waitFor(() -> "199条".equals(AppHost.text(again, R.id.tv_price)));
        assertEquals("短信通知 13900000002", rowText(again.findViewById(R.id.mRecyclerView), 1, R.id.item_title));
    }

    /** The cash history by page (load more appends) and by the month picked. */
    @Test
    public void cashHistoryPagesAndMonthPicker() throws Exception {
        host.login();
        // The clock is fixed before setBalance so its adjustment entry is dated in the month
        // picked later, then reset so the ten entries below are dated now.
        host.data.setClock(Clock.fixed(Instant.parse("2024-03-15T02:00:00Z"), ZoneId.of("Asia/Shanghai")));
        host.data.setBalance(AppHost.DEMO_TEL, 2000);
        host.data.setClock(Clock.systemDefaultZone());
        // Ten entries of 100 cents on top of the 2000 adjustment give 3000 cents, shown as
        // "30.00".
        for (int i = 1; i <= 10; i++) {
            host.data.addLedger(account, StationData.LEDGER_CASH, 100, "入账" + i);
        }
        AccountBalanceActivity cash = host.start(AccountBalanceActivity.class);
        host.waitForRequests("agent/agent_balance", 1);
        RecyclerView list = cash.findViewById(R.id.mRecyclerView);
        // Entries are newest first, so row 1 is the tenth and row 10 the first; the first page
        // holds those ten.
        assertEquals("入账10", rowText(list, 1, R.id.item_title));
        assertEquals("入账1", rowText(list, 10, R.id.item_title));
        // Scrolling to the last row triggers load more, and the second page appends the older
        // adjustment as row 11.
        AppHost.rowAt(list, list.getAdapter().getItemCount() - 1);
        host.waitForRequests("agent/agent_balance", 2);
        assertEquals("余额调整", rowText(list, 11, R.id.item_title));
        assertEquals("30.00", rowText(list, 0, R.id.tv_price));

        // The month picker sits in the header row, and pickDate chooses its month.
        AppHost.rowAt(list, 0).findViewById(R.id.tv_select).performClick();
        AppHost.pickDate(2024, 3, 1);
        // The wait matches the request carrying the month filter, since the list reloads through
        // it.
        host.waitForRequests("month=2024-03", 1);
        assertEquals("余额调整", rowText(list, 1, R.id.item_title));
        // Only the adjustment falls in that month, and its 2000 cents show as "+20.00".
        assertEquals("+20.00", rowText(list, 1, R.id.item_price));
        AppHost.rowAt(list, list.getAdapter().getItemCount() - 1);
        host.waitForRequests("month=2024-03", 2);
        // Three items are left: the header, the single entry and the footer, which now says there
        // is no more data.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(cash).contains("没有更多数据了"));
    }

    /** The cash top-up takes a typed amount and goes to Alipay, which ends unpaid. */
    @Test
    public void cashTopUpWithTypedAmountEndsUnpaid() {
        host.login();
        AccountBalanceActivity cash = host.start(AccountBalanceActivity.class);
        host.waitForRequests("agent/agent_balance", 1);
        AppHost.click(cash, R.id.btn_withdraw);
        RechargeActivity recharge = (RechargeActivity) host.follow(cash);
        host.waitFor(() -> AppHost.texts(recharge).contains("50元"));
        footerVisible(recharge);
        // A typed amount overrides the listed options: 66.6 becomes 6660 cents on the order.
        AppHost.type(recharge, R.id.et_input, "66.6");
        AppHost.click(recharge, R.id.btn_confirm);
        host.waitFor(() -> "支付失败".equals(AppHost.lastToast()));
        StationData.PayOrder order = host.data.payOrders.get(0);
        assertEquals(StationData.PAY_BALANCE, order.type);
        assertEquals(6660, order.cents);
        // The payment never completes here, so the order exists but no cash is added.
        assertEquals(0, account.balanceCents);
    }

    /** The card list and the add-card form's own checks, then the code countdown. */
    @Test
    public void bankCardFormChecksItsFields() {
        MyBankCardActivity cards = host.start(MyBankCardActivity.class);
        // Frames let the list settle before the add row is tapped.
        frames();
        AppHost.click(cards, R.id.add_card_title_ll);
        AddBankCardActivity add = (AddBankCardActivity) host.follow(cards);
        // Each save checks fields in order and names the first one missing, the holder here.
        AppHost.click(add, R.id.btn_confirm);
        assertEquals("请输入持卡人", AppHost.lastToast());
        AppHost.type(add, R.id.et_name, "王小明");
        AppHost.type(add, R.id.et_num, "6222020200001234567");
        AppHost.type(add, R.id.et_kaifuhang, "工商银行幸福里支行");
        // With holder, card number and bank filled in, the next missing field is the phone.
        frames();
        AppHost.click(add, R.id.btn_confirm);
        assertEquals("请输入预留电话", AppHost.lastToast());
        frames();
        TextView code = add.findViewById(R.id.tv_getcode);
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(add, R.id.tv_getcode);
        // With no phone, requesting a code shows exactly one toast and leaves the button enabled.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请输入预留电话", AppHost.lastToast());
        assertTrue(code.isEnabled());
        frames();
        AppHost.type(add, R.id.et_phone, "13900000002");
        AppHost.click(add, R.id.tv_getcode);
        // With a phone, the button starts a 120-second countdown and disables itself.
        assertEquals("剩（120S)", code.getText().toString());
        assertFalse(code.isEnabled());
    }

    /** Settings show the server's links and version, offer a newer build, and log out. */
    @Test
    public void settingsLinksVersionAndLogout() {
        host.login();
        SettingActivity settings = host.start(SettingActivity.class);
        host.waitForRequests("agent/center_info", 1);
        assertEquals("用户协议", rowText(settings.findViewById(R.id.mRecyclerView), 0, R.id.item_tv_title));
        // The version label reflects the installed build, shown with a "v" prefix.
        assertEquals("v1.3.9-UP", AppHost.text(settings, R.id.mine_tv_is_version));
        AppHost.click(settings, R.id.mine_ll_version);
        host.waitForRequests("agent/check_version", 1);
        // With the server's version unchanged, the check says the app is up to date.
        assertEquals("您已经是最新新版本了", AppHost.lastToast());
        // Raising the server's version makes the next check offer an update in a dialog, which is
        // then dismissed.
        host.data.settings.versionCode = 22;
        host.data.settings.versionName = "1.4.0-UP";
        frames();
        AppHost.click(settings, R.id.mine_ll_version);
        host.waitForRequests("agent/check_version", 2);
        assertTrue(AppHost.texts(settings).toString(), AppHost.texts(settings).contains("发现新版本V1.4.0-UP"));
        ShadowDialog.getLatestDialog().dismiss();

        frames();
        AppHost.click(settings, R.id.mine_ll_exit);
        // button1 is the dialog's positive button, which confirms logging out.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppHost.idle();
        assertTrue(settings.isFinishing());
        // Logout clears the stored user as well as closing the screen.
        assertNull(CommonFunction.getUser(host.context));
    }

    // ------------------------------------------------------------------ helpers

    /** Home → Mine tab → login gate → logged in → Mine tab with the server's data in. */
    private MainActivity openMine() {
        MainActivity home = host.start(MainActivity.class);
        // Opening Mine while logged out hits the login gate; logging in there returns to home.
        host.login(host.gate(home, R.id.navigation_dashboard));
        // The count taken before the click lets the wait match the request this click makes.
        int before = host.countRequests("agent/center_info");
        AppHost.click(home, R.id.navigation_dashboard);
        host.waitForRequests("agent/center_info", before + 1);
        host.waitFor(() -> AppHost.texts(home).contains("账号：" + account.auid));
        frames();
        return home;
    }

    /** Mine → 短信充值 → the recharge screen with its options and the pay tiles in view. */
    private RechargeActivity openSmsRecharge(MainActivity home) {
        AppHost.click(home, R.id.mine_ll_sms_recharge);
        RechargeActivity recharge = (RechargeActivity) host.follow(home);
        assertEquals(2, recharge.getIntent().getIntExtra("code", 0));
        host.waitFor(() -> AppHost.texts(recharge).contains("10元"));
        footerVisible(recharge);
        return recharge;
    }

    private Intent rechargeIntent(int code) {
        return new Intent(host.context, RechargeActivity.class).putExtra("code", code);
    }

    /** Scrolls the recharge list to its footer (confirm button and pay tiles), as a user would. */
    private static void footerVisible(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Binding the last row scrolls the list to it, so the footer with the confirm button and
        // pay tiles exists.
        AppHost.rowAt(list, list.getAdapter().getItemCount() - 1);
    }

    /** Background parts: consent starts the location service; it starts BootstartService and saves a fix. */
    @Test
    public void consentStartsLocationServiceThatSavesTheFix() throws Exception {
        Activity splash = host.launch();
        // Accepting the consent dialog on the splash screen is what starts the location service.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        AppHost.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AdvertisingService.class.getName(), started.getComponent().getClassName());

        // Permissions and a GPS fix are in place before the service is created, so it has a
        // location to save.
        host.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = host.context.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        // Robolectric only records startService calls, so the service is created by hand from the
        // recorded intent.
        Robolectric.buildService(AdvertisingService.class, started).create();
        Intent boot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BootstartService.class.getName(), boot.getComponent().getClassName());
        // The saved location is stored as strings, and polling waits for the service to write it.
        host.waitFor(() -> "30.25".equals(CommonFunction.getLocLatData(host.context)));
        assertEquals("120.15", CommonFunction.getLocLonData(host.context));
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) AppHost.rowAt(list, position).findViewById(id)).getText().toString();
    }

    private static VideoView videoView(ViewGroup group) {
        // Only direct children are searched; a missing VideoView fails the test with an
        // AssertionError.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof VideoView) {
                return (VideoView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no video view");
    }

    private static void frames() {
        // Advancing the main looper by 20 ms runs posted work and short delays without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
