/*
 * Shows an account balance screen: a header holding the balance, a hint text, a month selector and
 * a withdraw button, above a paged list of balance records. initData2 builds the list and its
 * header. initListener then ties pull-to-refresh, load-more and a bus event to one request,
 * agent_agent_balance, which sends the current month and page. Results come back through
 * onDataProcessed, which fills the header and either replaces or extends the list. Refresh and
 * load-more each disable the other while a request is out, and the result handlers turn both back
 * on.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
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

/**
 * 账户金额
 */

public class AccountBalanceActivity extends BaseActivity {


    /**
     * Holds the bus subscription made in initListener; it is disposed in onDestroy so events stop
     * reaching a finished screen.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    private AccountBalanceAdapter mAdapter;
    /**
     * Backing list shared with the adapter; onDataProcessed clears it for page 1 and appends later
     * pages to it.
     */
    private List<AccountBalanceBean.ListBean> mList = new ArrayList<>();
    /**
     * Page number sent with each request: refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Current picker selection, updated on each pick so the picker reopens on the last chosen
     * month.
     */
    private Calendar mYearSelectedDate = Calendar.getInstance();
    private Calendar mYearStartDate = Calendar.getInstance();
    /**
     * Latest date the picker allows, fixed at the moment the screen is created.
     */
    private Calendar mYearEndDate = Calendar.getInstance();
    /**
     * Month filter sent with each request, formatted as year-month; null until a date has been
     * picked.
     */
    private String mouth;
    /**
     * Header views, assigned in getView and rewritten on every result.
     */
    private TextView price;
    private TextView tvHint;
    /**
     * One listener serves both the header's select and withdraw views; handleClick tells them
     * apart by id.
     */
    private View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        };
    }

    /**
     * Takes layout params from the list's parent but does not attach the view, because the adapter
     * adds it as a header; it also caches price and tvHint and sets the picker's lower bound.
     */
    private View getView(@LayoutRes int itemView, View.OnClickListener onClickListener) {
        View rootView = getLayoutInflater().inflate(itemView, (ViewGroup) mRecyclerView.getParent(), false);
        price = rootView.findViewById(R.id.tv_price);
        tvHint = rootView.findViewById(R.id.tv_hint);
        View tv_select = rootView.findViewById(R.id.tv_select);
        tv_select.setOnClickListener(onClickListener);
        View btn_withdraw = rootView.findViewById(R.id.btn_withdraw);
        btn_withdraw.setOnClickListener(onClickListener);
        // This is the earliest date the picker allows.
        mYearStartDate.set(1993, Calendar.MAY, 4);
        return rootView;
    }

    private void initAdapter() {
        mAdapter = new AccountBalanceAdapter(mList);
        mAdapter.addHeaderView(getView(R.layout.headview_account_balance, getListener()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }


    /**
     * Stores the pick as the next default selection and as the month filter, then triggers a
     * refresh so page 1 is reloaded for that month.
     */
    private void onDatePicked(final Date date, final View v) {
        mYearSelectedDate.setTime(date);
        mouth = new SimpleDateFormat("yyyy-MM").format(date);
        smoothRefreshLayout.autoRefresh();
    }


    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
                // The picker is bounded by mYearStartDate and mYearEndDate and opens on
                // mYearSelectedDate.
                PickerUtil.showTimePickerView(context, true, true, false, mYearStartDate, mYearEndDate, mYearSelectedDate,
                        (date, view) -> onDatePicked(date, view));
                break;
            case R.id.btn_withdraw:
                UIController.toRechargeActivity(context, 1);
                break;
        }

    }

    @Override
    public void onNetWorkResult(String url, String tag, JSONObject json) {
        // Turns load-more and refresh back on when a request ends through this path, so whichever
        // control was disabled before the request does not stay off.
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    public void initView2() {
        setTitle("账户余额", true);
    }

    @Override
    public void initListener() {
        // Load-more asks for the next page and disables pull-to-refresh until the result arrives,
        // so a refresh cannot reset page while this request is out.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                smoothRefreshLayout.setEnabled(false);
                httpHelper.agent_agent_balance(mouth, page, AccountBalanceActivity.this, AccountBalanceActivity.this);
            }
        }, mRecyclerView);

        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();

        setRefresh(this.smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Refresh restarts at page 1, which makes onDataProcessed clear the list, and
                // blocks load-more meanwhile.
                page = 1;
                mAdapter.setEnableLoadMore(false);
                httpHelper.agent_agent_balance(mouth, page, AccountBalanceActivity.this, AccountBalanceActivity.this);
            }
        });
        // A posted "pay" string reloads the balance from page 1 via autoRefresh; other strings are
        // ignored and bus errors are dropped.
        RxBusHelper.doOnMainThread(String.class, disposables, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String s) {
                if (s.equals("pay")) {
                    smoothRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(ErrorBean bean) {
            }
        });
    }

    @Override
    public void initData2() {
        // initListener uses mAdapter, so the adapter built here must exist before it runs.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    public void onDataProcessed(JSONObject json, String tag, boolean isSuccess) {
        try {
            mAdapter.setEnableLoadMore(true);
            smoothRefreshLayout.setEnabled(true);
            // Every response rewrites the header balance and hint, whatever the page.
            AccountBalanceBean accountBalanceBean = ParseUtils.parseJsonObject(json.getString("data"), AccountBalanceBean.class);
            price.setText(accountBalanceBean.getBalance());
            tvHint.setText(accountBalanceBean.getIntro());
            // Page 1 replaces the list and later pages append to it; for example, a refresh
            // returning 10 records followed by a load-more returning 5 leaves 15 rows.
            if (page == 1) {
                mList.clear();
            }
            // An empty or missing list ends load-more: if page 3 comes back empty, no further
            // pages are requested until a refresh resets page. notifyDataSetChanged still runs
            // here so that a cleared page 1 shows as empty.
            if (accountBalanceBean.getList() == null || accountBalanceBean.getList().size() <= 0) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
            } else {
                mList.addAll(accountBalanceBean.getList());
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
