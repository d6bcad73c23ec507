/*
 * Runs a parcel put-in-storage screen. Scan broadcasts fill the tracking and phone fields, a
 * company lookup fills the carrier, and the start button submits one parcel with the chosen shelf,
 * floor, remark, cash-on-delivery price and counter. Shelves load once at start, and the first
 * shelf's sid then drives a floor lookup. Later shelf or floor picks reuse cached lists or reload
 * them through a loader keyed by vCLASS. The fields comcode, beizhuxin, daofuPrice and sid carry
 * state from the callbacks into the submit call. The scanner service starts in initListener, and
 * the scan receiver is registered in onResume and removed in onPause.
 */
package com.belviria.feiyu.broadcast.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.broadcast.DeviceManagement;
import com.belviria.feiyu.broadcast.ScanServiceReceiver;
import com.belviria.feiyu.broadcast.SendBroadcastListener;
import com.belviria.feiyu.pop.DaoFuPop;
import com.belviria.feiyu.pop.OutInRemarkPop;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.voice.SpeehManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a SendBroadcastListener this class is handed to ScanServiceReceiver. Of its scan callbacks
 * only scanCodeAndPhoneConfirm and scanFailure act; the other scan callbacks have empty bodies.
 */
public class DeviceRapidWarehousingActivity extends BaseActivity implements SendBroadcastListener {

    /**
     * Counter text sent as the last text argument of the submit call. It is seeded to "1" when
     * empty after shelves load, and stepped after each successful submit.
     */
    public EditText codeEdit;

    public TextView shelfNumView;
    /**
     * Kept index-aligned with mShelvesBeanList: the name at position i belongs to the bean at i,
     * which lets a picker index be mapped back to a sid.
     */
    private List<String> shelvesList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    /**
     * Company names from the latest lookup, in the same order as the AllBean list that
     * onCompanyPicked indexes.
     */
    private List<String> orderList = new ArrayList<>();

    public TextView floorLabelView;
    public TextView floorView;

    /**
     * Sid of the selected shelf. It starts empty, so the first shelves request is sent with "".
     */
    private String sid = "";

    public TextView companyNameView;
    public EditText orderNumEdit;
    public EditText phoneNameEdit;
    public EditText phoneNumEdit;
    public TextView remarkView;
    public TextView codPriceView;
    /**
     * "1" means shelf and "2" means floor. It decides which cached lists ShowGoodsShelfDialog and
     * onGoodsShelfLoaded use, and it is passed as the type argument of getGoodsShelf.
     */
    private String vCLASS = "1";
    public MyButton startButton;
    private SpeehManager speehManager;
    private List<VclassBean> mShelvesBeanList = new ArrayList<>();
    private List<VclassBean> mFloorBeanList = new ArrayList<>();
    /**
     * Carrier code set by the lookup or the company picker. It is submitted with the parcel and
     * also names the voice file played after a scan.
     */
    private String comcode = "";
    private String beizhuxin = "";
    private String daofuPrice = "";

    private OutInRemarkPop mOutInRemarkPop;
    private DaoFuPop mDaoFuPop;

    private Dialog mPutawayDialog;

    private boolean isClickCompany;
    /**
     * Passed through to the submit call; in this class it is only ever reset to empty after a
     * success, and stays null until then.
     */
    private String client_name_tmp;

    private ScanServiceReceiver mScanServiceReceiver;

    @Override
    public void onNetWorkResult(String serviceId, String msg, JSONObject result) {

    }

    @Override
    public void onDataProcessed(JSONObject result, String msg, boolean success) {

    }

    @Override
    public void initView2() {
        setTitle("入库");
    }

    @Override
    public void initListener() {
        // Created before startScan so that a scan result arriving later can already play prompts;
        // it is closed in onDestroy.
        speehManager = new SpeehManager(DeviceRapidWarehousingActivity.this);

        //获取货柜
        getShelves();

        // Runs after getShelves is issued, so scanning starts while the shelves request is still
        // pending.
        startScan();
    }

