/*
 * Shows the registration-success screen. It makes no network requests and ignores all server
 * callbacks, and its only action is the btn_confirm tap, which opens RealNameAttestationActivity.
 */
package com.belviria.feiyu.ui.login;

import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.utils.UIController;

import org.json.JSONObject;

/**
 * 注册成功
 */
public class RegisterSussActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_suss;
    }

    @Override
    public void initView2() {
        setTitle("注册成功", true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void onDataProcessed(JSONObject jsonObject, String onDataProcessedURL, boolean isAdded) {

    }

    @Override
    public void onNetWorkResult(String onNetWorkResultURL, String json, JSONObject loginBaen) {

    }

    /**
     * Declared with no View parameter, so the binding calls it without the clicked view.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        UIController.toOtherActivity(context, RealNameAttestationActivity.class);
    }
}
