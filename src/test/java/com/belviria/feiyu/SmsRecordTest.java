/*
 * Exercises the SMS record screen opened from the home tile, the date-range filter on its first
 * tab, and the search screen. Its view pager holds one SmsRecordFragment per tab, and each
 * fragment asks agent/agentSmsList with its own status. Putting a parcel in sends its SMS, so
 * tests create records with putIn. They wait on the server's request log and the rows' phone
 * texts, not on fixed delays. The helpers read a list row by row, scrolling each row into view,
 * because RecyclerView only binds rows that are on screen.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.home.FindSmsRecordActivity;
import com.belviria.feiyu.ui.home.SmsRecordActivity;
import com.belviria.feiyu.ui.home.fragment.SmsRecordFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * SMS records by status tab and time range, call and resend from a row, and the search by
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsRecordTest {
    /**
     * After loginAndBuySms has bought credit, an SMS to this number succeeds.
     */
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
        // Credit is bought before the parcels go in, so only BAD_TEL's SMS fails.
        loginAndBuySms();
        host.putIn("SF100000000001", OK_TEL, "A");
        host.putIn("SF100000000002", BAD_TEL, "A");

        SmsRecordActivity sms = openSmsRecords();
        // newest first
        host.waitFor(() -> phones(sms, 0).equals(phoneTexts(BAD_TEL, OK_TEL)));

        showTab(sms, R.id.tab_1, 1, OK_TEL);
        View ok = rowWithPhone(list(sms, 1), OK_TEL);
        assertEquals("成功", AppHost.text(ok, R.id.item_status_tv));
        // A successful row keeps its resend button, item_tab_2, hidden.
        assertTrue(ok.findViewById(R.id.item_tab_2).getVisibility() != View.VISIBLE);

        showTab(sms, R.id.tab_2, 2, BAD_TEL);
        View failed = rowWithPhone(list(sms, 2), BAD_TEL);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.item_tab_2).getVisibility());
        // item_tab_1 on a failed row dials the customer. The shadow captures the dial intent
        // without starting any activity.
        failed.findViewById(R.id.item_tab_1).performClick();
        Intent dial = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BAD_TEL, dial.getData().toString());

        // Passing no phones means the fourth tab's list must be empty.
        showTab(sms, R.id.tab_3, 3);
    }

    @Test
    public void resendOfFailedSmsAddsRecordTheListShows() throws Exception {
        host.login();
        // no SMS credit yet: both SMS fail
        host.putIn("SF100000000003", "13900000003", "A");
        host.putIn("SF100000000004", BAD_TEL, "A");
        SmsRecordActivity sms = openSmsRecords();
        // Both failures are listed on the failed tab, newest first.
        showTab(sms, R.id.tab_2, 2, BAD_TEL, "13900000003");

        // Credit arrives only after both SMS failed, so resending to 13900000003 now succeeds,
        // while BAD_TEL still fails because of its number.
        host.data.setBalance(AppHost.DEMO_TEL, 1000);
        host.call("agent/sms_recharge_balance", "price", "10");
        rowWithPhone(list(sms, 2), "13900000003").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> "短信发送成功".equals(AppHost.lastToast()));
        rowWithPhone(list(sms, 2), BAD_TEL).findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> "号码无法接收短信".equals(AppHost.lastToast()));
        // The two first sends plus the two resends make 4 records.
        assertEquals(4, host.data.smsOf(host.account().auid).size());

        // the success tab, opened now, and a pull on the failed tab show the new records
        showTab(sms, R.id.tab_1, 1, "13900000003");
        // The failed tab already held 2 rows, and the failed resend to BAD_TEL adds a third. A
        // pull refresh followed by reopening the tab is what shows it.
        refresh(sms, 2);
        AppHost.click(sms, R.id.tab_2);
        host.waitFor(() -> phones(sms, 2).size() == 3);
    }

    @Test
    public void timeRangeKeepsOnlyThatDaysRecords() throws Exception {
        host.login();
        ZoneId zone = host.data.zone();
        // The three parcels are put in at 23:30 on March 1, at 23:59:30 on March 2 and at 00:00:10
        // on March 3. A range of March 2 to March 2 must keep only the record 30 seconds before
        // midnight, which tests both day edges.
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, 1, 23, 30).atZone(zone).toInstant(), zone));
        host.putIn("SF100000000005", "13900000005", "A");
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, 2, 23, 59, 30).atZone(zone).toInstant(), zone));
        host.putIn("SF100000000006", "13900000006", "A");
        host.data.setClock(Clock.fixed(LocalDateTime.of(2024, 3, 3, 0, 0, 10).atZone(zone).toInstant(), zone));
        host.putIn("SF100000000007", "13900000007", "A");

        SmsRecordActivity sms = openSmsRecords();
        host.waitFor(() -> phones(sms, 0).size() == 3);
        SmsRecordFragment all = (SmsRecordFragment) sms.fragments.get(0);
        all.mFilterTimeTv.performClick();
        // The first pick sets the start date and the second sets the end date.
        AppHost.pickDate(2024, 3, 2);
        AppHost.pickDate(2024, 3, 2);
        host.waitFor(() -> phones(sms, 0).equals(phoneTexts("13900000006")));
        assertEquals("2024-03-02 - 2024-03-02", all.mFilterTimeTv.getText().toString());
    }

    @Test
    public void searchFindsByPhoneAndRefusesEmptyFields() throws Exception {
        host.login();
        host.putIn("SF100000000008", OK_TEL, "A");
        host.putIn("SF100000000009", "13900000009", "A");
        SmsRecordActivity sms = openSmsRecords();
        host.waitFor(() -> phones(sms, 0).size() == 2);
        AppHost.click(sms, R.id.search);
        Activity find = host.follow(sms);
        assertTrue(find instanceof FindSmsRecordActivity);
        RecyclerView found = find.findViewById(R.id.mRecyclerView);
        host.waitFor(() -> find.findViewById(R.id.sms_tel_edt) != null);

        AppHost.type(find, R.id.sms_tel_edt, OK_TEL);
        AppHost.click(find, R.id.btn_ok_in);
        host.waitFor(() -> phones(found).equals(phoneTexts(OK_TEL)));
        // reading every row reached the list's end, which asks for the next page: its answer comes first
        host.waitForRequests("sms_tel=" + OK_TEL, 2);

        // both fields empty: the screen clears the list and asks the server nothing
        int before = host.countRequests("agent/agentSmsList");
        AppHost.type(find, R.id.sms_tel_edt, "");
        AppHost.click(find, R.id.btn_ok_in);
        host.waitFor(() -> phones(found).isEmpty());
        // The pause gives any stray list request time to reach the log before the counts are
        // compared.
        AppHost.sleep(200);
        AppHost.idle();
        assertEquals(before, host.countRequests("agent/agentSmsList"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and buys 200 messages from the cash balance, as the recharge screen does. */
    private void loginAndBuySms() throws Exception {
        host.login();
        host.data.setBalance(AppHost.DEMO_TEL, 1000);
        host.call("agent/sms_recharge_balance", "price", "10");
    }

    /** Home tile → the SMS records screen. */
    private SmsRecordActivity openSmsRecords() {
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, R.id.home_ll_sms_record);
        // follow returns the activity started by the tile click.
        SmsRecordActivity sms = (SmsRecordActivity) host.follow(home);
        // Status 1 is the first page, the all-records tab; the screen asks for it by itself when
        // it opens.
        awaitListRequest(1);
        return sms;
    }

    /** Taps a tab and waits for its page to show these phones. */
    private void showTab(SmsRecordActivity sms, int tabId, int page, String... tels) {
        AppHost.click(sms, tabId);
        // The tab ids map to pages 0 to 3 in the pager.
        assertEquals(page, sms.viewpager.getCurrentItem());
        // The status is the page index plus one; for example, tab_2 is page 2, which asks for
        // "status=3 ".
        awaitListRequest(page + 1);
        host.waitFor(() -> phones(sms, page).equals(phoneTexts(tels)));
    }

    /** Waits until the list of this status was asked for (the refresh animation starts it). */
    private void awaitListRequest(int status) {
        // The trailing space in the match keeps status=1 from also matching a status such as 10.
        host.waitFor(() -> host.server.requestLog().stream()
                .anyMatch(l -> l.contains("agent/agentSmsList status=" + status + " ")));
    }

    /** Pulls the page down, as a user refreshes it. */
    private void refresh(SmsRecordActivity sms, int page) {
        ((SmsRecordFragment) sms.fragments.get(page)).smoothRefreshLayout.autoRefresh();
        // Idling lets the refresh start its list request before the caller goes on.
        AppHost.idle();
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
        // A list with no adapter yet counts as empty instead of throwing.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Header, footer and empty-view positions give null and are skipped, so only SMS rows
            // are collected.
            View row = rowAt(list, i);
            if (row != null) {
                out.add(AppHost.text(row, R.id.item_phone));
            }
        }
        // Scrolling back to position 0 leaves the list at its top, so later clicks and reads start
        // from the first row.
        rowAt(list, 0);
        return out;
    }

    /** The SMS row with this phone, scrolled into view. */
    private static View rowWithPhone(RecyclerView list, String tel) {
        // If no row has this phone the lookup fails the test with the number in the message. The
        // adapter must already be set.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && AppHost.text(row, R.id.item_phone).equals("电话号码：" + tel)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + tel);
    }

    /** Scrolls the list to a position and returns its SMS row (null for header, footer, empty view). */
    private static View rowAt(RecyclerView list, int position) {
        View row = AppHost.rowAt(list, position);
        // A row without item_phone is a header, a footer or the empty view, not an SMS row.
        return row == null || row.findViewById(R.id.item_phone) == null ? null : row;
    }
}
