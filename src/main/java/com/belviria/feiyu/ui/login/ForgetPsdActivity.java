/*
 * Resets a password by phone: the user first requests a verification code, then submits phone,
 * code and a new password typed twice. A code request goes through httpHelper.sendCode. Its
 * public/send_verify reply shows the server message, keeps verify_list and starts a countdown on
 * the get-code text, and onDestroy cancels that countdown. Submitting sends verify_list with the
 * form to login_forgetpass. A public/user_changepass reply shows a success dialog that finishes
 * the screen. The title depends on the launch extra code.
 */
package com.belviria.feiyu.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.MyTimeAsyncTask;
import com.belviria.feiyu.utils.ValidationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.et_confir_password)
    public EditText etConfirPassword;
    private int code = 0;
    /**
     * Set from the last send_verify reply. It stays null until a code has been requested in this
     * screen and is passed as is with the reset request.
     */
    private String verify_list;
    private MyTimeAsyncTask myTimeAsyncTask;

    @Override
    public void initView2() {
        // getExtras() must not be null here. A missing code key reads as 0, which selects the
        // forget-password title, as does any value other than 1.
        code = getIntent().getExtras().getInt("code");
        if (code == 1) {//修改密码
            setTitle("修改密码", true);
        } else {
            setTitle("忘记密码", true);
        }
    }

    @Override
    public void onDataProcessed(JSONObject data, String api, boolean fromCache) {
        switch (api) {
            case "public/user_changepass":
                DialogUtils.showHintDialog(context, true, "修改成功", new DialogUtils.OnIntentListener() {
                    @Override
                    public void onIntent() {
                        finish();
                    }
                });
                break;
            case "public/send_verify":
                try {
                    DialogUtils.showShortToast(context, data.getString("msg"));
                    // Read before the countdown starts, so a reply without data.verify_list
                    // throws, is only printed, and leaves the get-code text without a countdown.
                    verify_list = data.getJSONObject("data").getString("verify_list");
                    // 开始倒计时
                    myTimeAsyncTask = new MyTimeAsyncTask(tvGetcode, 120, R.string.reget_code);
                    // Each new task replaces the earlier one in myTimeAsyncTask, so onDestroy
                    // cancels only the most recent countdown.
                    myTimeAsyncTask.execute(1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetWorkResult(String url, String api, JSONObject result) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void onDestroy() {
        if (myTimeAsyncTask != null) {
            // Cancelled before super.onDestroy so the countdown stops together with the screen.
            myTimeAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_confirm, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_hit));
                    return;
                }
                if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_error_hit));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.login_phone_code_hit));
                    return;
                }
                if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.forget_newpassword_hit));
                    return;
                }
                if (TextUtils.isEmpty(etConfirPassword.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.forget_confir_newpassword_hit));
                    return;
                }
                // Both fields need at least 6 characters. This runs before the match check, so new
                // 'abcdef' with confirm 'abc' reports the length message, not the mismatch.
                if (etConfirPassword.getText().toString().length() < 6 || etNewPassword.getText().toString().length() < 6) {
                    DialogUtils.showShortToast(context, getString(R.string.forget_newpassword_length_hit));
                    return;
                }
                if (!etNewPassword.getText().toString().equals(etConfirPassword.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.forget_different_password_hit));
                    return;
                }

                showDialog(true);
                httpHelper.login_forgetpass(etPhone.getText().toString(), etCode.getText().toString(), etNewPassword.getText().toString(), verify_list, this, this);
                break;
            case R.id.tv_getcode:
                // Only the phone checks apply to a code request; the code and password fields may
                // still be empty.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_hit));
                    return;
                }
                if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_error_hit));
                    return;
                }
                showDialog(true);
                // The fixed tag agent_repass goes along with the phone number.
                httpHelper.sendCode(etPhone.getText().toString(), "agent_repass", this, this);
                break;
        }
    }
}
