/*
 * Shows the SMS balance count in a header above a paged list of balance records, optionally
 * filtered by a month picked in the header. Pull-to-refresh resets page to 1 and disables
 * load-more, while load-more increments page and disables pull-to-refresh, so the two do not run
 * together. Both call agent_agent_sms_balance with mouth and page, and onNetWorkResult and
 * onDataProcessed each re-enable both. onDataProcessed replaces mList on page 1, appends on later
 * pages, and ends load-more when a page comes back empty. The header button opens RechargeActivity
 * in mode 2, and a "pay" event on RxBus triggers a refresh.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.AccountBalanceAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AccountBalanceBean;
import com.belviria.feiyu.decoration.DividerItemDecoration;
import com.belviria.feiyu.rx.ErrorBean;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSBalanceActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    /**
     * Header text for the SMS balance count, assigned in getView and updated on every reply.
     */
    public TextView smsBalanceText;
    /**
     * Holds the RxBus subscription until onDestroy disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    private AccountBalanceAdapter mAdapter;
    /**
     * Shared in place with the adapter, so clear/addAll followed by notifyDataSetChanged updates
     * the list without creating a new adapter.
     */
    private List<AccountBalanceBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number, reset by refresh and incremented by load-more.
     */
    private int page = 1;
    /**
     * Month filter. It is null until the user picks a month and is passed to the request as it
     * stands.
     */
    private String mouth;
    /**
     * Picker state: the selected month, the start bound set in getView, and an end bound fixed at
     * the time the activity is constructed.
     */
    private Calendar mYearSelectedDate = Calendar.getInstance();
    private Calendar mYearStartDate = Calendar.getInstance();
    private Calendar mYearEndDate = Calendar.getInstance();

    private View.OnClickListener getListener() {
        return view -> handleClick(view);
    }

    /**
     * Inflates the balance header, hides two of its views and reuses the withdraw button as the
     * recharge entry.
     */
    private View getView(int layoutId, View.OnClickListener listener) {
        View v = getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        v.findViewById(R.id.tv_rmb).setVisibility(View.GONE);
        v.findViewById(R.id.tv_hint).setVisibility(View.GONE);
        Button button = v.findViewById(R.id.btn_withdraw);
        button.setVisibility(View.VISIBLE);
        smsBalanceText = v.findViewById(R.id.tv_price);
        v.findViewById(R.id.tv_select).setOnClickListener(listener);
        v.findViewById(R.id.btn_withdraw).setOnClickListener(listener);
        // This is the earliest date the picker allows.
        mYearStartDate.set(1995, Calendar.SEPTEMBER, 27);
        // The button keeps the id btn_withdraw, which handleClick maps to opening the recharge
        // screen.
        button.setText("充值");
        button.setOnClickListener(listener);
        return v;
    }

    private void initAdapter() {
        mAdapter = new AccountBalanceAdapter(mList);
        // The header must be added before setAdapter.
        mAdapter.addHeaderView(getView(R.layout.headview_account_balance, getListener()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initView2() {
        setTitle("短信余额", true);
    }

    @Override
    public void initListener() {
        // Needs mAdapter, which initAdapter creates inside initData2, so this must run after
        // initData2.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                smoothRefreshLayout.setEnabled(false);
                httpHelper.agent_agent_sms_balance(mouth,page,SMSBalanceActivity.this,SMSBalanceActivity.this);
            }
        }, mRecyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // A refresh always restarts from page 1, and onDataProcessed clears the old rows
                // for that page.
                page =1;
                mAdapter.setEnableLoadMore(false);
                httpHelper.agent_agent_sms_balance(mouth,page,SMSBalanceActivity.this,SMSBalanceActivity.this);
            }
        });
        // Events are delivered on the main thread; only the string "pay", posted by
        // RechargeActivity after a payment, triggers a refresh.
        RxBusHelper.doOnMainThread(String.class, disposables, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String event) {
                if(event.equals("pay")){
                    smoothRefreshLayout.autoRefresh();
                }
            }
            @Override
            public void onError(ErrorBean errorBean) {

            }
        });
    }

    @Override
    public void initData2() {
        // The layout manager is set before initAdapter attaches the adapter.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smsbalance;
    }

    @Override
    public void onNetWorkResult(String apiUrl, String msg, JSONObject jsonObject) {
        // Re-enables both loading paths that refresh and load-more switched off.
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
    }

    @Override
    public void onDataProcessed(JSONObject data, String apiUrl, boolean result) {
        try {
            mAdapter.setEnableLoadMore(true);
            smoothRefreshLayout.setEnabled(true);
            AccountBalanceBean accountBalanceBean = ParseUtils.parseJsonObject(data.getString("data"), AccountBalanceBean.class);
            smsBalanceText.setText(accountBalanceBean.getSms_balance()+"条");
            // Page 1 clears the list: a refresh made after page 3 reloads starting from page 1 and
            // keeps none of the earlier rows.
            if (page == 1) {
                mList.clear();
            }
            // A non-empty page is appended and load-more stays active. An empty page ends
            // load-more, and on page 1 the list is left empty.
            if (accountBalanceBean.getList()!=null && accountBalanceBean.getList().size() > 0) {
                mList.addAll(accountBalanceBean.getList());
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the date so the picker reopens on it, and formats it as a four-digit year, a dash and
     * a two-digit month. autoRefresh then runs the refresh listener, which resets page to 1.
     */
    private void onDateSelected(Date date, View v) {
        mYearSelectedDate.setTime(date);
        mouth = new SimpleDateFormat("yyyy-MM").format(date);
        smoothRefreshLayout.autoRefresh();
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select://选择时间
                // The picker is limited to the range between mYearStartDate and mYearEndDate and
                // opens on the last selected date.
                PickerUtil.showTimePickerView(context, true, true, false, mYearStartDate, mYearEndDate, mYearSelectedDate,
                        (date, view) -> onDateSelected(date, view));
                break;
            case R.id.btn_withdraw://充值
                // Mode 2 is RechargeActivity's non-balance-recharge mode. A successful payment
                // there posts "pay", which refreshes this screen.
                UIController.toRechargeActivity(context,2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus events from reaching the destroyed activity.
        disposables.dispose();
    }
}
