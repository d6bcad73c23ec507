/*
 * Binds each self-mail parcel row with sender and receiver province, name and phone, and turns the
 * single action button into a number-taking entry or a details entry depending on the item's
 * state. The adapter also implements the network success and error callbacks. Both close the
 * loading dialog that showDialog opened and toast the response's "msg" field, so showDialog has to
 * run before a request that uses this adapter as its callback. Pressing back on that dialog closes
 * it and cancels OkGo requests tagged with the adapter's context.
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
import com.belviria.feiyu.bean.PostExpressageDetailBean;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.UIController;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到店自寄列表
 */
public class PostExpressageAdapter extends BaseQuickAdapter<PostExpressageDetailBean, BaseViewHolder> implements NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * Loading dialog created by showDialog and closed by dismiss or the back key; null until
     * showDialog first runs.
     */
    private Dialog dialog;

    //返回键监听
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the release of the back key is consumed, which keeps the dialog's own back
            // handling from also running. The key press and every other key return false and fall
            // through.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                // Stops OkGo requests whose tag is this adapter's context.
                OkGo.getInstance().cancelTag(mContext);
                return true;
            }
            return false;
        }
    };

    public PostExpressageAdapter(List<PostExpressageDetailBean> data) {
        super(R.layout.adapter_post_expressage, data);
    }


    private void openApplyActivity(PostExpressageDetailBean data, View view) {
        UIController.toPostExpressageApplyActivity(mContext, data);
    }

    private void openDetailActivity(PostExpressageDetailBean data, View view) {
        UIController.toPostExpressageDetailActivity(mContext, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PostExpressageDetailBean item) {
        helper.setText(R.id.item_from_province, item.getM_sender_prv())
                .setText(R.id.item_from_name, item.getM_sender())
                .setText(R.id.item_from_phone, item.getM_sender_tel())
                .setText(R.id.item_to_province, item.getM_receive_prv())
                .setText(R.id.item_to_name, item.getM_receive())
                .setText(R.id.item_to_phone, item.getM_receive_tel());

        // State 1 shows "取号", which opens the apply screen. Any other value, such as 0 or 2, shows
        // "详情" and opens the detail screen. Both branches set visibility, text and listener
        // because recycled rows keep the previous item's values.
        if (item.getM_state() == 1) {
            helper.setVisible(R.id.item_tab_1, true)
                    .setText(R.id.item_tab_1, "取号")
                    .setOnClickListener(R.id.item_tab_1, view -> {
                        openApplyActivity(item, view);
                    });
        } else {
            helper.setVisible(R.id.item_tab_1, true)
                    .setText(R.id.item_tab_1, "详情")
                    .setOnClickListener(R.id.item_tab_1, view -> {
                        openDetailActivity(item, view);
                    });
        }
    }


    // 关闭进度条弹框
    public void dismiss() {
        // Does nothing when no dialog was created yet or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void netWork(String methodCode, String requestCode, JSONObject data) {
        try {
            // The dialog is dismissed before "msg" is read, so a response without that field still
            // closes it. getString then throws JSONException, which is only logged, and no toast
            // appears.
            dismiss();
            DialogUtils.showShortToast(mContext, data.getString("msg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processingData(JSONObject response, String requestCode, boolean isBodyNull) {
        try {
            // Success replies are handled the same way as errors: the dialog closes first, then
            // "msg" is toasted.
            dismiss();
            DialogUtils.showShortToast(mContext, response.getString("msg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Dialog showDialog() {
        // A dialog that is still showing is closed before its reference is replaced, so repeated
        // calls do not leave an unreachable dialog on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws if the dialog has no window; the fullscreen flag hides the status
        // bar while loading.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        TextView tipTextView = dialog.findViewById(R.id.tipTextView);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//设置点击dialog外侧不关闭Dialog
        // Back is handled by keylistener, while outside taps are ignored as set above.
        dialog.setOnKeyListener(keylistener);
        return dialog;
    }
}
