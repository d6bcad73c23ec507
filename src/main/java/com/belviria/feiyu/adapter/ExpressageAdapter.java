/*
 * Renders each stored package as a card with recipient, tracking data and times, then shows up to
 * four action buttons chosen by the package's state code. Most buttons only open a screen or the
 * dialer through UIController; the SMS and restore-to-storage buttons call the server through
 * HttpHelper, passing this adapter as both the result and the error callback. Those calls open a
 * loading dialog kept in the dialog field, which processingData or netWork later closes, and the
 * back key also closes it and cancels OkGo requests. A successful restore is announced on
 * RxBusHelper.
 */
package com.belviria.feiyu.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.UIController;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressageAdapter extends BaseQuickAdapter<PutawayPackageBean.PackageBean, BaseViewHolder> implements NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * At most one loading dialog is referenced at a time: showDialog closes and replaces it, and
     * dismiss closes it if still showing; it stays null until the first request.
     */
    private Dialog dialog;
    public ExpressageAdapter(@Nullable List<PutawayPackageBean.PackageBean> data) {
        // The row layout is fixed; the state-specific actions are the four item_tab views inside
        // it.
        super(R.layout.adapter_expressage, data);
    }

    //取错再入库
    private void restoreStorage(PutawayPackageBean.PackageBean item, View view) {
        // The dialog is opened before the request starts, so a callback has a dialog to close even
        // when the response returns quickly.
        showDialog();
        // Only the package id is sent; whichever of processingData or netWork runs afterwards
        // closes the dialog and shows the server's msg.
        HttpHelper.getInstance(mContext).agent_restore_storage(item.getPid(), ExpressageAdapter.this, ExpressageAdapter.this);
    }

    //客户电话
    private void callPhone(PutawayPackageBean.PackageBean item, View view) {
        //跳转-拨打电话
        UIController.toCall(mContext, item.getClient_tel());
    }

    //查看图片
    private void openImage(PutawayPackageBean.PackageBean item, View view) {
        //跳转
        UIController.toImageActivity(mContext, item);
    }

    //电话
    private void dialPhone(PutawayPackageBean.PackageBean item, View view) {
        //跳转-拨打电话
        UIController.toCall(mContext, item.getClient_tel());
    }

    //取件详情
    private void openExpressageDetail(PutawayPackageBean.PackageBean item, View view) {
        // The detail screen receives the whole bean rather than just its id.
        UIController.toRExpressageDetailActivity(mContext,item);
    }

    //拨打电话
    private void callSender(PutawayPackageBean.PackageBean item, View view) {
        //跳转-拨打电话
        UIController.toCall(mContext, item.getClient_tel());
    }

    //打开详情
    private void openDetailFromList(PutawayPackageBean.PackageBean item, View view) {
        // Same screen as openExpressageDetail, reached from the button shown for state "-2".
        UIController.toRExpressageDetailActivity(mContext, item);
    }


    //打开详情
    private void openDetailDefault(PutawayPackageBean.PackageBean item, View view) {
        // Same screen again, reached from the button shown for any unlisted state.
        UIController.toRExpressageDetailActivity(mContext, item);
    }

    //确认上架
    private void openPutaway(PutawayPackageBean.PackageBean item, View view) {
        // The putaway screen receives only the tracking number, while the other screens receive
        // the whole bean.
        UIController.toPutawayActivity(mContext, item.getExpress_num());
    }

    //包裹处理
    private void openReturnExpressage(PutawayPackageBean.PackageBean item, View view) {
        // Bound for state "66"; openReturnExpressageAlt opens the same screen for state "6".
        UIController.toReturnExpressageActivity(mContext, item);
    }

    //快递移动
    private void openMoveExpressage(PutawayPackageBean.PackageBean item, View view) {
        // The move screen receives the whole bean.
        UIController.toMoveExpressageActivity(mContext, item);
    }

    //短信通知
    private void sendSms(PutawayPackageBean.PackageBean item, View view) {
        // Same dialog-then-request order as restoreStorage; on failure, netWork adds a fixed
        // SMS-failure toast.
        showDialog();
        HttpHelper.getInstance(mContext).sendMsg(item.getPid(), ExpressageAdapter.this, ExpressageAdapter.this);
    }

    //拨打电话
    private void callRecipient(PutawayPackageBean.PackageBean item, View view) {
        //跳转至电话
        UIController.toCall(mContext, item.getClient_tel());
    }

    //包裹处理
    private void openReturnExpressageAlt(PutawayPackageBean.PackageBean item, View view) {
        UIController.toReturnExpressageActivity(mContext, item);
    }

    @Override
    public void convert(BaseViewHolder helper, PutawayPackageBean.PackageBean item) {
        // The fixed fields are set first; the image icon is visible only when the bean reports an
        // image, and tapping it opens the image screen.
        helper.setText(R.id.item_title, item.getAgent_name())
                .setText(R.id.item_num1, "快递单号：" + item.getExpress_num() + "(" + item.getExpress_company() + ")")
                .setText(R.id.item_phone, "电话号码：" + item.getClient_tel())
                .setText(R.id.item_name, "收件人：" + item.getClient_name())
                .setText(R.id.item_num2, "快递编号：" + item.getPackage_code())
                .setText(R.id.item_save_time, "存件时间：" + item.getSave_time())
                .setText(R.id.item_take_time, item.getRecipt_time())
                .setText(R.id.item_type, item.getStatecn())
                .setVisible(R.id.have_image, item.isHave_image())
                .setOnClickListener(R.id.have_image, view -> openImage(item, view));

        // Buttons are chosen by the string state. Because rows are recycled, every branch sets the
        // visibility of all four tabs so none keeps the previous item's setup: a row reused from
        // state "6" for state "-2" hides item_tab_2, which would otherwise still show the SMS
        // button.
        switch (item.getState()) {

            // State "66" shows three buttons: call, put on shelf and handle package.
            case "66":
                helper.setVisible(R.id.item_tab_1, false)
                        .setVisible(R.id.item_tab_2, true)
                        .setVisible(R.id.item_tab_3, true)
                        .setVisible(R.id.item_tab_4, true)
                        .setText(R.id.item_tab_2, "拨打电话")
                        .setTextColor(R.id.item_tab_2, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_2, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_2, view -> dialPhone(item, view))
                        .setText(R.id.item_tab_3, "上架")
                        .setTextColor(R.id.item_tab_3, mContext.getResources().getColor(R.color.green))
                        .setBackgroundRes(R.id.item_tab_3, R.drawable.bg_6px_green_white)
                        .setOnClickListener(R.id.item_tab_3, view -> openPutaway(item, view))
                        .setText(R.id.item_tab_4, "处理包裹")
                        .setTextColor(R.id.item_tab_4, mContext.getResources().getColor(R.color.red))
                        .setBackgroundRes(R.id.item_tab_4, R.drawable.bg_6px_red_white)
                        .setOnClickListener(R.id.item_tab_4, view -> openReturnExpressage(item, view));
                break;
            // State "6" shows the SMS, call and handle-package buttons.
            case "6":

                helper.setVisible(R.id.item_tab_1, false)
                        .setVisible(R.id.item_tab_2, true)
                        .setVisible(R.id.item_tab_3, true)
                        .setVisible(R.id.item_tab_4, true)
                        .setText(R.id.item_tab_1, "移动快递")
                        .setTextColor(R.id.item_tab_1, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_1, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_1, view -> openMoveExpressage(item, view))
                        .setText(R.id.item_tab_2, "短信通知")
                        .setTextColor(R.id.item_tab_2, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_2, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_2, view -> sendSms(item, view))
                        .setText(R.id.item_tab_3, "拨打电话")
                        .setTextColor(R.id.item_tab_3, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_3, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_3, view -> callRecipient(item, view))
                        .setText(R.id.item_tab_4, "处理包裹")
                        .setTextColor(R.id.item_tab_4, mContext.getResources().getColor(R.color.red))
                        .setBackgroundRes(R.id.item_tab_4, R.drawable.bg_6px_red_white)
                        .setOnClickListener(R.id.item_tab_4, view -> openReturnExpressageAlt(item, view));
                break;
            // States "7", "8" and "9" share one set of buttons: restore to storage, call and
            // pickup details.
            case "7":
            case "8":
            case "9":
                helper.setVisible(R.id.item_tab_1, false)
                        .setVisible(R.id.item_tab_2, true)
                        .setVisible(R.id.item_tab_3, true)
                        .setVisible(R.id.item_tab_4, true)
                        .setText(R.id.item_tab_2, "取错再入库")
                        .setTextColor(R.id.item_tab_2, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_2, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_2, view -> restoreStorage(item, view))
                        .setText(R.id.item_tab_3, "拨打电话")
                        .setTextColor(R.id.item_tab_3, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_3, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_3, view -> callPhone(item, view))
                        .setText(R.id.item_tab_4, "取件详情")
                        .setTextColor(R.id.item_tab_4, mContext.getResources().getColor(R.color.red))
                        .setBackgroundRes(R.id.item_tab_4, R.drawable.bg_6px_red_white)
                        .setOnClickListener(R.id.item_tab_4, view -> openExpressageDetail(item, view));
                break;
            // State "-2" shows only the call and pickup-details buttons.
            case "-2":
                helper.setVisible(R.id.item_tab_1, false)
                        .setVisible(R.id.item_tab_2, false)
                        .setVisible(R.id.item_tab_3, true)
                        .setVisible(R.id.item_tab_4, true)
                        .setText(R.id.item_tab_3, "拨打电话")
                        .setTextColor(R.id.item_tab_3, mContext.getResources().getColor(R.color.gray))
                        .setBackgroundRes(R.id.item_tab_3, R.drawable.bg_6px_gray_white)
                        .setOnClickListener(R.id.item_tab_3, view -> callSender(item, view))
                        .setText(R.id.item_tab_4, "取件详情")
                        .setTextColor(R.id.item_tab_4, mContext.getResources().getColor(R.color.red))
                        .setBackgroundRes(R.id.item_tab_4, R.drawable.bg_6px_red_white)
                        .setOnClickListener(R.id.item_tab_4, view -> openDetailFromList(item, view));
                break;
            // Any other state, including an unknown code, shows only the details button.
            default:

                helper.setVisible(R.id.item_tab_1, false)
                        .setVisible(R.id.item_tab_2, false)
                        .setVisible(R.id.item_tab_3, false)
                        .setVisible(R.id.item_tab_4, true)
                        .setText(R.id.item_tab_4, "取件详情")
                        .setTextColor(R.id.item_tab_4, mContext.getResources().getColor(R.color.red))
                        .setBackgroundRes(R.id.item_tab_4, R.drawable.bg_6px_red_white)
                        .setOnClickListener(R.id.item_tab_4, view -> openDetailDefault(item, view));
                break;
        }
    }


    /**
     * Does nothing when no dialog has been created or it is already closed, so both callbacks can
     * call it unconditionally.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Error callback: the dialog is closed first. A failed SMS send gets a fixed toast, and if the
     * server sent a body its msg is toasted as well, so the user can see two toasts in a row.
     */
    @Override
    public void netWork(String code, String content, JSONObject result) {
        dismiss();
        if (code.equals("agent/package_sendsms")) {
            DialogUtils.showShortToast(mContext, "短信发送失败！");
        }

        if (result != null) {
            try {
                // A body without msg throws JSONException, which is only printed.
                DialogUtils.showShortToast(mContext, result.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success callback for both requests: it closes the dialog and toasts the server's msg before
     * dispatching on the request code.
     */
    @Override
    public void processingData(JSONObject jsonObject, String code, boolean isSuccess) {
        try {
            // dismiss cannot throw JSONException; only getString can, and in that case no toast
            // appears, but the switch below still runs.
            dismiss();
            DialogUtils.showShortToast(mContext, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (code) {
            case "agent/package_sendsms":

                break;
            case "agent/restore_storage":
                // After a restore, an event is posted through RxBusHelper so subscribers elsewhere
                // can react; a sent SMS needs no follow-up here.
                RxBusHelper.post("");
                break;
        }
    }

    /**
     * Attached to every loading dialog; it acts only on the release of the back key, so one press
     * does not trigger the cancel twice.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                DialogUtils.showShortToast(mContext, "取消发送短信");
                // Cancels the OkGo requests tagged with mContext.
                OkGo.getInstance().cancelTag(mContext);
                // Returning true consumes the key, so the dialog's default back handling does not
                // also run.
                return true;
            }
            // Other keys and the back-key press fall through to default handling.
            return false;
        }
    };

    /**
     * An earlier dialog still showing is closed, then a new Dialog is created and the field is
     * replaced.
     */
    public Dialog showDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull turns a missing window into an immediate NullPointerException; the flag
        // makes the dialog window fullscreen.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        TextView textView = dialog.findViewById(R.id.tipTextView);
        dialog.show();
        // 点击加载框以外的区域
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(keylistener);

        return dialog;
    }
}