    @Override
    public void initData2() {
        View decorView = findViewById(R.id.device_put_in_layout);
        startButton = findViewById(R.id.btn_ok_in);
        TextView btnReStart = decorView.findViewById(R.id.btn_re_start_scaner_kuaidi);
        TextView btnReStartPhone = decorView.findViewById(R.id.btn_re_start_scaner_phone);
        codeEdit = decorView.findViewById(R.id.et_code);
        TextView btnReStartScaner = decorView.findViewById(R.id.btn_re_start_scaner);
        shelfNumView = decorView.findViewById(R.id.save_tv_num);
        floorView = decorView.findViewById(R.id.save_tv_floor);
        floorLabelView = decorView.findViewById(R.id.save_tv_floor_tv);
        ImageView imageViewNumber = decorView.findViewById(R.id.del_number);
        ImageView voiceNumberView = decorView.findViewById(R.id.voice_number);
        ImageView imageViewPhone = decorView.findViewById(R.id.del_phone);
        ImageView voicePhoneView = decorView.findViewById(R.id.voice_phone);
        companyNameView = decorView.findViewById(R.id.et_order_name);
        orderNumEdit = decorView.findViewById(R.id.et_order_num);
        orderNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        phoneNameEdit = decorView.findViewById(R.id.et_phone_name);
        phoneNumEdit = decorView.findViewById(R.id.et_phone_num);
        TextView tvNewUser = decorView.findViewById(R.id.tv_new_yonghu);
        remarkView = decorView.findViewById(R.id.save_tv_remark);
        codPriceView = decorView.findViewById(R.id.save_tv_daofu);
        startButton.setText("开始入库");

        // Method references route every click into the private handlers below, keeping this setup
        // free of logic.
        startButton.setOnClickListener(this::onOkClick);
        shelfNumView.setOnClickListener(this::onShelfClick);
        floorView.setOnClickListener(this::onFloorClick);
        companyNameView.setOnClickListener(this::onCompanyClick);

        // Both popups report their text back through callbacks (setRemark, setCodPrice), which
        // store the value and restyle the matching view.
        mOutInRemarkPop = new OutInRemarkPop(this);
        mOutInRemarkPop.addTextChangedClickListener(this::setRemark);
        mDaoFuPop = new DaoFuPop(this);
        mDaoFuPop.addTextChangedClickListener(this::setCodPrice);
        remarkView.setOnClickListener(this::showRemarkPop);
        codPriceView.setOnClickListener(this::showDaofuPop);
    }

    /**
     * The fields are overwritten even for a repeated number, but the company lookup runs only for
     * a new one. Scanning A then A toasts a repeat; scanning A, B, A looks A up again, because
     * only the last number is remembered.
     */
    @Override
    public void scanCodeAndPhoneConfirm(String kuaidiNumber, String num) {
        if (TextUtils.isEmpty(kuaidiNumber)) return;
        orderNumEdit.setText(kuaidiNumber);
        phoneNumEdit.setText(num);
        // currentLineNum starts as "" and empty numbers are rejected above, so the first real scan
        // always triggers a lookup.
        if (currentLineNum.equals(kuaidiNumber)) {
            DialogUtils.showLongToast(this, "重复扫描");
        } else {
            currentLineNum = kuaidiNumber;
            getOrderCom(kuaidiNumber);
        }
    }

    @Override
    public void scanCodeConfirm(String code) {

    }

    @Override
    public void scanImgConfirm(Bitmap img) {

    }

    /**
     * Clears only the per-parcel inputs through nextScaner; shelf, floor and counter keep their
     * values for the next attempt.
     */
    @Override
    public void scanFailure() {
        DialogUtils.showLongToast(this, "扫描失败，请重新扫描或者手动输入！");
        nextScaner();
    }

