/*
 * Drives the mail-out order screens under Robolectric from the home tile onward and checks both
 * what the list tabs show and what the server lists for each order state. Orders are made the way
 * a user would make them: `create` opens the form, `fill` walks its sender, receiver and
 * parcel-type pickers, and the test waits for the form to close. `openApply` then takes a waybill
 * number for one row. Loading is asynchronous, so every check polls through `host.waitFor` instead
 * of reading once. The server side is read back through `serverOrders`, where state "1" holds
 * orders still waiting and state "3" holds orders that have a number.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belviria.feiyu.ui.home.AddPostExpressageActivity;
import com.belviria.feiyu.ui.home.PostExpressageApplyActivity;
import com.belviria.feiyu.ui.home.PostExpressageDetailActivity;
import com.belviria.feiyu.ui.home.PostExpressageListActivity;
import com.belviria.feiyu.ui.home.fragment.PostExpressageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * The mail-out orders: the list by state and days, the 寄件下单 form, taking a waybill number
 * and the order's detail after it. Printing is PrinterTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class MailOrderTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host, and
     * `tearDown` stops it afterwards.
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        host.grant(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void twoOrdersFromTheFormWaitUnderTheFirstTab() throws IOException {
        PostExpressageListActivity list = openList();
        String sender = create(list, "王寄", "13700000001", 1, 0, 1, 4, "");
        assertEquals("浙江省-杭州市-西湖区", sender);
        create(list, "赵寄", "13700000002", 4, 1, 2, 4, "2500");
        // The list shows the newest order first, so the second order created (赵寄) sits above the
        // first.
        host.waitFor(() -> names(tab(list, 0)).equals(Arrays.asList("赵寄", "王寄")));

        // The server also lists newest first, so index 1 is the 王寄 order, made with receiver picks
        // 1/0/1 and parcel type 4.
        JSONObject first = serverOrders("1").getJSONObject(1);
        assertEquals("西湖区", first.getString("m_sender_area"));
        assertEquals("徐汇区", first.getString("m_receive_area"));
        assertEquals("数码产品", first.getString("m_package_type_name"));
        // The first order was sent with an empty weight, and the server stores it as 1. The second
        // order's "2500" comes back unchanged.
        assertEquals(1, first.getIntValue("m_weight"));
        assertEquals(2500, serverOrders("1").getJSONObject(0).getIntValue("m_weight"));
        assertEquals(Arrays.asList("取号", "取号"), buttons(tab(list, 0)));

        AppHost.click(list, R.id.tab_1);
        // The other two tabs have no orders, so each one only shows its empty-hint row.
        host.waitFor(() -> emptyShown(tab(list, 1)));
        AppHost.click(list, R.id.tab_2);
        host.waitFor(() -> emptyShown(tab(list, 2)));
    }

    @Test
    public void formWithAnEmptyRequiredFieldIsRefusedBeforeTheServer() {
        PostExpressageListActivity list = openList();
        AddPostExpressageActivity form = openForm(list);
        fill(form, "王寄", "13700000001", 1, 0, 3, 2, "");
        // Two spaces are enough to make the zipcode count as empty, so a blank made of whitespace
        // is refused like a missing value.
        AppHost.type(form, R.id.receiver_zipcode, "  ");
        AppHost.click(form, R.id.btn);
        assertEquals("信息不完整！", AppHost.lastToast());
        assertFalse(form.isFinishing());
        assertTrue(form.btn.isClickable());
        // The pause gives any asynchronous submit time to reach the server before the request
        // count is checked.
        AppHost.sleep(100);
        assertEquals(0, host.countRequests("agent/mailingPackageProcess"));
    }

    @Test
    public void listKeepsTheChosenDaysAndARefreshDropsThem() {
        PostExpressageListActivity list = openList();
        // Today's date is taken before the clock is shifted, so it is the real day and not the
        // offset one.
        LocalDate today = LocalDate.now(host.data.zone());
        // With the clock moved back three days, 旧寄 is created three days before 新寄. The clock is
        // set back to normal before the second order is made.
        host.data.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-3)));
        create(list, "旧寄", "13700000001", 0, 0, 0, 1, "");
        host.data.setClock(Clock.systemDefaultZone());
        create(list, "新寄", "13700000002", 0, 0, 1, 1, "");
        PostExpressageFragment waiting = tab(list, 0);
        host.waitFor(() -> names(waiting).size() == 2);

        pickDays(waiting, today, today);
        host.waitFor(() -> names(waiting).equals(Arrays.asList("新寄")));
        assertEquals(today + " - " + today, waiting.mFilterTimeTv.getText().toString());

        // A range from ten to five days ago covers neither order, because they were made three
        // days ago and today.
        pickDays(waiting, today.minusDays(10), today.minusDays(5));
        host.waitFor(() -> emptyShown(waiting));

        // A pull-to-refresh drops the day filter, so both orders come back and the label returns
        // to its prompt text.
        waiting.smoothRefreshLayout.autoRefresh();
        host.waitFor(() -> names(waiting).equals(Arrays.asList("新寄", "旧寄")));
        assertEquals("选择时间", waiting.mFilterTimeTv.getText().toString());
    }

    @Test
    public void takingANumberMovesTheOrderOnAndItsDetailShowsTheNumber() throws IOException {
        PostExpressageListActivity list = openList();
        create(list, "王寄", "13700000001", 1, 0, 0, 1, "");
        create(list, "赵寄", "13700000002", 2, 1, 2, 2, "");
        host.waitFor(() -> names(tab(list, 0)).size() == 2);

        PostExpressageApplyActivity apply = openApply(list, "王寄");
        // The apply screen shows the sender's address as province, city, district and street
        // joined without separators.
        assertTrue(AppHost.texts(apply).contains("浙江省杭州市西湖区文三路1号"));
        AppHost.type(apply, R.id.price, "12.5");
        AppHost.click(apply, R.id.post_expressage_btn);
        host.waitFor(apply::isFinishing);

        JSONObject billed = serverOrders("3").getJSONObject(0);
        assertEquals("王寄", billed.getString("m_sender"));
        assertEquals("SF", billed.getString("m_express"));
        // The price typed as "12.5" is stored as 1250, which is the amount times 100.
        assertEquals(1250, billed.getIntValue("m_price"));
        String number = billed.getString("m_express_num");
        assertTrue(number, number.matches("SF\\d{13}"));
        // Only 赵寄 is left in state "1" once 王寄 has its number.
        assertEquals(1, serverOrders("1").size());

        Activity detail = host.follow(apply);
        assertTrue(detail instanceof PostExpressageDetailActivity);
        TextView shown = detail.findViewById(R.id.expressage_num_tv);
        host.waitFor(() -> number.equals(shown.getText().toString()));
        assertEquals("顺丰速运", ((TextView) detail.findViewById(R.id.et_order_name)).getText().toString());
        assertEquals("订单编号：" + billed.getString("m_num"),
                ((TextView) detail.findViewById(R.id.expressage_order_num_tv)).getText().toString());

        host.waitFor(() -> names(tab(list, 0)).equals(Arrays.asList("赵寄")));
        AppHost.click(list, R.id.tab_1);
        host.waitFor(() -> names(tab(list, 1)).equals(Arrays.asList("王寄")));
        // In the second tab the row's button reads 详情 instead of 取号.
        assertEquals(Arrays.asList("详情"), buttons(tab(list, 1)));
    }

    @Test
    public void applyIsRefusedWithoutAPriceAndWhenTheNumberWasTakenElsewhere() throws IOException {
        PostExpressageListActivity list = openList();
        create(list, "王寄", "13700000001", 1, 0, 0, 1, "");
        host.waitFor(() -> names(tab(list, 0)).size() == 1);
        PostExpressageApplyActivity apply = openApply(list, "王寄");

        // Tapping submit with no price typed is refused on the screen, so no apply_kdnbill request
        // is sent.
        AppHost.click(apply, R.id.post_expressage_btn);
        assertEquals("信息不完整！", AppHost.lastToast());
        AppHost.sleep(100);
        assertEquals(0, host.countRequests("agent/apply_kdnbill"));

        // another counter of the station takes the number first
        String id = serverOrders("1").getJSONObject(0).getString("id");
        // Takes a number for the same order directly through the server with another company and
        // price, so the order already has a number when the screen submits.
        String taken = host.call("agent/apply_kdnbill", "id", id, "expressId", "2", "price", "8")
                .getJSONObject("data").getString("m_express_num");
        AppHost.type(apply, R.id.price, "12");
        AppHost.click(apply, R.id.post_expressage_btn);
        // The screen shows the number that was already taken in its refusal, stays open and starts
        // nothing.
        host.waitFor(() -> ("该订单已取号：" + taken).equals(AppHost.lastToast()));
        assertFalse(apply.isFinishing());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ screens

    /** Logs in, then opens the mail-out list from its home tile. */
    private PostExpressageListActivity openList() {
        PostExpressageListActivity list =
                (PostExpressageListActivity) host.open(host.home(), R.id.home_ll_post_expressage);
        // On a fresh host the waiting tab has no orders, so its empty hint shows once the first
        // load has finished.
        host.waitFor(() -> emptyShown(tab(list, 0)));
        return list;
    }

    /** The list's add button; returns the form once its area tree and parcel types are in. */
    private AddPostExpressageActivity openForm(PostExpressageListActivity list) {
        // The request counts are read before the click, so the waits below look for this form's
        // own requests and not those of earlier forms.
        int cities = host.countRequests("agent/city_json");
        int types = host.countRequests("agent/package_type");
        AppHost.click(list, R.id.add_post_express);
        AddPostExpressageActivity form = (AddPostExpressageActivity) host.follow(list);
        host.waitForRequests("agent/city_json", cities + 1);
        host.waitForRequests("agent/package_type", types + 1);
        // The latest dialog at this point is the form's loading dialog. The form is returned only
        // after it closes, and the sleep plus idle let any UI work still queued run first.
        Dialog loading = ShadowDialog.getLatestDialog();
        host.waitFor(() -> !loading.isShowing());
        AppHost.sleep(50);
        AppHost.idle();
        return form;
    }

    /**
     * Fills the form: the sender area as the picker offers it (the station's own), the receiver
     * area and parcel type by their positions in the pickers. Returns the sender area shown.
     */
    private String fill(AddPostExpressageActivity form, String sender, String senderTel, int province, int city,
                        int district, int type, String weight) {
        AppHost.click(form, R.id.sender_area);
        // For each of the three sender levels the item the picker already has checked is clicked,
        // so the sender area is whatever the picker preselects and is never chosen by the test.
        for (int level = 0; level < 3; level++) {
            AlertDialog step = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(step).clickOnItem(step.getListView().getCheckedItemPosition());
            AppHost.idle();
        }
        AppHost.click(form, R.id.receiver_area);
        for (int position : new int[]{province, city, district}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
            AppHost.idle();
        }
        AppHost.click(form, R.id.package_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
        AppHost.idle();
        AppHost.type(form, R.id.sender_name, sender);
        AppHost.type(form, R.id.sender_tel, senderTel);
        AppHost.type(form, R.id.sender_address, "文三路1号");
        AppHost.type(form, R.id.sender_zipcode, "310012");
        AppHost.type(form, R.id.receiver_name, "李收");
        AppHost.type(form, R.id.receiver_tel, "13600000002");
        AppHost.type(form, R.id.receiver_address, "南京东路2号");
        AppHost.type(form, R.id.receiver_zipcode, "200001");
        // The weight may be an empty string and is typed as given.
        AppHost.type(form, R.id.express_weight, weight);
        return form.sender_area.getText().toString();
    }

    /** A whole order through the form; returns the sender area it was sent with. */
    private String create(PostExpressageListActivity list, String sender, String senderTel, int province, int city,
                          int district, int type, String weight) {
        AddPostExpressageActivity form = openForm(list);
        String area = fill(form, sender, senderTel, province, city, district, type, weight);
        AppHost.click(form, R.id.btn);
        // The form closes itself only after a successful submit, so this wait stands for the order
        // being accepted.
        host.waitFor(form::isFinishing);
        return area;
    }

    /** Taps 取号 on the sender's row and picks the first company the screen offers. */
    private PostExpressageApplyActivity openApply(PostExpressageListActivity list, String sender) {
        PostExpressageFragment waiting = tab(list, 0);
        // The row is found by the sender's name, and its `item_tab_1` view is the 取号 button that
        // `buttons` reads. A sender that is not in the tab gives index -1.
        AppHost.rowAt(waiting.mRecyclerView, names(waiting).indexOf(sender))
                .findViewById(R.id.item_tab_1).performClick();
        PostExpressageApplyActivity apply = (PostExpressageApplyActivity) host.follow(list);
        // The company choice appears as soon as the apply screen opens. Its first entry must be
        // 顺丰速运, and that pick is what the server later records as "SF".
        AlertDialog companies = host.shownAlert();
        assertEquals("顺丰速运", companies.getListView().getAdapter().getItem(0).toString());
        shadowOf(companies).clickOnItem(0);
        AppHost.idle();
        assertEquals("顺丰速运", apply.et_order_name.getText().toString());
        return apply;
    }

    /** Picks a start day, then an end day, in the tab's two date dialogs. */
    private static void pickDays(PostExpressageFragment tab, LocalDate from, LocalDate to) {
        // The tap opens the start-day dialog. Answering it with `from` leads to the end-day
        // dialog, which is answered with `to`.
        tab.mFilterTimeTv.performClick();
        for (LocalDate day : new LocalDate[]{from, to}) {
            AppHost.pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        }
    }

    // ------------------------------------------------------------------ the list

    private static PostExpressageFragment tab(PostExpressageListActivity list, int position) {
        return (PostExpressageFragment) list.fragments.get(position);
    }

    /** The senders of the tab's rows, top to bottom. */
    private static List<String> names(PostExpressageFragment tab) {
        return AppHost.column(tab.mRecyclerView, R.id.item_from_name);
    }

    private static List<String> buttons(PostExpressageFragment tab) {
        return AppHost.column(tab.mRecyclerView, R.id.item_tab_1);
    }

    private static boolean emptyShown(PostExpressageFragment tab) {
        RecyclerView rows = tab.mRecyclerView;
        // The tab's views may not exist yet while polling, so the nulls are checked first. The
        // empty state is drawn as the adapter's first row, which holds `empty_hint_tv`.
        return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && AppHost.rowAt(rows, 0).findViewById(R.id.empty_hint_tv) != null;
    }

    // ------------------------------------------------------------------ the server

    /** The station's orders in this state as the server lists them, newest first. */
    private JSONArray serverOrders(String state) throws IOException {
        JSONObject reply = host.post("agent/mailing_order_list", "state", state, "page", "1");
        // A reply with code 901 is read as no orders and gives an empty array, so the nested data
        // is never read. Only page 1 is fetched.
        return reply.getIntValue("code") == 901 ? new JSONArray() : reply.getJSONObject("data").getJSONArray("data");
    }
}
