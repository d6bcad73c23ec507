/*
 * Shows a paged, pull-to-refresh list fetched from agent/mailing_order_list for one code given at
 * creation, optionally narrowed to a start and end time chosen in a picker. Pull-to-refresh, the
 * time filter and the load-more footer each send a request with the shared page counter and time
 * range, passing this fragment as both callback targets. onProcessData fills or extends the
 * adapter, and netWork handles the other outcomes. Two bus subscriptions, held in
 * compositeDisposable until onDestroyView, trigger a refresh or drop one row.
 */
package com.belviria.feiyu.ui.home.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PostExpressageAdapter;
import com.belviria.feiyu.base.BaseLazyFragment;
import com.belviria.feiyu.bean.PostExpressageDetailBean;
import com.belviria.feiyu.bean.PostExpressageListBean;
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

public class PostExpressageFragment extends BaseLazyFragment implements TimeSelectListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.mFilterTimeTv)
    public TextView mFilterTimeTv;
    private PostExpressageAdapter mAdapter;
    private List<PostExpressageDetailBean> mList;
    /**
     * Read from the "cj" argument in initData and sent as text with every request, e.g. 7 becomes
     * "7".
     */
    private int code;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Empty strings mean no time filter. Pull-to-refresh resets both to empty, and
     * timeSelectConfirm sets them.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * The 1-based page index is shared by refresh, filter and load-more. It is advanced before a
     * load-more request and rolled back in netWork if that request fails.
     */
    private int page = 1;

    /**
     * initData reads the code back from the "cj" argument with no null check, so the fragment
     * needs its arguments set this way.
     */
    public static PostExpressageFragment newInstance(int code) {
        PostExpressageFragment fragment = new PostExpressageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expressage;
    }

    private void initAdapter() {
        mAdapter = new PostExpressageAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

    }

    /**
     * Runs from the adapter's load-more listener. With page 2 shown, page becomes 3 and is
     * requested with the current time range. Pull-to-refresh is disabled so a refresh cannot reset
     * page while this request is pending; netWork or onProcessData turns it back on.
     */
    private void loadNextPage() {
        page++;
        smoothRefreshLayout.setEnabled(false);
        httpHelper.getPostExpressageList(code + "", page, startTime, endTime, this, this);
    }

    @Override
    public void initData() {
        code = getArguments().getInt("cj");

        mList = new ArrayList<>();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        initAdapter();

        // The picker hands the chosen range back through timeSelectConfirm, since this fragment is
        // passed as its listener.
        mFilterTimeTv.setOnClickListener(v -> PickerUtil.showStartTimePicker(mContext, mFilterTimeTv, PostExpressageFragment.this));

        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // A refresh drops the time filter and restores the label, then reloads page 1.
                // Load-more is switched off until the response arrives, so the two cannot change
                // page at the same time.
                page = 1;
                startTime = "";
                endTime = "";
                mFilterTimeTv.setText(getString(R.string.time_select));

                mAdapter.setEnableLoadMore(false);
                httpHelper.getPostExpressageList(code + "", page, startTime, endTime, PostExpressageFragment.this, PostExpressageFragment.this);

            }
        });

        mAdapter.setOnLoadMoreListener(this::loadNextPage);

        // Any String posted on the bus, whatever its content, starts an automatic refresh.
        RxBusHelper.doOnMainThread(String.class, compositeDisposable, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String s) {
                smoothRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(ErrorBean errorBean) {

            }
        });

        // Remove the item whose m_num matches the posted bean
        RxBusHelper.doOnMainThread(PostExpressageDetailBean.class, compositeDisposable, new RxBusHelper.OnEventListener<PostExpressageDetailBean>() {
            @Override
            public void onEvent(PostExpressageDetailBean bean) {
                // Only the first row with an equal m_num is removed. The break also stops the
                // index walk once the list has shifted.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getM_num().equals(bean.getM_num())) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * Both branches first re-enable load-more and refresh, which a pending request may have
     * switched off.
     */
    @Override
    public void netWork(String url, String message, JSONObject jsonObject) {
        dismiss();
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);

        try {
            // A body with code 901 ends paging. On page 1 the list is also emptied, and the empty
            // layout is attached only if getEmptyViewCount shows none yet, so repeated empty
            // results do not add it again. Anything else, including a null body, is handled as a
            // failure.
            if (jsonObject != null && jsonObject.getInt("code") == 901) {
                mAdapter.loadMoreEnd();
                if (page == 1) {
                    if (mAdapter.getEmptyViewCount() == 0) {
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                    }

                    mAdapter.setNewData(null);
                }
            } else {
                // Undoes the increment from loadNextPage so a retry asks for the same page. For
                // example, a failed page 3 drops back to 2, and the next load-more requests 3
                // again. Page 1 stays 1.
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
            case "agent/mailing_order_list":
                mAdapter.setEnableLoadMore(true);
                smoothRefreshLayout.setEnabled(true);
                try {
                    PostExpressageListBean bean = ParseUtils.parseJsonObject(jsonObject.getString("data"), PostExpressageListBean.class);
                    // Reaching the last page stops the footer asking for more, whether or not this
                    // page carries rows.
                    if (bean.getCurrent_page().equals(bean.getLast_page())) {
                        mAdapter.loadMoreEnd();
                    }

                    // Page 1 replaces the list and later pages append. A null or empty data list
                    // leaves the adapter unchanged.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (page == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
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
        // clear rather than dispose keeps the same CompositeDisposable usable when initData
        // subscribes again for a recreated view. It runs before super so bus callbacks stop
        // reaching the views here.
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
        // Unlike a refresh, this keeps the picked range, so later load-more requests use it too.
        // The list restarts at page 1.
        page = 1;
        this.startTime = startTime;
        this.endTime = endTime;

        httpHelper.getPostExpressageList(code + "", page, startTime, endTime, this, this);
    }
}
