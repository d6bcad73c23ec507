package com.belviria.feiyu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.utils.DialogUtils;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONObject;

/**
 * Lazy-loading base for ViewPager pages: like BaseFragment it inflates getLayoutId() and binds
 * ButterKnife, but initData runs only once the page is first visible to the user (legacy
 * setUserVisibleHint pagers, or a resumed fragment that is shown), and again after the view is
 * recreated.
 */
public abstract class BaseLazyFragment extends Fragment implements NetWorkDataProcessingCallBack, NetWorkError {

    /**
     * Host activity; set when the view is created.
     */
    public Context mContext;
    public HttpHelper httpHelper;

    private View mContentView;
    private Unbinder mUnbinder;
    /**
     * True while a bound view exists.
     */
    private boolean mViewCreated;
    /**
     * True once initData has run for the current view.
     */
    private boolean mDataLoaded;

    private SmoothRefreshLayout mRefreshLayout;

    public abstract int getLayoutId();

    /**
     * Runs on first visibility, with the views bound.
     */
    public abstract void initData();

    public abstract void onProcessData(JSONObject json, String url, boolean isCache);

    public abstract void onNetWorkData(String url, String msg, JSONObject json);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        mContext = getActivity();
        httpHelper = HttpHelper.getInstance(mContext);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        tryLoad();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    /**
     * Calls initData once per view, when the view exists and the page is visible to the user.
     */
    @SuppressWarnings("deprecation")
    private void tryLoad() {
        if (mDataLoaded || !mViewCreated || mContentView == null) {
            return;
        }
        if (!getUserVisibleHint() || !isAdded()) {
            return;
        }
        mDataLoaded = true;
        initData();
    }

    @Override
    public void processingData(JSONObject json, String url, boolean isCache) {
        dismiss();
        // A reply that arrives after the view was destroyed has no views to fill.
        if (mContentView == null) {
            return;
        }
        onProcessData(json, url, isCache);
    }

    @Override
    public void netWork(String url, String msg, JSONObject json) {
        dismiss();
        if (mContentView == null) {
            return;
        }
        onNetWorkData(url, msg, json);
        DialogUtils.showShortToast(mContext, msg);
    }

    /**
     * Ends a refresh started by setRefresh.
     */
    public void dismiss() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Keeps the layout so dismiss() can end the refresh, and starts a refresh at once.
     */
    public void setRefresh(MaterialSmoothRefreshLayout refreshLayout,
                           SmoothRefreshLayout.OnRefreshListener listener) {
        this.mRefreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.materialStyle();
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.autoRefresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismiss();
        mViewCreated = false;
        mDataLoaded = false;
        mRefreshLayout = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mContentView = null;
        // Requests are tagged with the host activity, as in BaseFragment.
        OkGo.getInstance().cancelTag(mContext);
    }
}
