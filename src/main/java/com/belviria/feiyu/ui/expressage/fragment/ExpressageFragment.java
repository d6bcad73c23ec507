/*
 * Shows a paged list of package records for the category code passed in at creation, each page
 * fetched by httpHelper.getPackageList with the page number and an optional start and end time.
 * Pull-to-refresh clears the time filter and asks for page one. Scrolling to the end asks for the
 * next page. Picking a time range asks for page one with that range. Successful replies arrive in
 * onProcessData and failed or empty ones in netWork, and both read the shared page field to decide
 * whether to replace the list, append to it or step back. A String posted on the RxBus starts an
 * automatic refresh until the view is destroyed.
 */
package com.belviria.feiyu.ui.expressage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.ExpressageAdapter;
import com.belviria.feiyu.base.BaseLazyFragment;
import com.belviria.feiyu.bean.PutawayPackageBean;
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

public class ExpressageFragment extends BaseLazyFragment implements TimeSelectListener {

    /**
     * Left empty; the list is only updated by onProcessData and netWork below.
     */
    @Override
    public void onNetWorkData(String method, String msg, JSONObject js) {

    }

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.mFilterTimeTv)
    public TextView mFilterTimeTv;
    /**
     * Empty list the adapter is created with in initAdapter.
     */
    private List<PutawayPackageBean.PackageBean> mList;
    private ExpressageAdapter mAdapter;
    /**
     * Category code read from the "cj" argument and sent as a string as the first argument of
     * every list request.
     */
    private int code;
    /**
     * Holds the RxBus subscription made in initData; cleared in onDestroyView.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Time filter sent with every request; a refresh resets both to empty and timeSelectConfirm
     * sets them.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * One-based number of the last requested page; the reply handlers use it to choose between
     * replacing and appending.
     */
    private int page = 1;

    /**
     * Stores the code under "cj" so initData can read it back, e.g. newInstance(2) makes every
     * request with "2".
     */
    public static ExpressageFragment newInstance(int code) {
        ExpressageFragment expressageFragment = new ExpressageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", code);
        expressageFragment.setArguments(bundle);
        return expressageFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expressage;
    }

    @Override
    public void initData() {
        // Needs the arguments set by newInstance; without them getArguments() is null and this
        // line throws.
        code = getArguments().getInt("cj");
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();

        mFilterTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtil.showStartTimePicker(mContext, mFilterTimeTv, ExpressageFragment.this);
            }
        });

        // Load-more is switched off while the refresh runs so a scroll cannot start a second
        // request; both reply handlers switch it back on.
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                page = 1;
                startTime = "";
                endTime = "";
                mFilterTimeTv.setText(getString(R.string.time_select));
                mAdapter.setEnableLoadMore(false);
                httpHelper.getPackageList(code + "", page, "", startTime, endTime, ExpressageFragment.this, ExpressageFragment.this);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        });

        // Any String event, whatever its text, calls autoRefresh, which runs the onRefreshing
        // listener above.
        RxBusHelper.doOnMainThread(String.class, disposables, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String event) {
                smoothRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(ErrorBean errorBean) {
            }
        });
    }


    @Override
    public void onProcessData(JSONObject js, String method, boolean isCache) {
        switch (method) {
            case "agent/get_package_list":
                // Both controls are re-enabled before parsing, so they come back even if parsing
                // fails.
                mAdapter.setEnableLoadMore(true);
                smoothRefreshLayout.setEnabled(true);
                try {
                    //解析data
                    PutawayPackageBean bean = ParseUtils.parseJsonObject(js.getString("data"), PutawayPackageBean.class);
                    //列表数据
                    if (bean.getPackageX() != null && bean.getPackageX().size() > 0) {
                        // Page one replaces the list and later pages are appended, e.g. page 3
                        // adds its items below pages 1 and 2; an empty or missing package list
                        // leaves the adapter unchanged.
                        if (page == 1) mAdapter.setNewData(bean.getPackageX());
                        else {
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

    private void loadNextPage() {
        // The page number is raised before the request. A failed load lowers it again, so a retry
        // asks for the same page.
        page++;
        // Pull-to-refresh is off while the next page loads, so a refresh cannot reset page in
        // mid-request.
        smoothRefreshLayout.setEnabled(false);
        httpHelper.getPackageList(code + "", page, "", startTime, endTime, ExpressageFragment.this, ExpressageFragment.this);
    }

    private void initAdapter() {
        mAdapter = new ExpressageAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // setEmptyView with a layout id in netWork relies on the adapter being bound to this
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void netWork(String method, String msg, JSONObject js) {
        dismiss();
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        //下一页没数据
        try {
            // Code 901 means there is no more data: load-more is ended, and on page one the empty
            // view is shown and the list cleared. A null js or any other code counts as a failure.
            if (js != null && js.getInt("code") == 901) {
                mAdapter.loadMoreEnd();
                if (page == 1) {
                    // The empty view is added only once, so repeated empty replies do not inflate
                    // it again.
                    if (mAdapter.getEmptyViewCount() == 0)
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                    mAdapter.setNewData(null);
                }
            } else {
                if (page > 1) page--;
                // Marking the load as failed lets the user retry; the page was already lowered, so
                // the retry asks for the same page.
                mAdapter.loadMoreFail();
                DialogUtils.showShortToast(mContext, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the subscription keeps later bus events from calling autoRefresh on views that
        // are being released.
        disposables.clear();
        super.onDestroyView();

    }

    @Override
    public void timeSelectConfirm(String startTime, String endTime) {
        // A new range always starts from page one; the request uses the parameters, which equal
        // the fields just set.
        page = 1;
        this.startTime = startTime;
        this.endTime = endTime;
        httpHelper.getPackageList(code + "", page, "", startTime, endTime, this, this);
    }
}
