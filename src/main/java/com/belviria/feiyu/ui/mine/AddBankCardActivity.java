/*
 * Collects bank card details (holder name, card number, bank, opening branch and reserved phone)
 * and offers a button to request a code. Clicks arrive through onViewClicked from the binding
 * class; the network and setup hooks are empty here.
 */
package com.belviria.feiyu.ui.mine;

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

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_num)
    public EditText etNum;
    @BindView(R.id.et_bank)
    public TextView etBank;
    @BindView(R.id.et_kaifuhang)
    public EditText etKaifuhang;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    /**
     * Drives the countdown on tvGetcode; each accepted tap replaces it with a new task.
     */
    private MyTimeAsyncTask myTimeAsyncTask;
    private String verify_list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void onNetWorkResult(String url, String tag, JSONObject json) {

    }

    @Override
    public void initView2() {
        setTitle("添加银行卡", true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void onDataProcessed(JSONObject json, String tag, boolean isSuccess) {

    }


    /**
     * Handles both bound clicks and dispatches by view id.
     */
    @OnClick({R.id.btn_confirm, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Fields are checked in the order name, number, opening branch, phone; only the
                // first empty one is reported, so one tap shows at most one toast.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入持卡人");
                } else if (TextUtils.isEmpty(etNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入卡号");
                } else if (TextUtils.isEmpty(etKaifuhang.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入开户行");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入预留电话");
                }
                break;
            case R.id.tv_getcode:
                // A code can be requested only once a phone number is entered; the task then runs
                // on tvGetcode with the reget text resource.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入预留电话");
                }else{
                    myTimeAsyncTask=new MyTimeAsyncTask(tvGetcode, 120, R.string.reget_code);
                    myTimeAsyncTask.execute(1000);
                }
                break;
        }
    }
}
