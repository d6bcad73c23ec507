/*
 * Screen for taking out one stored package. initData2 fills display fields from the
 * PutawayPackageBean.PackageBean passed as the "value" extra and from the agent in userBean. The
 * reason list is loaded lazily on the first tap of tv_reason. onDataProcessed appends the reasons
 * under tag "public/take_package_reason" and opens a picker; the picker's callback writes the
 * chosen text into tvReason. Submitting needs a non-empty reason and sends pid, express number and
 * reason. The "agent/take_package" reply shows the server message, posts an empty RxBus event and
 * closes the screen.
 */
package com.belviria.feiyu.ui.expressage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.SoftHideKeyBoardUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnExpressageActivity extends BaseActivity {

    @BindView(R.id.save_et_place)
    public TextView saveEtPlace;
    @BindView(R.id.save_et_num)
    public TextView saveEtNum;
    @BindView(R.id.save_et_floor)
    public TextView saveEtFloor;
    @BindView(R.id.et_number)
    public TextView etNumber;
    @BindView(R.id.et_company)
    public TextView etCompany;
    @BindView(R.id.et_name)
    public TextView etName;
    @BindView(R.id.et_phone)
    public TextView etPhone;
    @BindView(R.id.et_save_num)
    public TextView etSaveNum;
    /**
     * Empty means not loaded yet. Once it has items, later taps open the picker straight from it
     * without a network call.
     */
    private List<String> mReasonList = new ArrayList<>();

    @BindView(R.id.tv_reason)
    public MyTextView tvReason;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    /**
     * Set from the intent in initData2, then read again when the take request is sent.
     */
    private PutawayPackageBean.PackageBean bean;

    @Override
    public void onDataProcessed(JSONObject response, String tag, boolean loadMore) {
        switch (tag) {
            case "public/take_package_reason":
                try {
                    // The "data" field is parsed as a JSON array of strings. A null or empty
                    // result leaves mReasonList empty, so the next tap requests the list again.
                    List<String> lists = ParseUtils.parseJsonArray(response.getString("data"), String.class);
                    if (lists != null && lists.size() > 0) {
                        mReasonList.addAll(lists);
                        // The picker is opened as soon as the list arrives, so the first tap ends
                        // the same way as later, cached taps.
                        PickerUtil.showOptionssPickerView(context, mReasonList, tvReason, (options1, option2, options3, v) -> onReasonSelected(options1, option2, options3, v));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/take_package":
                try {
                    DialogUtils.showShortToast(context,response.getString("msg"));
                    // Posts an empty string on the RxBus before finishing, so subscribers
                    // elsewhere are told that a package was taken.
                    RxBusHelper.post("");
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetWorkResult(String result, String url, JSONObject responsez) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_expressage;
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView2() {
        setTitle("取快递", true);
        setOverScroll(smoothRefreshLayout);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public void initData2() {
        // Requires userBean and its agent to be non-null; otherwise this throws before the package
        // fields are filled.
        saveEtPlace.setText(userBean.getAgent().getName());
        // The intent must carry extras with a Serializable "value" of this bean type; a missing
        // extra or a different type throws here.
        bean = ((PutawayPackageBean.PackageBean) getIntent().getExtras().getSerializable("value"));
        saveEtNum.setText(bean.getRack_num());
        saveEtFloor.setText(bean.getFloor_num());
        etNumber.setText(bean.getExpress_num());
        etCompany.setText(bean.getExpress_company());
        etName.setText(bean.getClient_name());
        etPhone.setText(bean.getClient_tel());
        etSaveNum.setText(bean.getPackage_code());
    }

    @OnClick({R.id.scancode, R.id.tv_reason, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scancode:
                UIController.toOtherActivity(context, QrCodeActivity.class);
                break;
            case R.id.tv_reason:
                // An empty list is the "not loaded" marker; the loading dialog is shown while the
                // request runs.
                if (mReasonList.size() == 0) {
                    showDialog(true);
                    httpHelper.getShelves(this, this);
                } else {
                    PickerUtil.showOptionssPickerView(context, mReasonList, tvReason, (options1, option2, options3, v) -> onReasonPicked(options1, option2, options3, v));
                }
                break;
            case R.id.btn:
                // tvReason only gets text through the picker callbacks, so empty text means no
                // reason was chosen and nothing is sent.
                if (TextUtils.isEmpty(tvReason.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择原因");
                    return;
                }
                showDialog(true);
                // The reason is sent as its displayed text, not as an index into mReasonList.
                httpHelper.getPackage(bean.getPid(), bean.getExpress_num(), tvReason.getText()
                        .toString(), this, this);
                break;
        }
    }

    /**
     * Only the first-column index is used; for example, options1 = 2 shows the third reason in
     * mReasonList.
     */
    private void onReasonSelected(int options1, int option2, int options3, View v) {
        tvReason.setText(mReasonList.get(options1));
    }

    /**
     * Same mapping as onReasonSelected, used when the picker opens from the cached list.
     */
    private void onReasonPicked(int options1, int option2, int options3, View v) {
        tvReason.setText(mReasonList.get(options1));
    }
}
