/*
 * Shows the details of one mailing order and prints its shipping label. initView2 takes a
 * serialized order bean from the intent extras under "value", shows a loading dialog and requests
 * the full details by that bean's id. onDataProcessed parses the response into mDetailData,
 * Base64-decodes its print template into mHtml and fills the text views. The print button opens a
 * preview dialog that renders mHtml in a WebView. Confirming turns the WebView into a bitmap,
 * rescales it to the label's proportions and queues a serial task that sends it to the printer
 * held at device slot id.
 */
package com.belviria.feiyu.ui.home;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PostExpressageDetailBean;
import com.belviria.feiyu.bluetooth.DeviceConnFactoryManager;
import com.belviria.feiyu.bluetooth.PrintContent;
import com.belviria.feiyu.bluetooth.PrinterCommand;
import com.belviria.feiyu.bluetooth.ThreadPool;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.view.PrintPreviewDialog;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄件订单详情Activity
 */
public class PostExpressageDetailActivity extends BaseActivity {

    /**
     * These fields are public so that PostExpressageDetailActivity_ViewBinding can assign them
     * from their layout ids; its unbind sets them back to null.
     */
    @BindView(R.id.expressage_order_num_tv)
    public TextView mExpressageOrderNumTv;
    @BindView(R.id.expressage_from_name_tv)
    public TextView mExpressageFromNameTv;
    @BindView(R.id.expressage_from_address_tv)
    public TextView mExpressageFromAddressTv;
    @BindView(R.id.expressage_from_phone_tv)
    public TextView mExpressageFromPhoneTv;
    @BindView(R.id.expressage_to_name_tv)
    public TextView mExpressageToNameTv;
    @BindView(R.id.expressage_to_address_tv)
    public TextView mExpressageToAddressTv;
    @BindView(R.id.expressage_to_phone_tv)
    public TextView mExpressageToPhoneTv;
    @BindView(R.id.et_order_name)
    public TextView et_order_name;
    @BindView(R.id.expressage_weight_tv)
    public TextView mExpressageWeightTv;
    @BindView(R.id.expressage_price_tv)
    public TextView mExpressagePriceTv;
    @BindView(R.id.expressage_num_tv)
    public TextView mExpressageNumTv;

    @BindView(R.id.express_type)
    public TextView express_type;

    /**
     * Holds the bean from the intent at first, of which only getId is used for the request, and is
     * then replaced by the parsed server response.
     */
    private PostExpressageDetailBean mDetailData;

    /**
     * Stays empty until the detail response is decoded; the preview's confirm button does nothing
     * while it is empty.
     */
    private String mHtml = "";
    /**
     * Index into the DeviceConnFactoryManager array; nothing in this class changes it from 0.
     */
    private int id = 0;

    /**
     * Recreated on each showPrivacy call and dismissed by createBitmap once the print task is
     * queued.
     */
    private PrintPreviewDialog mDialog;



