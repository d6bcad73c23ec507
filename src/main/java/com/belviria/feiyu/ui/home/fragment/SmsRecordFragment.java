/*
 * Shows a paged, pull-to-refresh list fetched from agent/agentSmsList for one code given at
 * creation, optionally narrowed to a start and end time chosen in a picker. Refresh, the time
 * filter and load-more all send a request built from the shared page counter and time range, with
 * this fragment as both callback targets. onProcessData replaces or extends the adapter's rows,
 * and netWork ends paging or reports a failure. A bus subscription, cleared in onDestroyView,
 * refreshes the list on any String event.
 */
package com.belviria.feiyu.ui.home.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.SmsRecordAdapter;
import com.belviria.feiyu.base.BaseLazyFragment;
import com.belviria.feiyu.bean.SmsRecordBean;
import com.belviria.feiyu.listener.TimeSelectListener;
import com.belviria.feiyu.rx.ErrorBean;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsRecordFragment extends BaseLazyFragment implements TimeSelectListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.mFilterTimeTv)
    public TextView mFilterTimeTv;
    private SmsRecordAdapter mAdapter;
    private List<SmsRecordBean.SmsRecordDate> mList;
    /**
     * Taken from the "cj" argument and sent as text, e.g. 12 becomes "12".
     */
    private int code;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Empty means unfiltered. A refresh empties both, and timeSelectConfirm fills them.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * The page counter is advanced by loadNextPage and rolled back in netWork when that request
     * fails.
     */
    private int page = 1;

    public static SmsRecordFragment newInstance(int code) {
        SmsRecordFragment fragment = new SmsRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sms_record;
    }

    private void initAdapter() {
        mAdapter = new SmsRecordAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

    }

    /**
     * Pull-to-refresh stays off until a response re-enables it, so a refresh cannot reset page in
     * the middle of a load-more.
     */
    private void loadNextPage() {
        page++;
        smoothRefreshLayout.setEnabled(false);
        // The two empty strings are passed as fixed arguments ahead of the time range in every
        // request this fragment makes.
        httpHelper.agentSmsList(code + "", page, "", "", startTime, endTime, this, this);
    }

    @Override
    public void initData() {
        // Without arguments, initData returns before any adapter, refresh listener or bus
        // subscription is set up.
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getInt("cj");

        mList = new ArrayList<>();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        initAdapter();

        mFilterTimeTv.setOnClickListener(v -> PickerUtil.showStartTimePicker(mContext, mFilterTimeTv, SmsRecordFragment.this));

        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Refresh clears the filter and label and reloads page 1. Load-more stays off
                // until the response comes back.
                page = 1;
                startTime = "";
                endTime = "";
                mFilterTimeTv.setText(getString(R.string.time_select));

                mAdapter.setEnableLoadMore(false);
                httpHelper.agentSmsList(code + "", page, "", "", startTime, endTime, SmsRecordFragment.this, SmsRecordFragment.this);

            }
        });


        mAdapter.setOnLoadMoreListener(this::loadNextPage);

        // Any String on the bus, regardless of its text, triggers an automatic refresh.
        RxBusHelper.doOnMainThread(String.class, compositeDisposable, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String s) {
                smoothRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * Both outcomes re-enable load-more and pull-to-refresh before looking at the body.
     */
    @Override
    public void netWork(String url, String message, JSONObject jsonObject) {
        dismiss();
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);

        try {
            // Code 9011 ends paging. It is the only loadMoreEnd call in this fragment, since
            // onProcessData has no last-page check. On page 1 the list is cleared and the empty
            // layout is added once.
            if (jsonObject != null && jsonObject.getInt("code") == 9011) {
                mAdapter.loadMoreEnd();
                if (page == 1) {
                    if (mAdapter.getEmptyViewCount() == 0) {
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                    }

                    mAdapter.setNewData(null);
                }
            } else {
                // For example, a failed page 4 returns to 3, so the next load-more asks for 4
                // again. A failed page 1 is left as is.
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
                DialogUtils.showShortToast(mContext, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProcessData(JSONObject jsonObject, String url, boolean isCache) {
        switch (url) {
            case "agent/agentSmsList":
                mAdapter.setEnableLoadMore(true);
                smoothRefreshLayout.setEnabled(true);
                try {
                    SmsRecordBean bean = ParseUtils.parseJsonObject(jsonObject.getString("data"), SmsRecordBean.class);

                    // The list is touched only when getPagenum is positive. Page 1 replaces the
                    // rows with getSms_list, and later pages append and end the footer's loading
                    // state.
                    if (bean.getPagenum() > 0) {
                        if (page == 1) {
                            mAdapter.setNewData(bean.getSms_list());
                        } else {
                            mAdapter.addData(bean.getSms_list());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetWorkData(String url, String message, JSONObject jsonObject) {

    }

    @Override
    public void onDestroyView() {
        // clear keeps the CompositeDisposable reusable for the next initData, unlike dispose, and
        // runs before super tears the view down.
        compositeDisposable.clear();
        super.onDestroyView();
    }


    /**
     * 筛选条件
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void timeSelectConfirm(String startTime, String endTime) {
        // The picked range stays in the fields, so later load-more pages use the same filter. The
        // list restarts at page 1.
        page = 1;
        this.startTime = startTime;
        this.endTime = endTime;

        httpHelper.agentSmsList(code + "", page, "", "", startTime, endTime, this, this);
    }
}