    @Override
    public void scanPhoneConfirm(String phone) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_put_in;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopScan sends the same image broadcast as startScan with the flag set to false, undoing
        // what initListener enabled.
        speehManager.close();
        stopScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    }


    /**
     * A fresh receiver is built on every resume. The action from DeviceManagement is added only
     * when the first parameter is non-null and non-empty, while the OCR data action is always
     * added.
     */
    private void registerReceiver() {
        mScanServiceReceiver = new ScanServiceReceiver(this);
        IntentFilter filter = new IntentFilter();
        String[] param = DeviceManagement.getParameter();
        if (param != null && param[0] != null && !param[0].equals("")) {
            filter.addAction(param[0]);
        }
        filter.addAction("com.ubx.action.GET_SCANOCRDATA");
        this.registerReceiver(mScanServiceReceiver, filter);
    }


    private void unRegisterReceiver() {
        // Guards the unregister call so a pause with no receiver created does not reach
        // unregisterReceiver.
        if (mScanServiceReceiver != null)
            unregisterReceiver(mScanServiceReceiver);
    }

    /**
     * Starts an external scanner service by explicit component. From Android O onward
     * startForegroundService is used, because the platform restricts plain background service
     * starts. It then broadcasts a request to enable image delivery.
     */
    private void startScan() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ubx.expressscanner", "com.intsig.idcardsdkcaller.MyService"));
        intent.setAction("com.intsig.idcardsdkcaller");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(getLocalClassName(), "启动前台服务");
            startForegroundService(intent);
        } else {
            Log.e(getLocalClassName(), "启动后台服务");
            startService(intent);
        }
        Intent it = new Intent();
        it.setAction("com.ubx.barcode.broadcast_image");
        it.putExtra("enableSendImage", true);
        sendBroadcast(it);
    }

    private void stopScan() {
        Intent it = new Intent();
        it.setAction("com.ubx.barcode.broadcast_image");
        it.putExtra("enableSendImage", false);
        sendBroadcast(it);
    }

    private void onOkClick(View view) {
        okScanerNext();
    }

    private void onShelfClick(View view) {
        // Marks the request as a shelf pick before the shared dialog logic reads vCLASS.
        vCLASS = "1";
        ShowGoodsShelfDialog();
    }

    /**
     * Uses the cached lists only when both the bean list and the name list are non-empty.
     * Otherwise it reloads through getGoodsShelf, whose callback shows the picker once data
     * arrives. The floor reload is sent with the current sid.
     */
    private void ShowGoodsShelfDialog() {
        switch (vCLASS) {
            case "1":
                if (mShelvesBeanList.size() > 0 && shelvesList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, shelvesList, shelfNumView,
                            this::onShelfPicked);
                } else {
                    getGoodsShelf();
                }
                break;
            case "2":
                if (mFloorBeanList.size() > 0 && floorList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, floorList, floorView,
                            this::onFloorPicked);
                } else {
                    getGoodsShelf();
                }
                break;
        }

    }

    private void onFloorClick(View view) {
        // A floor list only exists for a selected shelf, so a floor pick is refused until the
        // shelf text is set.
        if (TextUtils.isEmpty(shelfNumView.getText().toString())) {
            DialogUtils.showShortToast(this, "请先选择货架号");
            return;
        }
        vCLASS = "2";
        ShowGoodsShelfDialog();
    }

    private void onCompanyClick(View view) {
        // This flag makes handleCompanyResponse show a picker instead of auto-filling. It is
        // cleared when the lookup finishes.
        isClickCompany = true;
        // The progress dialog opened here is closed by handleCompanyResponse or onCompanyError,
        // whichever the lookup ends in.
        showDialog(true);
        getOrderCom(orderNumEdit.getText().toString());
    }

    private void setRemark(String text) {
        beizhuxin = text;
        // A non-empty remark switches the view to the highlighted drawable with white text; an
        // empty one restores the default look. setCodPrice applies the same rule to the price
        // view.
        remarkView.setBackgroundResource(TextUtils.isEmpty(beizhuxin) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        remarkView.setTextColor(TextUtils.isEmpty(beizhuxin) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    private void setCodPrice(String text) {
        daofuPrice = text;
        codPriceView.setBackgroundResource(TextUtils.isEmpty(daofuPrice) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        codPriceView.setTextColor(TextUtils.isEmpty(daofuPrice) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    private void showRemarkPop(View view) {
        mOutInRemarkPop.show();
    }

    private void showDaofuPop(View view) {
        mDaoFuPop.show();
    }


    //获取货柜
    private void getShelves() {
        showDialog(true);
        // Always requests type "1" with the current sid, which is still empty when called from
        // initListener.
        httpHelper.getShelves("1", sid, this::onShelvesLoaded, this::onShelvesError);
    }


    //获取货架
    private void getGoodsShelf() {
        showDialog(true);
        // The type comes from vCLASS at call time, and onGoodsShelfLoaded reads vCLASS again when
        // the response lands.
        httpHelper.getShelves(vCLASS, sid, this::onGoodsShelfLoaded, this::onGoodsShelfError);
    }

    //获取层架
    private void getFloor(String sid) {
        // Opens no progress dialog of its own; its callbacks still call dismiss.
        httpHelper.getShelves("2", sid, this::onFloorsLoaded, this::onFloorsError);
    }

    //查询单号快递公司
    private void getOrderCom(String kuaidiNumber) {
        // The result goes to handleCompanyResponse, which auto-fills or shows a picker depending
        // on isClickCompany.
        httpHelper.public_express_company(kuaidiNumber, this::handleCompanyResponse, this::onCompanyError);
    }

    //入库
    private void okScanerNext() {
        // Checks run in a fixed order: tracking number, then company, then phone. Only the first
        // failure is toasted.
        if (TextUtils.isEmpty(orderNumEdit.getText().toString())) {
            DialogUtils.showShortToast(this, "请输入快递编号或者扫描");
            return;
        }
        if (TextUtils.isEmpty(companyNameView.getText().toString())) {
            DialogUtils.showShortToast(this, "请选择快递公司");
            return;
        }
        String phoneNum = phoneNumEdit.getText().toString();
        // An empty phone is allowed only when comcode equals the literal checked here. A masked
        // number such as "138****1234" is sent as an empty string rather than with its asterisks.
        if (TextUtils.isEmpty(phoneNum) && !comcode.equals("jitusudi")) {
            DialogUtils.showShortToast(this, "请输入收件人电话号码或者扫描");
            return;
        } else {
            if (phoneNum.contains("*")) {
                phoneNum = "";
            }
        }

        showDialog(true);
        // Arguments are positional. The sixth argument is always the empty string, and the shelf
        // and floor are taken from the view texts rather than from sid.
        httpHelper.agent_put_storage_v2(comcode, phoneNameEdit.getText().toString(), phoneNum, beizhuxin,
                orderNumEdit.getText().toString(), "", shelfNumView.getText().toString(),
                floorView.getText().toString(), daofuPrice, client_name_tmp,
                codeEdit.getText().toString(), this::onPutInStorageSuccess, this::onPutInStorageError);
    }

    //根据快递单号获取快递公司
    private void handleCompanyResponse(JSONObject response, String message, boolean success) {
        // The lookup comes either from a scan or from a company click. For a scan, the first entry
        // fills the carrier only when its puted value is 0; otherwise the repeat prompt plays. For
        // a click, a picker lists every returned company.
        try {
            orderList.clear();
            // A missing "data" key throws a JSONException; the catch leaves the fields untouched,
            // and the flag reset and dismiss below still run.
            String data = response.getString("data");
            List<AllBean> orderBeanList = ParseUtils.parseJsonArray(data, AllBean.class);
            if (orderBeanList != null && orderBeanList.size() > 0) {
                if (!isClickCompany) {
                    //判断是否是已收件，重复入库
                    if (orderBeanList.get(0).getPuted() == 0) {//未收件
                        comcode = orderBeanList.get(0).getComcode();
                        // The prompt file is the carrier code plus ".wav". It is played together
                        // with the beep and vibration below.
                        speehManager.updatePrefs(comcode + ".wav");
                        String comname = orderBeanList.get(0).getComname();
                        companyNameView.setText(comname);
                    } else {
                        speehManager.updatePrefs("chongfuruku.mp3");
                        DialogUtils.showLongToast(this, "该包裹已有入库记录");
                    }
                    speehManager.playBeepSoundAndVibrate();
                } else {
                    for (AllBean dataBean : orderBeanList) {
                        orderList.add(dataBean.getComname());
                    }
                    PickerUtil.showOptionssPickerView(this, orderList, companyNameView
                            , (options1, option2, options3, v)
                                    -> onCompanyPicked(orderBeanList, options1, option2, options3, v));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reset after every outcome, including a parse failure, so the next scan result auto-fills
        // again.
        isClickCompany = false;
        dismiss();
    }

    /**
     * options1 indexes both orderList and orderBeanList, which were built in the same loop order.
     */
    private void onCompanyPicked(List<AllBean> orderBeanList, int options1, int option2, int options3, View v) {
        companyNameView.setText(orderList.get(options1));
        comcode = orderBeanList.get(options1).getComcode();
    }

    /**
     * Resets the per-parcel fields, the popups and the two styled views. The shelf, floor, counter
     * and currentLineNum stay as they are.
     */
    private void nextScaner() {
        orderNumEdit.setText("");
        companyNameView.setText("");
        phoneNameEdit.setText("");
        phoneNumEdit.setText("");
        comcode = "";
        beizhuxin = "";
        daofuPrice = "";
        mOutInRemarkPop.clearInfo();
        mDaoFuPop.clearInfo();
        remarkView.setBackgroundResource(R.drawable.shap_edit_huojia);
        remarkView.setTextColor(getResources().getColor(R.color.text_color));
        codPriceView.setBackgroundResource(R.drawable.shap_edit_huojia);
        codPriceView.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Changed only in scanCodeAndPhoneConfirm. Neither nextScaner nor a successful submit resets
     * it, so rescanning the parcel just stored still produces the repeat toast.
     */
    private String currentLineNum = "";

    private void onCompanyError(String option, String msg, JSONObject result) {
        // Clears the click flag here as well, so a failed lookup does not turn the next scan into
        // a picker.
        isClickCompany = false;
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * Fills both shelf lists, preselects the first shelf and its sid, seeds an empty counter with
     * "1", then chains getFloor. An empty response leaves both lists empty and skips the floor
     * request.
     */
    private void onShelvesLoaded(JSONObject result, String msg, boolean success) {
        dismiss();
        mShelvesBeanList.clear();
        shelvesList.clear();
        try {
            String data = result.getString("data");
            List<VclassBean> dataBeans = ParseUtils.parseJsonArray(data, VclassBean.class);
            if (dataBeans != null && dataBeans.size() > 0) {
                mShelvesBeanList.addAll(dataBeans);
                for (VclassBean dataBean : mShelvesBeanList) {
                    shelvesList.add(dataBean.getName());
                }
                shelfNumView.setText(shelvesList.get(0));
                sid = mShelvesBeanList.get(0).getSid();

                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    codeEdit.setText("1");
                }
                //获取层架，更新展示
                getFloor(sid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onShelvesError(String option, String msg, JSONObject result) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * Picking a shelf updates sid and reloads floors. onFloorsLoaded then preselects the first
     * floor of the new shelf.
     */
    private void onShelfPicked(int options1, int option2, int options3, View v) {
        shelfNumView.setText(shelvesList.get(options1));
        sid = mShelvesBeanList.get(options1).getSid();
        getFloor(sid);
    }

    private void onFloorPicked(int options1, int option2, int options3, View v) {
        floorView.setText(floorList.get(options1));
    }

    /**
     * A non-empty result shows the floor views with the first floor selected; an empty one blanks
     * and hides them.
     */
    private void onFloorsLoaded(JSONObject result, String msg, boolean success) {
        dismiss();
        mFloorBeanList.clear();
        floorList.clear();
        try {
            String data = result.getString("data");
            List<VclassBean> dataBeans = ParseUtils.parseJsonArray(data, VclassBean.class);
            if (dataBeans != null && dataBeans.size() > 0) {
                mFloorBeanList.addAll(dataBeans);
                for (VclassBean dataBean : mFloorBeanList) {
                    floorList.add(dataBean.getName());
                }
                floorView.setText(floorList.get(0));
                floorView.setVisibility(View.VISIBLE);
                floorLabelView.setVisibility(View.VISIBLE);
            } else {
                floorView.setText("");
                floorView.setVisibility(View.GONE);
                floorLabelView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        } finally {
            // The lists were cleared before parsing, so when the JSON fails to parse this block
            // hides the floor views just as it does for an empty result.
            if (mFloorBeanList.isEmpty()) {
                floorView.setText("");
                floorView.setVisibility(View.GONE);
                floorLabelView.setVisibility(View.GONE);
            }
        }
    }

    private void onFloorsError(String option, String msg, JSONObject result) {
        dismiss();
    }

    /**
     * vCLASS is read when the response arrives, and that choice picks which list pair is cleared,
     * refilled and shown. If the response is empty, the lists stay cleared and no picker appears.
     */
    private void onGoodsShelfLoaded(JSONObject result, String msg, boolean success) {
        dismiss();
        // Any value other than "1" selects the floor lists here, though the picker switch below
        // handles only "1" and "2".
        boolean isShelf = "1".equals(vCLASS);
        List<VclassBean> beanList = isShelf ? mShelvesBeanList : mFloorBeanList;
        List<String> nameList = isShelf ? shelvesList : floorList;
        beanList.clear();
        nameList.clear();
        try {
            String data = result.getString("data");
            List<VclassBean> dataBeans = ParseUtils.parseJsonArray(data, VclassBean.class);
            if (dataBeans != null && dataBeans.size() > 0) {
                beanList.addAll(dataBeans);
                for (VclassBean dataBean : beanList) {
                    nameList.add(dataBean.getName());
                }
                switch (vCLASS) {
                    case "1":
                        PickerUtil.showOptionssPickerView(this, shelvesList, shelfNumView,
                                (options1, option2, options3, v)
                                        -> onShelfPickedFromList(options1, option2, options3, v));
                        break;
                    case "2":
                        PickerUtil.showOptionssPickerView(this, floorList, floorView,
                                (options1, option2, options3, v)
                                        -> onFloorPickedFromShelves(options1, option2, options3, v));
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onGoodsShelfError(String option, String msg, JSONObject result) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    private void onFloorPickedFromShelves(int options1, int option2, int options3, View v) {
        floorView.setText(floorList.get(options1));
    }

    /**
     * Unlike onShelfPicked, this handler sets only the text and sid; it does not request floors.
     */
    private void onShelfPickedFromList(int options1, int option2, int options3, View v) {
        shelfNumView.setText(shelvesList.get(options1));
        // Here the sid is taken from mShelvesBeanList, because that is the list this loader filled.
        sid = mShelvesBeanList.get(options1).getSid();
    }

    /**
     * Clears the per-parcel state, steps the counter, resets the styling, then shows the storage
     * dialog.
     */
    private void onPutInStorageSuccess(JSONObject result, String msg, boolean success) {
        try {
            comcode = "";
            beizhuxin = "";
            daofuPrice = "";
            phoneNameEdit.setText("");
            phoneNumEdit.setText("");
            orderNumEdit.setText("");
            companyNameView.setText("");
            client_name_tmp = "";
            if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                // An empty counter field is left as it is. A non-numeric value is also left as it
                // is.
                try {
                    int num = Integer.parseInt(codeEdit.getText().toString().trim());
                    // Steps the counter by one: "41" becomes "42". At 99999 the field is cleared
                    // instead, and while it stays empty later successes skip the step.
                    if (num != 99999) {
                        codeEdit.setText(num + 1 + "");
                    } else {
                        codeEdit.setText("");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            remarkView.setBackgroundResource(R.drawable.shap_edit_huojia);
            remarkView.setTextColor(getResources().getColor(R.color.text_color));
            codPriceView.setBackgroundResource(R.drawable.shap_edit_huojia);
            codPriceView.setTextColor(getResources().getColor(R.color.text_color));
            mOutInRemarkPop.clearInfo();
            mDaoFuPop.clearInfo();
            // Needs data.pcode in the response. If it is missing, the JSONException comes after
            // the fields are already cleared, the event post below is skipped, and the catch
            // dismisses the progress dialog.
            mPutawayDialog = DialogUtils.showPutawayDialog(this, result.getJSONObject("data").getString("pcode"), v -> dismissPutawayDialog(v));
            // Posts an empty-string event, and only once the storage dialog has been shown.
            RxBusHelper.post("");
            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onPutInStorageError(String option, String msg, JSONObject result) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    private void dismissPutawayDialog(View v) {
        // Closes the dialog stored by the most recent successful submit.
        mPutawayDialog.dismiss();
    }
}