    private ThreadPool threadPool;
    /**
     * Captures the rendered WebView, and if its aspect ratio is not exactly 57:99 it scales it to
     * 987x1485 and crops it to 855x1485, which is 57:99 again (15 x 57 by 15 x 99). For example,
     * an 800x1200 capture is scaled by 1.23375 and 1.2375, giving 987x1485, and then cropped. If
     * scaling or cropping throws, the uncropped capture is printed.
     */
    private void createBitmap(WebView webView) {//把webview转化成一张图片
        Bitmap bitmap = PrintContent.convertViewToBitmap(webView);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Log.d("*********", "图片宽度：" + w + "--图片高度：" + h);

        float percent = (float) w / (float) h;
        float perc = 57f / 99f;
        // The float comparison is exact, so a ratio that differs even slightly still goes through
        // the rescale.
        if (percent != perc) {
            Bitmap bitmapNew = null;
            Matrix matrix = null;
            //缩放到987x1485后裁剪为855x1485
            float scaleWidth = 987f / w;
            float scaleHeight = 1485f / h;

            try {
                matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                Log.d("-------", "图片宽度：" + bitmapNew.getWidth() + "--图片高度：" + bitmapNew.getHeight());
                // Keeps columns 0 to 854 and drops the rightmost 132 pixels of the scaled image.
                bitmap = Bitmap.createBitmap(bitmapNew, 0, 0, 855, 1485);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // dataPrint only queues the work, so the dialog closes before printing finishes or fails.
        dataPrint(bitmap);
        mDialog.dismiss();
    }

    /**
     * Does nothing while mDetailData is null. The address parts are joined with no separator, and
     * weight and price are turned into text with + "".
     */
    private void setViewData() {
        if (mDetailData != null) {
            String expressageNum = "订单编号：" + mDetailData.getM_num();
            mExpressageOrderNumTv.setText(expressageNum);

            mExpressageFromNameTv.setText(mDetailData.getM_sender());

            String fromAddress = mDetailData.getM_sender_prv() + mDetailData.getM_sender_city() + mDetailData.getM_sender_area() + mDetailData.getM_sender_address();
            mExpressageFromAddressTv.setText(fromAddress);

            mExpressageFromPhoneTv.setText(mDetailData.getM_sender_tel());

            mExpressageToNameTv.setText(mDetailData.getM_receive());

            String toAddress = mDetailData.getM_receive_prv() + mDetailData.getM_receive_city() + mDetailData.getM_receive_area() + mDetailData.getM_receive_address();
            mExpressageToAddressTv.setText(toAddress);

            mExpressageToPhoneTv.setText(mDetailData.getM_receive_tel());

            et_order_name.setText(mDetailData.getM_express_name());

            String weight = mDetailData.getM_weight() + "";
            mExpressageWeightTv.setText(weight);

            String price = mDetailData.getM_price() + "";
            mExpressagePriceTv.setText(price);

            mExpressageNumTv.setText(mDetailData.getM_express_num());
            express_type.setText(mDetailData.getM_package_type_name());

        }
    }

    /**
     * Builds the print preview dialog, loads mHtml into its WebView and sets the dialog width to
     * 80% of the display width after it is shown.
     */
    private void showPrivacy() {
        mDialog = new PrintPreviewDialog(this);
        WebView webView = mDialog.findViewById(R.id.previewContentView);
        TextView cancelTxt = mDialog.findViewById(R.id.btn_exit);
        TextView enterTxt = mDialog.findViewById(R.id.btn_enter);
        mDialog.show();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loads the decoded template as inline HTML with no base URL, with the cache turned off.
        webView.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = Objects.requireNonNull(mDialog.getWindow()).getAttributes();
        lp.width = (int) (dis.getWidth() * 0.8);
        mDialog.getWindow().setAttributes(lp);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        enterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty mHtml means the details have not loaded yet; the click is ignored and
                // the dialog stays open.
                if (!mHtml.isEmpty()) {
                    createBitmap(webView);
                }
            }
        });
    }

    /**
     * Hides the loading dialog that initView2 shows.
     */
    @Override
    public void onNetWorkResult(String url, String msg, JSONObject jsonObject) {
        dismiss();
    }

    @Override
    public void initView2() {
        setTitle("寄件订单详情", true);
        Bundle bundle = this.getIntent().getExtras();

        mDetailData = (PostExpressageDetailBean) bundle.getSerializable("value");
        if (mDetailData != null) {
            // The loading dialog is hidden again by onDataProcessed or onNetWorkResult.
            showDialog(true);
            HttpHelper.getInstance(this).getPostExpressageDetails(mDetailData.getId(), this, this);
        }
    }

    @Override
    public void initData2() {

    }

    /**
     * Runs on the ThreadPool's serial queue, so print jobs are sent one after another. If slot id
     * is empty or not connected, it shows a toast and stops. A TSC printer gets the 80x130 label
     * size first and then the bitmap. Any other command type gets the connection-failure toast.
     */
    public void dataPrint(final Bitmap bitmap) {
        threadPool = ThreadPool.getInstantiation();
        threadPool.addSerialTask(new Runnable() {
            @Override
            public void run() {
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null ||
                        !DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState()) {
                    // The method reference points to the Runnable's own helper; the toast must be
                    // posted to the UI thread because this runs on a worker thread.
                    runOnUiThread(this::showNoDeviceFoundToast);
                    return;
                }
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
                            .sendDataImmediately(PrintContent.setLabelSize(80, 130));
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
                            .sendDataImmediately(PrintContent.printBitmap(bitmap));
                }else{
                    Log.e("*x********x*","连接失败");
                    runOnUiThread(this::showConnFailToast);
                }
            }

            private void showNoDeviceFoundToast() {
                DialogUtils.showLongToast(context, getString(R.string.none_bluetooth_device_found));
            }
            private void showConnFailToast() {
                DialogUtils.showLongToast(context, getString(R.string.str_conn_fail));
            }
        });
    }

    @Override
    public void initListener() {

        // Fills the views from whatever mDetailData holds now; onDataProcessed fills them again
        // when the response arrives.
        setViewData();
    }

    @Override
    public void onDataProcessed(JSONObject jsonObject, String url, boolean success) {
        // Only the order-detail response is handled here; other URLs leave the loading dialog to
        // onNetWorkResult.
        if (url.equals("agent/mailing_order_detail")) {
            dismiss();
            try {
                mDetailData = ParseUtils.parseJsonObject(jsonObject.getString("data"), PostExpressageDetailBean.class);
                String printTemplate = mDetailData.getPrintTemplate();
                // The template arrives Base64-encoded; the bytes are decoded and turned into a
                // String with the platform default charset.
                mHtml = new String(Base64.decode(printTemplate.getBytes(), Base64.DEFAULT));
                setViewData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_expressage_detail;
    }

    /**
     * Wired up by the binding class through a debouncing listener.
     */
    @OnClick(R.id.post_expressage_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.post_expressage_btn) {
            showPrivacy();
        }
    }
}
