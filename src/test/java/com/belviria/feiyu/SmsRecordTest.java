package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.home.FindSmsRecordActivity;
import com.belviria.feiyu.ui.home.SmsRecordActivity;
import com.belviria.feiyu.ui.home.fragment.SmsRecordFragment;
import com.belviria.feiyu.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StationData;

/**
 * Jobs 25-26: SMS records by status tab and time range, call and resend from a row, and the
 * search by phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsRecordTest {
    private static final String OK_TEL = "13900000002";
    /** The stand-in server fails every SMS to a number starting with 100. */
    private static final String BAD_TEL = "10012345678";

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void tabsShowRecordsByStatusAndFailedRowCalls() throws Exception {
        loginAndBuySms();
        putIn("SF100000000001", OK_TEL);
        putIn("SF100000000002", BAD_TEL);
        // one delivered SMS costs one message of the 200 bought
        assertEquals(199, account().smsAmount);

        SmsRecordActivity sms = openSmsRecords();
        assertTrue(AppHost.texts(sms).containsAll(List.of("全部", "成功", "失败", "未返回")));
        // newest first
        await(() -> phones(sms, 0).equals(phoneTexts(BAD_TEL, OK_TEL)));

        showTab(sms, R.id.tab_1, 1, OK_TEL);
        View ok = rowWithPhone(list(sms, 1), OK_TEL);
        assertEquals("成功", text(ok, R.id.item_status_tv));
        assertTrue(ok.findViewById(R.id.item_tab_2).getVisibility() != View.VISIBLE);

        showTab(sms, R.id.tab_2, 2, BAD_TEL);
        View failed = rowWithPhone(list(sms, 2), BAD_TEL);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.item_tab_2).getVisibility());
        failed.findViewById(R.id.item_tab_1).performClick();
        Intent dial = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BAD_TEL, dial.getData().toString());

        showTab(sms, R.id.tab_3, 3);
    }

    @Test
    public void resendOfFailedSmsAddsRecordTheListShows() throws Exception {
        login();
        // no SMS credit yet: both SMS fail
        putIn("SF100000000003", "13900000003");
        putIn("SF100000000004", BAD_TEL);
        SmsRecordActivity sms = openSmsRecords();
        showTab(sms, R.id.tab_2, 2, BAD_TEL, "13900000003");

        host.data.setBalance(AppHost.DEMO_TEL, 1000);
        call("agent/sms_recharge_balance", "price", "10");
        rowWithPhone(list(sms, 2), "13900000003").findViewById(R.id.item_tab_2).performClick();
        await(() -> "短信发送成功".equals(AppHost.lastToast()));
        rowWithPhone(list(sms, 2), BAD_TEL).findViewById(R.id.item_tab_2).performClick();
        await(() -> "号码无法接收短信".equals(AppHost.lastToast()));
        assertEquals(4, host.data.smsOf(account().auid).size());

        // the success tab, opened now, and a pull on the failed tab show the new records
        showTab(sms, R.id.tab_1, 1, "13900000003");
        refresh(sms, 2);
        AppHost.click(sms, R.id.tab_2);
        await(() -> phones(sms, 2).size() == 3);
    }

    @Test
    public void timeRangeKeepsOnlyThatDaysRecords() throws Exception {
        login();
        ZoneId zone = host.data.zone();
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, 1, 23, 30).atZone(zone).toInstant(), zone));
        putIn("SF100000000005", "13900000005");
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, 2, 23, 59, 30).atZone(zone).toInstant(), zone));
        putIn("SF100000000006", "13900000006");
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, 3, 0, 0, 10).atZone(zone).toInstant(), zone));
        putIn("SF100000000007", "13900000007");

        SmsRecordActivity sms = openSmsRecords();
        await(() -> phones(sms, 0).size() == 3);
        SmsRecordFragment all = (SmsRecordFragment) sms.fragments.get(0);
        all.mFilterTimeTv.performClick();
        pickDate(2024, 3, 2);
        pickDate(2024, 3, 2);
        await(() -> phones(sms, 0).equals(phoneTexts("13900000006")));
        assertEquals("2024-03-02 - 2024-03-02", all.mFilterTimeTv.getText().toString());
    }

    @Test
    public void searchFindsByPhoneAndRefusesEmptyFields() throws Exception {
        login();
        putIn("SF100000000008", OK_TEL);
        putIn("SF100000000009", "13900000009");
        SmsRecordActivity sms = openSmsRecords();
        await(() -> phones(sms, 0).size() == 2);
        AppHost.click(sms, R.id.search);
        Activity find = host.follow(sms);
        assertTrue(find instanceof FindSmsRecordActivity);
        RecyclerView found = find.findViewById(R.id.mRecyclerView);
        await(() -> find.findViewById(R.id.sms_tel_edt) != null);

        AppHost.type(find, R.id.sms_tel_edt, OK_TEL);
        AppHost.click(find, R.id.btn_ok_in);
        await(() -> phones(found).equals(phoneTexts(OK_TEL)));

        // both fields empty: the screen clears the list and asks the server nothing
        int before = host.countRequests("agent/agentSmsList");
        AppHost.type(find, R.id.sms_tel_edt, "");
        AppHost.click(find, R.id.btn_ok_in);
        await(() -> phones(found).isEmpty());
        AppHost.sleep(200);
        AppHost.idle();
        assertEquals(before, host.countRequests("agent/agentSmsList"));
    }

    // ------------------------------------------------------------------ helpers

    private StationData.Account account() {
        return host.data.findByTel(AppHost.DEMO_TEL);
    }

    private void login() {
        host.login(host.start(LoginActivity.class));
    }

    /** Logs in and buys 200 messages from the cash balance, as the recharge screen does. */
    private void loginAndBuySms() throws Exception {
        login();
        host.data.setBalance(AppHost.DEMO_TEL, 1000);
        call("agent/sms_recharge_balance", "price", "10");
        assertEquals(200, account().smsAmount);
    }

    /** Puts a parcel on shelf A floor 1 through the server's put-in route. */
    private void putIn(String expressNum, String tel) throws Exception {
        call("agent/put_storage_v2", "comcode", "shunfeng", "client_tel", tel, "express_num", expressNum,
                "rack_num", "A", "floor_num", "1");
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

    /** Home tile → the SMS records screen. */
    private SmsRecordActivity openSmsRecords() {
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, R.id.home_ll_sms_record);
        SmsRecordActivity sms = (SmsRecordActivity) host.follow(home);
        awaitListRequest(1);
        return sms;
    }

    /** Taps a tab and waits for its page to show these phones. */
    private void showTab(SmsRecordActivity sms, int tabId, int page, String... tels) {
        AppHost.click(sms, tabId);
        assertEquals(page, sms.viewpager.getCurrentItem());
        awaitListRequest(page + 1);
        await(() -> phones(sms, page).equals(phoneTexts(tels)));
    }

    /** Waits until the list of this status was asked for (the refresh animation starts it). */
    private void awaitListRequest(int status) {
        await(() -> host.server.requestLog().stream()
                .anyMatch(l -> l.contains("agent/agentSmsList status=" + status + " ")));
    }

    /** Pulls the page down, as a user refreshes it. */
    private void refresh(SmsRecordActivity sms, int page) {
        ((SmsRecordFragment) sms.fragments.get(page)).smoothRefreshLayout.autoRefresh();
        AppHost.idle();
    }

    /** Chooses a day in the date picker in front and confirms it. */
    private void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * Like host.waitFor, but lets the main looper's clock run too, so the refresh layout's
     * animations (which start the list requests) play.
     */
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

    private static RecyclerView list(SmsRecordActivity sms, int page) {
        return ((SmsRecordFragment) sms.fragments.get(page)).mRecyclerView;
    }

    private static List<String> phones(SmsRecordActivity sms, int page) {
        return phones(list(sms, page));
    }

    private static List<String> phoneTexts(String... tels) {
        List<String> out = new ArrayList<>();
        for (String tel : tels) {
            out.add("电话号码：" + tel);
        }
        return out;
    }

    /** The phone line of every SMS row of the list, in order. */
    private static List<String> phones(RecyclerView list) {
        List<String> out = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = rowAt(list, i);
            if (row != null) {
                out.add(text(row, R.id.item_phone));
            }
        }
        rowAt(list, 0);
        return out;
    }

    /** The SMS row with this phone, scrolled into view. */
    private static View rowWithPhone(RecyclerView list, String tel) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && text(row, R.id.item_phone).equals("电话号码：" + tel)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + tel);
    }

    /** Scrolls the list to a position and returns its SMS row (null for header, footer, empty view). */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemView.findViewById(R.id.item_phone) == null) {
            return null;
        }
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
