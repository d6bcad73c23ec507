/*
 * Binds SMS record rows with phone, send time, status, content and waybill number, and picks which
 * action buttons appear from the status text. A failed record can call the recipient or be resent.
 * Resending opens a loading dialog, then asks HttpHelper to send again with the record's id,
 * passing this adapter as both success and error callback. Both callbacks close the dialog and
 * toast the server's "msg". Backing out of the dialog closes it, toasts a cancel notice and
 * cancels OkGo requests tagged with the adapter's context.
 */
package com.belviria.feiyu.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.SmsRecordBean;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.UIController;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信记录
 */
public class SmsRecordAdapter extends BaseQuickAdapter<SmsRecordBean.SmsRecordDate, BaseViewHolder> implements NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * Loading dialog shown while a resend is in flight; showDialog creates it, and dismiss or the
     * back key closes it.
     */
    private Dialog dialog;

    //返回键监听
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the back key's release is consumed; the press and all other keys return false.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                DialogUtils.showShortToast(mContext, "取消发送短信");
                OkGo.getInstance().cancelTag(mContext);
                return true;
            }
            return false;
        }
    };

    public SmsRecordAdapter(List<SmsRecordBean.SmsRecordDate> data) {
        super(R.layout.adapter_sms_record, data);
    }

    // 打电话
    private void callSmsTel(SmsRecordBean.SmsRecordDate item, View view) {
        UIController.toCall(mContext, item.getSms_tel());
    }

    // 重新发送短信
    private void resendSms(SmsRecordBean.SmsRecordDate item, View view) {
        // The dialog comes first so the callbacks' dismiss has something to close when the reply
        // arrives.
        showDialog();

        // Passing this twice routes the reply into this adapter's processingData or netWork.
        HttpHelper.getInstance(mContext).sendMsg(item.getSms_pid(), this, this);
    }

    // 打电话
    private void callSmsTelAgain(SmsRecordBean.SmsRecordDate item, View view) {
        UIController.toCall(mContext, item.getSms_tel());
    }

    @Override
    public void convert(BaseViewHolder helper, SmsRecordBean.SmsRecordDate item) {
        helper.setText(R.id.item_phone, "电话号码：" + item.getSms_tel())
                .setText(R.id.item_send_time, "发送时间：" + item.getSendtime())
                .setText(R.id.item_success_time, "成功时间：" + item.getSendtime())
                .setText(R.id.item_status_tv, item.getSms_status() + "")
                .setText(R.id.item_content_tv, "内容：" + item.getSms_content())
                .setText(R.id.item_code_num, "运单号：" + item.getP_express_num())

        ;
        // Matching is exact: "失败:" must include the trailing colon, and "未返回" is the second case.
        // Any other text, including "失败" without the colon, hides both buttons.
        switch (item.getSms_status()) {
            case "失败:":
                // A failed record with a null or empty phone gets both buttons hidden, though
                // their listeners are still attached.
                helper.setVisible(R.id.item_tab_1, !(item.getSms_tel() == null || "".equals(item.getSms_tel())))
                        .setVisible(R.id.item_tab_2, !(item.getSms_tel() == null || "".equals(item.getSms_tel())))
                        .setOnClickListener(R.id.item_tab_1, view -> {
                            callSmsTel(item, view);
                        })
                        .setOnClickListener(R.id.item_tab_2, view -> {
                            resendSms(item, view);
                        });
                break;
            case "未返回":
                // An unreturned record offers only the call button; the resend button is hidden.
                helper.setVisible(R.id.item_tab_1, true)
                        .setVisible(R.id.item_tab_2, false)
                        .setOnClickListener(R.id.item_tab_1, view -> {
                            callSmsTelAgain(item, view);
                        })
                ;
                break;
            default:
                helper.setVisible(R.id.item_tab_1, false)
                        .setVisible(R.id.item_tab_2, false)
                ;
                break;
        }

    }


    // 关闭进度条弹框
    public void dismiss() {
        // Does nothing when no dialog exists yet or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void netWork(String methodCode, String requestCode, JSONObject data) {
        try {
            // Closing first means a reply without "msg" still hides the dialog; the JSONException
            // is only logged.
            dismiss();
            DialogUtils.showShortToast(mContext, data.getString("msg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processingData(JSONObject response, String requestCode, boolean isBodyNull) {
        try {
            dismiss();
            DialogUtils.showShortToast(mContext, response.getString("msg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (requestCode) {

        }
    }

    public Dialog showDialog() {
        // A still-showing dialog is closed before being replaced, so repeated calls do not stack
        // loading dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        TextView tipTextView = dialog.findViewById(R.id.tipTextView);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//设置点击dialog外侧不关闭Dialog
        dialog.setOnKeyListener(keylistener);
        return dialog;
    }
}
