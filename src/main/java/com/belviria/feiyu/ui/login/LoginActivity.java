/*
 * Logs in with phone and password through httpHelper.land after local checks, and also opens
 * registration and password recovery. A processed result is saved with
 * CommonFunction.saveLoginInfo, and the screen closes with a success message. A result from
 * registration under request code 1 closes this screen the same way.
 */
package com.belviria.feiyu.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.utils.ValidationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;

    @Override
    public void initView2() {
        setTitle("登录", true);
    }

    @Override
    public void onNetWorkResult(String url, String api, JSONObject result) {

    }

    @Override
    public void onDataProcessed(JSONObject data, String api, boolean fromCache) {
        // api is not checked, so any processed result is treated as a login reply. A result
        // without a data string throws, is only printed, and leaves the screen open.
        try {
            CommonFunction.saveLoginInfo(context, data.getString("data"));
            UIController.onBack(context, "登录成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {
    }

    @OnClick({R.id.btn_confirm, R.id.tv_apply_acount, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.login_phone_hit));
                    return;
                }
                // The phone must be non-empty and pass ValidationUtils.isMobile. The password only
                // has to be non-empty; no length rule applies here.
                if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_error_hit));
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.login_password_hit));
                    return;
                }
                showDialog(true);
                httpHelper.land(etPhone.getText().toString(), etPassword.getText().toString(), this, this);
                break;
            case R.id.tv_apply_acount:
                // Request code 1 ties registration's result to onActivityResult below.
                UIController.toOtherActivity(context, RegisterActivity.class, 1);
                break;
            case R.id.tv_forget:
                UIController.toForgetPsdActivity(context, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-null data is checked, not resultCode, so registration returning any intent with
        // request code 1 closes login as a success.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    UIController.onBack(context, "登录成功");
                    break;
            }
        }
    }
}
