/*
 * Shows a mailing order and lets the agent pick an express company and enter a price to apply for
 * a courier bill. initView2 reads the order bean passed in the intent and requests fresh details.
 * initListener loads the company list, which opens a picker once it arrives, and fills the views
 * from the current bean. onDataProcessed replaces the bean when the detail reply comes back, and
 * on a successful apply it posts the bean, closes this screen and opens the order's detail screen.
 * The chosen company is kept as mExpressId, and the submit step rejects the request while it is
 * still 0.
 */
package com.belviria.feiyu.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.MailExpressBean;
import com.belviria.feiyu.bean.PostExpressageDetailBean;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostExpressageApplyActivity extends BaseActivity {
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
    @BindView(R.id.express_type)
    public TextView express_type;
    @BindView(R.id.express_weight)
    public TextView express_weight;
    @BindView(R.id.price)
    public EditText price;

    /**
     * Starts as the copy passed in the intent and is replaced by the server copy once the detail
     * reply is parsed.
     */
    private PostExpressageDetailBean mDetailData;
    /**
     * 0 means no company has been picked yet; applyKdnbill refuses to submit in that state.
     */
    private int mExpressId = 0;
    /**
     * Built from mExpressList in the same order, so a picker index selects both the shown name and
     * the matching company id.
     */
    private List<String> mExpressNameList = new ArrayList<>();
    private List<MailExpressBean> mExpressList = new ArrayList<>();

    private void applyKdnbill() {
        String price = this.price.getText().toString().trim();
        // All three checks must pass: an order, a picked company and a non-blank price after
        // trimming; otherwise a toast is shown and nothing is sent.
        if(mDetailData == null || mExpressId == 0 || price.isEmpty()){
            DialogUtils.showLongToast(PostExpressageApplyActivity.this, "信息不完整！");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mDetailData.getId());
        params.put("expressId", mExpressId);

        // A weight of 0 or less is sent as 1, the same fallback setViewData shows, so the
        // submitted weight matches the screen.
        if (mDetailData.getM_weight() > 0) {
            params.put("weight", mDetailData.getM_weight());
        } else {
            params.put("weight", 1);
        }
        params.put("price", price);
        params.put("package_type",mDetailData.getM_package_type());
        // The case for "agent/apply_kdnbill" in onDataProcessed dismisses this dialog.
        showDialog(true);
        HttpHelper.getInstance(PostExpressageApplyActivity.this).applyKdnbill(params,this,this);

    }
    /**
     * 获取物流公司列表
     * */

    private void getOrderCom() {
        httpHelper.getExpressCompany(
                (response, url, isSuccess) -> {
                    // Clearing first keeps repeated loads from appending duplicate names.
                    mExpressNameList.clear();
                    try {
                        String expressStr = response.getString("data");
                        // The whole list is replaced by the parsed result; if it is null or empty,
                        // the name list stays empty and no picker opens.
                        mExpressList = ParseUtils.parseJsonArray(expressStr, MailExpressBean.class);
                        if (mExpressList != null) {
                            if (mExpressList.size() > 0) {
                                for (MailExpressBean bean : mExpressList) {
                                    mExpressNameList.add(bean.getMe_express_company());
                                }
                                // The picker opens as soon as the companies arrive, without
                                // waiting for a tap.
                                PickerUtil.showOptionssPickerView(
                                        PostExpressageApplyActivity.this,
                                        mExpressNameList,
                                        et_order_name,
                                        (options1, option2, options3, v) -> {
                                            // options1 is the picked row; because both lists share
                                            // one order, row 2 sets the third name and the third
                                            // company's id.
                                            et_order_name.setText(mExpressNameList.get(options1));
                                            mExpressId = mExpressList.get(options1).getId();
                                        });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after a JSONException as well, because the catch only logs.
                    dismiss();
                },
                (errorCode, msg, result) -> {
                    dismiss();
                    DialogUtils.showShortToast(this, msg);
                });
    }




    @Override
    public void initView2() {
        setTitle("寄件订单详情", true);
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry a serializable PostExpressageDetailBean under
        // "value"; its id drives the detail request on the next line.
        mDetailData = (PostExpressageDetailBean) bundle.getSerializable("value");
        HttpHelper.getInstance(this).getPostExpressageDetails(mDetailData.getId(), this, this);
    }

    @Override
    public void initListener() {
        getOrderCom();
        // The null check guards setViewData, which dereferences mDetailData; until the detail
        // reply lands, the views show the intent copy.
        if (null != mDetailData) {
            setViewData();
        }
    }

    @Override
    public void onDataProcessed(JSONObject result, String apiPath, boolean isSuccess) {
        // Only these two paths are handled; any other reply is ignored.
        switch (apiPath) {
            case "agent/mailing_order_detail":
                try {
                    String data = result.getString("data");
                    // If parsing throws, the previous bean and the views stay as they were.
                    mDetailData = ParseUtils.parseJsonObject(data, PostExpressageDetailBean.class);
                    setViewData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/apply_kdnbill":
                dismiss();
                // The bean is posted on the bus before this screen finishes, and the detail screen
                // then opens with the same bean.
                RxBusHelper.post(mDetailData);
                finish();
                UIController.toPostExpressageDetailActivity(context, mDetailData);
                break;
        }
    }
    @Override
    public void onNetWorkResult(String url, String errorCode, JSONObject result) {

    }

    @OnClick({R.id.et_order_name, R.id.express_type, R.id.post_expressage_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_order_name:
                PickerUtil.showOptionssPickerView(PostExpressageApplyActivity.this,
                        mExpressNameList, et_order_name, (options1, option2, options3, v) -> {
                    et_order_name.setText(mExpressNameList.get(options1));
                    mExpressId = mExpressList.get(options1).getId();
                });
                break;
            case R.id.post_expressage_btn:
                applyKdnbill();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_expressage_apply;
    }

    @Override
    public void initData2() {

    }

    /**
     * Fills every view from mDetailData, so it needs a non-null bean.
     */
    private void setViewData() {
        String str = "订单编号：" + mDetailData.getM_num();
        mExpressageOrderNumTv.setText(str);
        mExpressageFromNameTv.setText(mDetailData.getM_sender());
        // Province, city, area and street are joined with no separator into one address line; the
        // receiver address below is built the same way.
        String send = mDetailData.getM_sender_prv()
                + mDetailData.getM_sender_city()
                + mDetailData.getM_sender_area()
                + mDetailData.getM_sender_address();
        mExpressageFromAddressTv.setText(send);
        mExpressageFromPhoneTv.setText(mDetailData.getM_sender_tel());
        mExpressageToNameTv.setText(mDetailData.getM_receive());
        String receive = mDetailData.getM_receive_prv()
                + mDetailData.getM_receive_city()
                + mDetailData.getM_receive_area()
                + mDetailData.getM_receive_address();
        mExpressageToAddressTv.setText(receive);
        mExpressageToPhoneTv.setText(mDetailData.getM_receive_tel());

        express_type.setText(mDetailData.getM_package_type_name());
        // For example, a weight of 0 shows "1", the same value applyKdnbill sends.
        if (mDetailData.getM_weight() > 0) {
            express_weight.setText(mDetailData.getM_weight()+"");
        } else {
            express_weight.setText("1");
        }

    }
}
