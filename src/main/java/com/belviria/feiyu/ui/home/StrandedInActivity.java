/*
 * Shows a paged list of parcels from agent/get_package_list and reloads it whenever a String event
 * arrives on the bus. The field page is shared by pull-to-refresh, which sets it to 1, and
 * load-more, which adds one; both call requestPage, and the reply uses page to decide between
 * replacing and appending. While one kind of request runs the other is switched off, and both come
 * back on in onDataProcessed or netWork, whichever receives the reply. disposables holds the bus
 * subscription until onDestroy.
 */
package com.belviria.feiyu.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.ExpressageAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.databinding.ActivityStrandedInBinding;
import com.belviria.feiyu.rx.ErrorBean;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DateUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滞留件: parcels on a shelf (state 6) stored more than the station's holding time ago. It is the
 * in-storage package list with a save-time end of now minus {@link #HOLDING_DAYS} days, paged like
 * the status lists (pull-to-refresh, load-more, server code 901 = no more rows).
 */
public class StrandedInActivity extends BaseActivity {

    /**
     * State filter of agent/get_package_list for parcels in storage, waiting for pickup.
     */
    private static final String STATE_IN_STORAGE = "2";
    /**
     * Days a parcel may wait at the station; parcels stored earlier than this are stranded.
     */
    private static final int HOLDING_DAYS = 3;

    public RecyclerView mRecyclerView;
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    /**
     * Handed to the adapter when it is created; later pages go in through setNewData and addData.
     */
    private List<PutawayPackageBean.PackageBean> mList;
    private ExpressageAdapter mAdapter;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Number of the last requested page, starting at 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stranded_in;
    }

    @Override
    public void initView2() {
        setTitle("滞留件", true);
        ActivityStrandedInBinding binding = ActivityStrandedInBinding.bind(getLyContentView());
        mRecyclerView = binding.mRecyclerView;
        smoothRefreshLayout = binding.smoothRefreshLayout;
    }

    @Override
    public void initData2() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ExpressageAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to the RecyclerView so that setEmptyView with a layout id, used in
        // netWork, can inflate its view there.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initListener() {
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // A refresh starts again at page 1; load-more stays off until the reply arrives so
                // it cannot advance the page meanwhile.
                page = 1;
                mAdapter.setEnableLoadMore(false);
                requestPage();
            }
        });
        mAdapter.setOnLoadMoreListener(this::loadNextPage);

        // Row actions (SMS, handling, re-store) post a String on the bus; the list is reloaded.
        RxBusHelper.doOnMainThread(String.class, disposables, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String event) {
                // autoRefresh runs onRefreshing, so every event reloads the list from page 1.
                smoothRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(ErrorBean errorBean) {
            }
        });
    }

    private void loadNextPage() {
        page++;
        // No refresh while a page loads, so a refresh cannot reset page under a pending append.
        smoothRefreshLayout.setEnabled(false);
        requestPage();
    }

    private void requestPage() {
        // The end time is computed on each call, so a later refresh also takes in parcels that
        // have passed the holding time since the last one.
        httpHelper.getPackageList(STATE_IN_STORAGE, page, "", "", strandedBefore(), this, this);
    }

    /**
     * The end of the list's save-time range: this moment minus the holding time, to the second
     * (a bare date would take in the whole day, parcels not yet held that long among them).
     */
    private static String strandedBefore() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year: three days before the 1st at 09:15:00 is the
        // 29th of a preceding 31-day month at 09:15:00.
        calendar.add(Calendar.DAY_OF_MONTH, -HOLDING_DAYS);
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void onDataProcessed(JSONObject json, String url, boolean ok) {
        switch (url) {
            case "agent/get_package_list":
                // Both switches come back on before parsing, so a parse failure cannot leave
                // refresh or load-more off.
                mAdapter.setEnableLoadMore(true);
                smoothRefreshLayout.setEnabled(true);
                try {
                    PutawayPackageBean bean = ParseUtils.parseJsonObject(json.getString("data"), PutawayPackageBean.class);
                    // Page 1 replaces the list, later pages append; an empty page is reported by
                    // the server as code 901 instead.
                    if (bean != null && bean.getPackageX() != null && bean.getPackageX().size() > 0) {
                        // page still holds the value the request was sent with, since neither
                        // refresh nor load-more could change it until now.
                        if (page == 1) {
                            mAdapter.setNewData(bean.getPackageX());
                        } else {
                            mAdapter.addData(bean.getPackageX());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Replaces the base handling so that code 901 (no more rows) is not shown as a toast.
     */
    @Override
    public void netWork(String url, String msg, JSONObject json) {
        dismiss();
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        // optInt gives 0 when code is absent, so only an explicit 901 takes this branch.
        if (json != null && json.optInt("code") == 901) {
            // loadMoreEnd marks the list as complete, so reaching its end no longer asks for
            // pages.
            mAdapter.loadMoreEnd();
            if (page == 1) {
                // No stranded parcel at all: empty view instead of the old rows.
                if (mAdapter.getEmptyViewCount() == 0) {
                    // The empty view is set only once; later 901 replies for page 1 reuse it.
                    mAdapter.setEmptyView(R.layout.layout_empty_view);
                }
                mAdapter.setNewData(null);
            }
        } else {
            // Any other failure: the page is asked for again when the user taps the load-more row.
            if (page > 1) {
                // Example: page 3 fails, page goes back to 2, and the next load-more asks for page
                // 3 again; page 1 is never lowered.
                page--;
            }
            mAdapter.loadMoreFail();
            DialogUtils.showShortToast(context, msg);
        }
        // Base netWork is not called here, so the result hook is called directly.
        onNetWorkResult(url, msg, json);
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject json) {

    }

    @Override
    public void onDestroy() {
        // Disposing before super stops bus events from refreshing a list that is being torn down.
        disposables.dispose();
        super.onDestroy();
    }
}
