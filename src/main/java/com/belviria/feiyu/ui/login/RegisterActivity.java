/*
 * Drives the registration screen. On start it requests registration info, whose reply fills the
 * heading and text block and supplies the agreement address. The code button validates the phone
 * and requests a verification code; that reply starts a MyTimeAsyncTask on tvGetcode and stores
 * verify_list. The confirm button validates all inputs and sends phone, code, password and
 * verify_list. Every server reply arrives in onDataProcessed keyed by its endpoint path, and a
 * successful register hands the data to CommonFunction.saveLoginInfo, closes this and the login
 * screen and opens RegisterSussActivity.
 */
package com.belviria.feiyu.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.RegisterBean;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.utils.AppManager;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.MyTimeAsyncTask;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.utils.ValidationUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.ck_agreement)
    public CheckBox ckAgreement;
    @BindView(R.id.home_img_advantage)
    public ImageView homeImgAdvantage;
    @BindView(R.id.home_tv_title_head)
    public TextView homeTvTitleHead;
    @BindView(R.id.home_tv_title_content)
    public TextView homeTvTitleContent;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    /**
     * Set from the send_verify reply and sent with user_register; stays null if no code reply was
     * parsed.
     */
    private String verify_list;
    /**
     * Agreement address from the register_info reply; while it is empty, both agreement links only
     * show a toast.
     */
    private String registrationUrl;
    /**
     * Kept so onDestroy can cancel it; reassigned on every send_verify reply, so only the latest
     * task is cancelled.
     */
    private MyTimeAsyncTask myTimeAsyncTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView2() {
        setTitle("注册", true);
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void initListener() {
        // This activity is passed as the callback, so the reply comes back through onDataProcessed
        // under "public/register_info".
        httpHelper.login_register_info(this, this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void onDataProcessed(JSONObject jsonObject, String onDataProcessedURL, boolean isAdded) {
        // Dispatches on the endpoint path; any path not listed falls through and is ignored.
        switch (onDataProcessedURL) {
            case "public/send_verify":
                // The task starts before the reply body is read, so tvGetcode is handed to it even
                // if msg or data is missing; it gets 120 and the re-get label and is executed with
                // 1000.
                myTimeAsyncTask = new MyTimeAsyncTask(tvGetcode, 120, R.string.reget_code);
                myTimeAsyncTask.execute(1000);
                try {
                    DialogUtils.showShortToast(context, jsonObject.getString("msg"));
                    // If "msg" is missing, the exception skips this line too, leaving verify_list
                    // from an earlier reply or null.
                    verify_list = jsonObject.getJSONObject("data").getString("verify_list");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "public/user_register":
                try {
                    DialogUtils.showShortToast(context, jsonObject.getString("msg"));
                    // If msg or data is missing, the JSONException skips saving and navigation, so
                    // the user stays on this screen.
                    CommonFunction.saveLoginInfo(context, jsonObject.getString("data"));
                    AppManager.getInstance().killActivity(LoginActivity.class, RegisterActivity.class);
                    UIController.toOtherActivity(context, RegisterSussActivity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "public/register_info":
                try {
                    RegisterBean registerBean = ParseUtils.parseJsonObject(jsonObject.getString("data"), RegisterBean.class);
                    registrationUrl = registerBean.getAgree();
                    String text = "";
                    // Only the first text entry is used, and only when its list is non-empty;
                    // otherwise the title is left as it was and the content is set to the empty
                    // string.
                    if (registerBean.getText() != null && registerBean.getText().size() > 0
                            && registerBean.getText().get(0).getList() != null && registerBean.getText().get(0).getList().size() > 0) {
                        int count = 0;
                        // Joins the lines with newlines and no trailing one: for ["a", "b", "c"],
                        // count reaches 3 on "c", so text becomes "a\nb\nc".
                        for (String textStr : registerBean.getText().get(0).getList()) {
                            count++;
                            if (count == registerBean.getText().get(0).getList().size()) {
                                text += textStr;
                            } else {
                                text += textStr + "\n";
                            }
                        }
                        homeTvTitleHead.setText(registerBean.getText().get(0).getTitle());
                    }
                    homeTvTitleContent.setText(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetWorkResult(String onNetWorkResultURL, String json, JSONObject loginBaen) {

    }

    @Override
    public void onDestroy() {
        // Null until the first send_verify reply arrives, hence the check before cancelling.
        if (null != myTimeAsyncTask) {
            myTimeAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_getcode, R.id.btn_confirm, R.id.tv_agreement, R.id.tv_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // Phone checks run empty first, then format, each with its own toast, and either
                // failure stops before any request.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_hit));
                    return;
                } else if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_error_hit));
                    return;
                }
                // showDialog(true) is called before the request, and the "agent_register" purpose
                // is sent with the number.
                showDialog(true);
                httpHelper.sendCode(etPhone.getText().toString(), "agent_register", this, this);
                break;
            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure: a five-character password
                // such as "12345" passes the empty check and fails the length check, and an
                // unchecked agreement is only reported once every field is valid.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_hit));
                    return;
                } else if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.register_phone_error_hit));
                    return;
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.login_phone_code_hit));
                    return;
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.login_password_hit));
                    return;
                } else if (etPassword.getText().toString().length() < 6) {
                    DialogUtils.showShortToast(context, getString(R.string.forget_newpassword_length_hit));
                    return;
                } else if (!ckAgreement.isChecked()) {
                    DialogUtils.showShortToast(context, getString(R.string.login_uka_hit));
                    return;
                }
                showDialog(true);
                // verify_list is passed as it stands, which is null if no code reply was parsed.
                httpHelper.login_register(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText()
                        .toString(), verify_list, this, this);
                break;
            case R.id.tv_agreement:
                if (TextUtils.isEmpty(registrationUrl)) {
                    DialogUtils.showShortToast(context, "用户协议获取失败");
                    return;
                }
                UIController.toWebViewActivity(context, "用户协议", registrationUrl);
                break;
            case R.id.tv_agreement2:
                if (TextUtils.isEmpty(registrationUrl)) {
                    DialogUtils.showShortToast(context, "隐私政策获取失败");
                    return;
                }
                // The privacy address is the agreement address with "2" appended: if
                // registrationUrl is "x", the page loads "x2".
                UIController.toWebViewActivity(context, "隐私政策", registrationUrl + "2");
                break;
        }
    }
}
