/*
 * Drives the parcel list's row actions through the app's real screens against an in-process
 * server, then checks both what the user sees (toasts, rows, dialogs) and what the server stored
 * in StationData. Each test logs in, puts parcels in with host.putIn, opens the list from home and
 * calls showTab, which waits until a tab lists the expected numbers before any row button is
 * tapped. host.follow picks up the screen a tap started. waitFor polls, because server replies
 * land after the tap returns. tearDown closes every screen before stopping the host, so each test
 * begins on an empty server.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviria.feiyu.adapter.ExpressageAdapter;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.ExpressageListActivity;
import com.belviria.feiyu.ui.expressage.MoveExpressageActivity;
import com.belviria.feiyu.ui.expressage.ReturnExpressageActivity;
import com.belviria.feiyu.ui.home.PutawayActivity;
import com.belviria.feiyu.ui.home.StrandedInActivity;
import com.belviria.feiyu.utils.UIController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.util.List;

import server.StationData;

/**
 * The row actions that change a parcel (resending its SMS, shelving, handling with a reason,
 * putting a wrongly taken parcel back, moving it) and the stranded-parcel list.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageParcelActionsTest {
    private static final String TEL = "13900000002";

    /**
     * JUnit builds a new instance for every test method, so each test gets its own host and server
     * data.
     */
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        AppHost.closeScreens();
        host.stop();
    }

    @Test
    public void resendAddsAnSmsRecordAndAFailureSaysWhy() throws Exception {
        host.login();
        // Rack "A" puts the parcel straight on a shelf, so it is in stock; the pid keys later
        // lookups through parcel().
        String pid = host.putIn("SF100000000021", TEL, "A").pid;
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        host.showTab(screen, R.id.tab_2, 2, "SF100000000021");
        // The count is taken before any tap because both the refused send and the successful one
        // add a record, which is why the end expects before + 2.
        int before = host.data.smsOf(host.account().auid).size();

        // no SMS credit: refused with the reason
        AppHost.row(AppHost.list(screen, 2), "SF100000000021").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> AppHost.toastShown("短信余额不足"));
        // The refusal shows two toasts, the server's reason and a generic failure, and both must
        // be there.
        assertTrue(AppHost.toastShown("短信发送失败！"));

        // Cash must exist before buying SMS credit: setBalance adds 1000 cents (10.00, as in the
        // Mine tests), and the recharge call then spends the 10 on credit.
        host.data.setBalance(AppHost.DEMO_TEL, 1000);
        host.call("agent/sms_recharge_balance", "price", "10");
        // The row is looked up again rather than reused, since the list may have rebound its views
        // since the first tap.
        AppHost.row(AppHost.list(screen, 2), "SF100000000021").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> AppHost.toastShown("短信发送成功"));
        List<StationData.SmsRecord> sms = host.data.smsOf(host.account().auid);
        assertEquals(before + 2, sms.size());
        // Records are appended, so the last one belongs to the successful resend.
        StationData.SmsRecord last = sms.get(sms.size() - 1);
        assertEquals(pid, last.pid);
        assertEquals(StationData.SMS_SUCCESS, last.status);
    }

    @Test
    public void shelvingGivesTheWaitingParcelACodeAndRefusesItTwice() throws Exception {
        host.login();
        // A null rack leaves the parcel waiting for a shelf, which is what puts it on tab 1.
        String pid = host.putIn("SF100000000041", TEL, null).pid;
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        host.showTab(screen, R.id.tab_1, 1, "SF100000000041");
        AppHost.row(AppHost.list(screen, 1), "SF100000000041").findViewById(R.id.item_tab_3).performClick();
        PutawayActivity putaway = (PutawayActivity) host.follow(screen);
        // The shelving form lives in the first row of this RecyclerView, so every press goes
        // through that header row.
        RecyclerView header = putaway.mRecyclerView;
        assertEquals("SF100000000041", AppHost.text(AppHost.rowAt(header, 0), R.id.sancode_code));

        // Saving before a shelf is picked is refused on the screen itself.
        AppHost.press(header, R.id.btn);
        assertTrue(AppHost.toastShown("请选择存货架号"));
        AppHost.press(header, R.id.save_tv_num);
        // pick(1) chooses the second option in each picker: shelf "B", then floor "2", as the
        // server record below confirms.
        host.pick(1);
        AppHost.press(header, R.id.save_tv_floor);
        host.pick(1);
        assertEquals("B", AppHost.text(AppHost.rowAt(header, 0), R.id.save_tv_num));
        AppHost.press(header, R.id.btn);
        host.waitFor(() -> StationData.STATE_IN_STOCK.equals(parcel(pid).state));
        StationData.Parcel p = parcel(pid);
        assertEquals("B", p.rackNum);
        assertEquals("2", p.floorNum);
        // The pick-up code starts with shelf and floor, so B and 2 give a code beginning "B-2-".
        assertTrue(p.pcode.startsWith("B-2-"));
        // Shelving sends the recipient an SMS, and it is this account's first record.
        assertEquals(pid, host.data.smsOf(host.account().auid).get(0).pid);
        // The confirmation dialog appears after the server replies, so it is polled for and then
        // dismissed with its own button.
        host.waitFor(() -> shownWith(R.id.pop_num) != null);
        Dialog done = shownWith(R.id.pop_num);
        assertEquals(p.pcode, ((TextView) done.findViewById(R.id.pop_num)).getText().toString());
        done.findViewById(R.id.pop_btn).performClick();

        // the lists follow: no longer waiting, now in storage
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 1)).isEmpty());
        host.showTab(screen, R.id.tab_2, 2, "SF100000000041");
        assertEquals("快递编号：" + p.pcode,
                AppHost.text(AppHost.row(AppHost.list(screen, 2), "SF100000000041"), R.id.item_num2));

        // The form is still open for the same parcel; pressing save again reaches the server,
        // which refuses and quotes the code it already gave.
        AppHost.press(header, R.id.btn);
        host.waitFor(() -> AppHost.toastShown("该包裹已上架，取件码" + p.pcode));
    }

    @Test
    public void handlingNeedsAReasonAndTakesTheParcelOut() throws Exception {
        host.login();
        String pid = host.putIn("SF100000000042", TEL, "A").pid;
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        host.showTab(screen, R.id.tab_2, 2, "SF100000000042");
        AppHost.row(AppHost.list(screen, 2), "SF100000000042").findViewById(R.id.item_tab_4).performClick();
        ReturnExpressageActivity handle = (ReturnExpressageActivity) host.follow(screen);
        // Before any action, the handling screen shows the action title, the number, the phone and
        // the current code.
        assertTrue(AppHost.texts(handle).containsAll(List.of("取快递", "SF100000000042", TEL, parcel(pid).pcode)));

        // Submitting with no reason is refused locally.
        AppHost.click(handle, R.id.btn);
        assertTrue(AppHost.toastShown("请选择原因"));
        AppHost.click(handle, R.id.tv_reason);
        // Index 1 in the reason picker is the rejected-by-recipient reason, which is then stored
        // on the parcel.
        host.pick(1);
        assertEquals("收件人拒收", handle.tvReason.getText().toString());
        AppHost.click(handle, R.id.btn);
        // The screen finishes only after the server accepts, so its finishing is the signal to
        // check the parcel.
        host.waitFor(handle::isFinishing);
        assertTrue(AppHost.toastShown("处理成功"));
        assertEquals(StationData.STATE_HANDED_OUT, parcel(pid).state);
        assertEquals("收件人拒收", parcel(pid).reason);

        // The handled parcel leaves the stock tab and must appear on tab 4.
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 2)).isEmpty());
        host.showTab(screen, R.id.tab_4, 4, "SF100000000042");
    }

    @Test
    public void restoringPutsATakenParcelBackAndAStaleRowIsRefused() throws Exception {
        host.login();
        String first = host.putIn("SF100000000043", TEL, "A").pid;
        String second = host.putIn("SF100000000044", TEL, "A").pid;
        String code = parcel(first).pcode;
        // The ids are comma-joined, so both parcels are taken out in one call.
        host.call("agent/put_off_storage", "ids", first + "," + second);
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        // Tab 3 lists newest first, so 044 comes before 043.
        host.showTab(screen, R.id.tab_3, 3, "SF100000000044", "SF100000000043");

        AppHost.row(AppHost.list(screen, 3), "SF100000000043").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> AppHost.toastShown("再入库成功"));
        assertEquals(StationData.STATE_IN_STOCK, parcel(first).state);
        // Restoring keeps the code the parcel had before it was taken out.
        assertEquals(code, parcel(first).pcode);
        host.waitFor(() -> AppHost.numbers(AppHost.list(screen, 3)).equals(List.of("SF100000000044")));
        host.showTab(screen, R.id.tab_2, 2, "SF100000000043");

        // another counter put the second one back meanwhile: its row's tap is refused
        host.call("agent/restore_storage", "pid", second);
        AppHost.click(screen, R.id.tab_3);
        AppHost.row(AppHost.list(screen, 3), "SF100000000044").findViewById(R.id.item_tab_2).performClick();
        host.waitFor(() -> AppHost.toastShown("该包裹仍在库中，无需再入库"));
    }

    @Test
    public void moveScreenMovesTheParcelAfterItsOwnChecks() throws Exception {
        host.login();
        String pid = host.putIn("SF100000000045", TEL, "A").pid;
        ExpressageListActivity screen = (ExpressageListActivity) host.openFromHome(R.id.home_ll_list);
        host.showTab(screen, R.id.tab_2, 2, "SF100000000045");
        // The bean comes from the adapter's data, since the screen is opened directly instead of
        // from a row.
        PutawayPackageBean.PackageBean bean =
                ((ExpressageAdapter) AppHost.list(screen, 2).getAdapter()).getData().get(0);
        // Stock rows keep the move button hidden, so the move screen is started with the
        // UIController call a row would make.
        UIController.toMoveExpressageActivity(screen, bean);
        MoveExpressageActivity move = (MoveExpressageActivity) host.follow(screen);
        // The form starts at the parcel's current place, A-1.
        assertEquals("A", move.saveEtNum.getText().toString());
        assertEquals("1", move.saveEtFloor.getText().toString());
        // The floor picker refuses to open until a target shelf is chosen.
        AppHost.click(move, R.id.move_et_floor);
        assertTrue(AppHost.toastShown("请先选择货架号"));
        // Save checks the shelf first, then the floor, each with its own toast.
        AppHost.click(move, R.id.btn);
        assertTrue(AppHost.toastShown("请选择要移动到的存货架号"));
        AppHost.click(move, R.id.move_et_num);
        host.pick(1);
        AppHost.click(move, R.id.btn);
        assertTrue(AppHost.toastShown("请选择要移动到的货架层号"));
        AppHost.click(move, R.id.move_et_floor);
        host.pick(2);
        // another shelf drops the floor picked on the last one
        AppHost.click(move, R.id.move_et_num);
        // Index 2 picks shelf "C", and changing the shelf clears the floor chosen before.
        host.pick(2);
        assertEquals("", move.moveEtFloor.getText().toString());
        AppHost.click(move, R.id.move_et_floor);
        // Index 2 on the new floor list gives "3", so the parcel ends at C-3.
        host.pick(2);
        AppHost.click(move, R.id.btn);
        host.waitFor(move::isFinishing);

        StationData.Parcel p = parcel(pid);
        assertEquals("C", p.rackNum);
        assertEquals("3", p.floorNum);
        assertTrue(AppHost.toastShown("移动成功，新取件码" + p.pcode));
        // The list screen behind the move screen refreshes its row to show the new code.
        host.waitFor(() -> AppHost.text(AppHost.row(AppHost.list(screen, 2), "SF100000000045"), R.id.item_num2)
                .equals("快递编号：" + p.pcode));
    }

    @Test
    public void strandedListShowsShelvedParcelsPastTheHoldingTimeAsTheHomeCounterDoes() throws Exception {
        host.login();
        // The holding time is turned from the server's setting in days into milliseconds, so the
        // offsets below compare in the same unit.
        long holding = Duration.ofDays(host.data.settings.strandedDays).toMillis();
        // One hour past the holding time, this shelved parcel is stranded.
        putInAgo(holding + 3_600_000L, "SF100000000051", "A");
        // two minutes short of the holding time: not yet stranded, though stored on that day
        putInAgo(holding - 120_000L, "SF100000000052", "A");
        // It is old enough, but with no rack it is still waiting for a shelf, so it is not
        // counted.
        putInAgo(2 * holding, "SF100000000053", null);
        // This one is old and shelved but taken out at once, so it drops out too; putInAgo returns
        // the pid the call needs.
        host.call("agent/put_off_storage", "ids", putInAgo(2 * holding, "SF100000000054", "A"));
        // Every putInAgo moved the server clock back, so it is reset to now before the screens
        // compare ages.
        host.data.setClock(Clock.systemDefaultZone());

        MainActivity home = host.start(MainActivity.class);
        // The home counter shows 1, matching the single parcel in the list below.
        host.waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.ziliu_storeroom)).getText().toString()));
        AppHost.click(home, R.id.home_ll_stranded_in_a);
        StrandedInActivity stranded = (StrandedInActivity) host.follow(home);
        host.waitFor(() -> AppHost.numbers(stranded.mRecyclerView).equals(List.of("SF100000000051")));
    }

    // ------------------------------------------------------------------ helpers

    private StationData.Parcel parcel(String pid) {
        // Parcels are looked up by the logged-in account and pid, straight from the server's data.
        return host.data.findParcel(host.account().auid, pid);
    }

    /** Puts a parcel in with the server's clock set this long before now. */
    private String putInAgo(long ms, String number, String rack) throws Exception {
        // The offset is negative, so the server stamps the parcel ms before now; the clock stays
        // shifted until it is set again.
        host.data.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(-ms)));
        return host.putIn(number, TEL, rack).pid;
    }

    /** The showing dialog that holds a view with this id, or null. */
    private static Dialog shownWith(int id) {
        // Robolectric keeps dialogs that were shown even after they are dismissed, so isShowing
        // filters those out; the first match wins, and null means none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }
}
