/*
 * Base fragment that inflates getLayoutId() in onCreateView, binds ButterKnife, fills context and
 * userBean through initHttp, and then calls initView and initData. The network callbacks work as
 * in the activity base: processingData and netWork call dismiss(), which closes the loading dialog
 * and completes the refresh layout registered in setRefresh, and then forward to onDataProcessed
 * and onNetWorkResult, with netWork also toasting the message. The loading dialog is built on the
 * host activity held in context, and its back key cancels OkGo requests tagged with that activity.
 * onDestroyView unbinds views and cancels the same tag.
 */
package com.belviria.feiyu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.UserBean;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import java.util.Objects;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * 上下文
     */
    public Context context;
    /**
     * 用户信息对象
     */
    public UserBean userBean;

    /**
     * Set in onCreateView and returned by getContentView; it is null before that.
     */
    private View mContentView;
    /**
     * Set to the simple class name in onResume.
     */
    private String mTag = "";
    private Unbinder bun;
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return context;
    }

    /**
     * 获取用户信息
     * @return UserBean
     */
    public UserBean getUserBean() {
        // context must already be set by initHttp or onStart. An empty stored value gives a fresh
        // UserBean with an empty AgentBean, which is not stored in the field.
        String userBeanStr = SharedPreferencesUtils.getData(context, "userbean");
        if (!TextUtils.isEmpty(userBeanStr)) {
            userBean = ParseUtils.parseJsonObject(userBeanStr, UserBean.class);
            return userBean;
        } else {
            UserBean userBean = new UserBean();
            UserBean.AgentBean agentBean = new UserBean.AgentBean();
            userBean.setAgent(agentBean);
            return userBean;
        }
    }


    /**
     * Order: close the dialog and refresh, let the subclass handle the result, then toast msg.
     */
    @Override
    public void netWork(String code, String msg, JSONObject json) {
        dismiss();
        onNetWorkResult(code, msg, json);
        DialogUtils.showShortToast(context, msg);
    }

    public abstract void onNetWorkResult(String code, String msg, JSONObject json);

    /**
     * The HttpHelper instance is fetched but not kept; this class has no httpHelper field.
     */
    public void initHttp() {
        context = getActivity();
        HttpHelper.getInstance(context);
        userBean = getUserBean();
    }

    /**
     * Unlike the activity version, it does not re-enable the refresh layout.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }

    }

    /**
     * Refreshes context and user data before passing the result on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        context = getActivity();
        HttpHelper.getInstance(context);
        userBean = getUserBean();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty by default; subclasses that register this as a listener override it.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Inflated with attachToRoot false, so container only supplies layout params. initHttp runs
     * before the hooks, so context and userBean are set inside initView and initData.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        bun = ButterKnife.bind(this, mContentView);
        initHttp();
        initView();
        initData();

        return mContentView;
    }

    /**
     * The tag is the host activity, so this also cancels requests that the activity or sibling
     * fragments tagged with it, not only this fragment's.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bun.unbind();
        OkGo.getInstance().cancelTag(context);
    }

    /**
     * Logs the class names at error level on every resume.
     */
    @Override
    public void onResume() {
        Log.e("onResume--->: ", getClass().getCanonicalName());
        Log.e("onResume: ", mTag = getClass().getSimpleName());
        super.onResume();
    }

    /**
     * Refreshes context and user data before super.onStart.
     */
    @Override
    public void onStart() {
        context = getActivity();
        HttpHelper.getInstance(context);
        userBean = getUserBean();
        super.onStart();
    }

    /**
     * Like netWork, but without a toast.
     */
    @Override
    public void processingData(JSONObject json, String what, boolean jiekou) {
        dismiss();

        onDataProcessed(json, what, jiekou);
    }

    public abstract void onDataProcessed(JSONObject json, String what, boolean jiekou);


    /**
     * 是否可以上拉，下拉加载更多
     */
    public void setOverScroll(SmoothRefreshLayout mRefreshLayout) {
        // Leaves load-more enabled but turns off performing refresh and load-more. The layout is
        // not stored, so dismiss() does not touch it.
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setDisablePerformRefresh(true);
        mRefreshLayout.setDisablePerformLoadMore(true);
        mRefreshLayout.setEnableHeaderDrawerStyle(true);
        mRefreshLayout.setEnableFooterDrawerStyle(true);
    }
    private SmoothRefreshLayout mRefreshLayout;
    /**
     * autoRefresh(true) starts a refresh at once; a later dismiss() ends it.
     */
    public void setRefresh(MaterialSmoothRefreshLayout mRefreshLayout,
                              SmoothRefreshLayout.OnRefreshListener listener) {
        this.mRefreshLayout = mRefreshLayout;
        mRefreshLayout.setOnRefreshListener(listener);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.autoRefresh(true);
    }

    private boolean mDialogType;

    public static boolean isDialogType(BaseFragment fragment) {
        return fragment.mDialogType;
    }

    private Dialog dialog;

    /**
     * Works like BaseActivity.showDialog, but it builds the dialog on context, so initHttp or
     * onStart must have run first.
     */
    public Dialog showDialog(boolean dialogType) {
        this.mDialogType = dialogType;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        TextView tipTextView = dialog.findViewById(R.id.tipTextView);//提示文字
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);
        return dialog;
    }

    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        // Acts only on back-key release. With the flag true, it cancels requests tagged with
        // context. Otherwise, unless the host class is named MainActivity, it cancels them and
        // finishes the host activity by casting context to Activity.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.getAction() == KeyEvent.ACTION_UP)) {
                dialog.dismiss();
                if (isDialogType(BaseFragment.this)) {
                    OkGo.getInstance().cancelTag(context);
                } else if (!context.getClass().getSimpleName().equals("MainActivity")) {
                    OkGo.getInstance().cancelTag(context);
                    ((Activity) context).finish();
                }
                return true;
            } else
                return false;

        }

    };
}
