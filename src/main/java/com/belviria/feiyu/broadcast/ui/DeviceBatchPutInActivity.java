/*
 * Collects scanned parcels into a batch that is handed to a list screen as JSON when the confirm
 * button is pressed. Each scan arrives as a tracking code plus phone in scanCodeAndPhoneConfirm,
 * which rejects repeats and starts a company lookup. onExpressCompanyLoaded then either opens a
 * company picker, when the user tapped the company field, or builds a PutInInfoBean from the form,
 * appends it and saves the whole list under "batch_put_in_storage". Shelves and floors are fetched
 * with class "1" or "2", and picking a shelf sets sid and reloads that shelf's floors. The saved
 * batch is reloaded on each resume, and the scan receiver is registered only between onResume and
 * onPause.
 */
package com.belviria.feiyu.broadcast.ui;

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
import com.belviria.feiyu.bean.PutInInfoBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.broadcast.DeviceManagement;
import com.belviria.feiyu.broadcast.ScanServiceReceiver;
import com.belviria.feiyu.broadcast.SendBroadcastListener;
import com.belviria.feiyu.cache.SPUtil;
import com.belviria.feiyu.pop.DaoFuPop;
import com.belviria.feiyu.pop.OutInRemarkPop;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.voice.SpeehManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives scanner callbacks through SendBroadcastListener; only scanCodeAndPhoneConfirm and
 * scanFailure do anything, and the other callbacks are empty.
 */
public class DeviceBatchPutInActivity extends BaseActivity implements SendBroadcastListener {
    /**
     * Shelf names shown in the picker, kept index-aligned with mShelvesBeanList so that a picked
     * position maps to the same bean's sid.
     */
    private List<String> shelvesList = new ArrayList<>();
    /**
     * Floor names, index-aligned with mFloorBeanList.
     */
    private List<String> floorList = new ArrayList<>();
    /**
     * Company names for the picker, rebuilt from each lookup reply and index-aligned with the
     * allBeanList passed to onOrderComPicked.
     */
    private List<String> orderList = new ArrayList<>();
    private String sid = ""; // 当前货架号的ID
    /**
     * Chooses which list getGoodsShelf fetches and which picker ShowGoodsShelfDialog and
     * onGoodsShelfLoaded use; it is set just before each dialog is opened.
     */
    private String vCLASS = "1"; // 1:货架，2：楼层
    private List<VclassBean> mShelvesBeanList = new ArrayList<>();
    private List<VclassBean> mFloorBeanList = new ArrayList<>();
    /**
     * Company code from the last lookup or pick; it is copied into each new entry and cleared by
     * nextScaner.
     */
    private String comcode = "";
    /**
     * Remark and cash-on-delivery text from the popups, copied into every entry added until
     * nextScaner clears them.
     */
    private String beizhuxin = "";
    private String daofuPrice = "";
    private ScanServiceReceiver mScanServiceReceiver;
    /**
     * The pending batch; it mirrors the JSON stored under "batch_put_in_storage" and is replaced
     * whenever getSaveData reads that JSON back.
     */
    private List<PutInInfoBean> mPutInInfoBeanList = new ArrayList<>();
    /**
     * Tracking code of the scan currently being looked up; an identical second scan is reported as
     * a repeat without a lookup. It is cleared by getSaveData, nextScaner, and a reply that
     * arrives with no pickup code entered.
     */
    private String currentLineNum = "";

    public EditText pcodeEdit;
    public EditText expressNumEdit;
    public EditText clientNameEdit;
    public EditText clientTelEdit;

    public TextView shelfNumView;
    public TextView floorNumView;
    public TextView floorLabelView;
    public TextView comNameView;
    public TextView remarkView;
    public TextView daofuView;
    public MyButton okButton;

    private OutInRemarkPop mOutInRemarkPop;
    private DaoFuPop mDaoFuPop;
    private SpeehManager speehManager;

    /**
     * True between a tap on the company field and the lookup reply, so the reply opens a picker
     * instead of adding an entry; it is reset on both success and failure.
     */
    private boolean isClickCompany;

    /**
     * Opens the list screen only when the batch has at least one entry; with an empty batch the
     * button does nothing.
     */
    private void okScanerNext() {
        if (mPutInInfoBeanList.size() > 0) {
            UIController.toPutInListActivity(this, ParseUtils.parseArrayString(mPutInInfoBeanList));
        }
    }

    /**
     * Clears the per-parcel fields and popups and restores the plain look of the remark and COD
     * views. Shelf, floor and pickup code are left alone so the next parcel reuses them.
     */
    private void nextScaner() {
        expressNumEdit.setText("");
        comNameView.setText("");
        clientNameEdit.setText("");
        clientTelEdit.setText("");

        comcode = "";
        beizhuxin = "";
        daofuPrice = "";
        currentLineNum = "";

        mOutInRemarkPop.clearInfo();
        mDaoFuPop.clearInfo();
        remarkView.setBackgroundResource(R.drawable.shap_edit_huojia);
        remarkView.setTextColor(getResources().getColor(R.color.text_color));

        daofuView.setBackgroundResource(R.drawable.shap_edit_huojia);
        daofuView.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Starts the external scanner service as a foreground service from API 26 onward, where
     * background starts are restricted, then broadcasts a flag asking it to send images; stopScan
     * sends the same action with false.
     */
    private void startScan() {
        // 启动前台服务
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ubx.expressscanner","com.intsig.idcardsdkcaller.MyService"));
        intent.setAction("com.intsig.idcardsdkcaller");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(getLocalClassName(), "启动前台服务");
            startForegroundService(intent); // 开启前台服务
        } else {
            Log.e(getLocalClassName(), "启动后台服务");
            startService(intent);
        }

        Intent imageIntent = new Intent();
        imageIntent.setAction("com.ubx.barcode.broadcast_image");
        imageIntent.putExtra("enableSendImage", true);
        sendBroadcast(imageIntent);
    }

    private void stopScan() {
        Intent imageIntent = new Intent();
        imageIntent.setAction("com.ubx.barcode.broadcast_image");
        imageIntent.putExtra("enableSendImage", false);
        sendBroadcast(imageIntent);
    }

    /**
     * Listens for the action at index 0 of DeviceManagement.getParameter, when it is non-null and
     * non-empty, and for the OCR data action; both are dispatched to this activity through
     * ScanServiceReceiver.
     */
    private void registerReceiver() {
        mScanServiceReceiver = new ScanServiceReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        String broadcast[] = DeviceManagement.getParameter();
        if (broadcast != null) {
            if (broadcast[0] != null && !broadcast[0].equals("")) {
                intentFilter.addAction(broadcast[0]);
            }
        }
        intentFilter.addAction("com.ubx.action.GET_SCANOCRDATA");
        this.registerReceiver(mScanServiceReceiver, intentFilter);
    }

    /**
     * A new receiver is created on each resume, so each pause unregisters the instance that the
     * preceding resume registered.
     */
    private void unRegisterReceiver() {
        if (mScanServiceReceiver != null) {
            unregisterReceiver(mScanServiceReceiver);
        }

    }

    /**
     * Looks up the companies for a tracking code; onExpressCompanyLoaded reads the reply according
     * to isClickCompany.
     */
    private void getOrderCom(String code) {
        httpHelper.public_express_company(code, (data, msg, isSuccess) -> {
            onExpressCompanyLoaded(data, msg, isSuccess);
        }, (data, msg, allBean) -> {
            onExpressCompanyFailed(data, msg, allBean);
        });
    }

    /**
     * 获取存储的单数据
     */
    private void getSaveData() {
        // Restores the batch and advances the pickup code from the last saved entry: a last pcode
        // of "007" parses to 7, so the field becomes "8". With nothing stored, the list is emptied
        // and the count is dropped from the button label.
        String saveData = (String) SPUtil.get(this, "batch_put_in_storage", "");
        if (saveData == null || saveData.isEmpty()) {
            mPutInInfoBeanList.clear();
            okButton.setText("开始入库");
        } else {
            mPutInInfoBeanList = ParseUtils.parseJsonArray(saveData, PutInInfoBean.class);
            okButton.setText("开始入库(" + mPutInInfoBeanList.size() + ")");
            if (mPutInInfoBeanList.size() > 0) {
                int pos = mPutInInfoBeanList.size() - 1;
                int pcode = Integer.parseInt(mPutInInfoBeanList.get(pos).getPcode());
                Log.e("xxxx", pcode + "");
                pcodeEdit.setText(String.valueOf(pcode + 1));
            }
        }
        // Resetting this lets the same code be scanned again after returning to this screen; codes
        // already in the batch are still caught by the loop in scanCodeAndPhoneConfirm.
        currentLineNum = "";
    }

    /**
     * Fetches the class "2" entries, which are floors, for the given shelf id; the results land in
     * onFloorsLoaded.
     */
    private void getFloor(String sid) {
        httpHelper.getShelves("2", sid, (data, msg, isSuccess) -> {
            onFloorsLoaded(data, msg, isSuccess);
        }, (data, msg, allBean) -> {
            onFloorsFailed(data, msg, allBean);
        });
    }

    /**
     * Initial load of the class "1" shelves with a loading dialog; onShelvesLoaded preselects the
     * first shelf and chains into getFloor.
     */
    private void getShelves() {
        showDialog(true);
        httpHelper.getShelves("1", sid, (data, msg, isSuccess) -> {
            onShelvesLoaded(data, msg, isSuccess);
        }, (data, msg, allBean) -> {
            onShelvesFailed(data, msg, allBean);
        });
    }

    /**
     * Loads whichever class vCLASS names when its cached list is empty, and the reply opens the
     * picker straight away.
     */
    private void getGoodsShelf() {
        showDialog(true);
        httpHelper.getShelves(vCLASS, sid, (data, msg, isSuccess) -> {
            onGoodsShelfLoaded(data, msg, isSuccess);
        }, (data, msg, allBean) -> {
            onGoodsShelfFailed(data, msg, allBean);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Rerun on each resume so the button count and pickup code reflect whatever is currently
        // stored.
        getSaveData();
        registerReceiver();
    }

    /**
     * Binds the views and wires the click handlers and popup callbacks; okButton and pcodeEdit
     * must be bound before getSaveData runs, because it writes to both.
     */
    @Override
    public void initData2() {
        View view = findViewById(R.id.device_put_in_layout);
        okButton = findViewById(R.id.btn_ok_in);

        TextView btnRestartScanerKuaidi = view.findViewById(R.id.btn_re_start_scaner_kuaidi);
        TextView btnRestartScanerPhone = view.findViewById(R.id.btn_re_start_scaner_phone);
        pcodeEdit = view.findViewById(R.id.et_code);
        TextView btnRestartScaner = view.findViewById(R.id.btn_re_start_scaner);
        shelfNumView = view.findViewById(R.id.save_tv_num);
        floorNumView = view.findViewById(R.id.save_tv_floor);
        floorLabelView = view.findViewById(R.id.save_tv_floor_tv);
        ImageView del_number = view.findViewById(R.id.del_number);
        ImageView voice_number = view.findViewById(R.id.voice_number);
        ImageView del_phone = view.findViewById(R.id.del_phone);
        ImageView voice_phone = view.findViewById(R.id.voice_phone);
        comNameView = view.findViewById(R.id.et_order_name);
        expressNumEdit = view.findViewById(R.id.et_order_num);
        clientNameEdit = view.findViewById(R.id.et_phone_name);
        clientTelEdit = view.findViewById(R.id.et_phone_num);
        TextView tv_new_yonghu = view.findViewById(R.id.tv_new_yonghu);
        remarkView = view.findViewById(R.id.save_tv_remark);
        daofuView = view.findViewById(R.id.save_tv_daofu);
        expressNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


        okButton.setText("开始入库");

        okButton.setOnClickListener(v -> onOkClick(v));
        shelfNumView.setOnClickListener(v -> onShelfNumClick(v));
        floorNumView.setOnClickListener(v -> onFloorNumClick(v));
        comNameView.setOnClickListener(v -> onOrderNameClick(v));
        mOutInRemarkPop = new OutInRemarkPop(this);
        // Popup edits go to setRemark, which stores the text and switches the view's look.
        mOutInRemarkPop.addTextChangedClickListener(newStr -> {
            setRemark(newStr);
        });
        // 到付
        mDaoFuPop = new DaoFuPop(this);
        mDaoFuPop.addTextChangedClickListener(newStr -> {
            setDaofuPrice(newStr);
        });

        remarkView.setOnClickListener(v -> onRemarkClick(v)); // 备注

        daofuView.setOnClickListener(v -> onDaofuClick(v));  // 到付
    }

    @Override
    public void initListener() {
        // Starts the speech manager, the stored batch, the shelf list and the scanner together;
        // getShelves runs only here, and later shelf lists come from getGoodsShelf.
        speehManager = new SpeehManager(this);
        getSaveData();
        getShelves();
        startScan();
    }

    @Override
    public void initView2() {
        setTitle("批量入库");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_put_in;
    }

    @Override
    public void onNetWorkResult(String code, String message, JSONObject data) {

    }

    @Override
    public void onDataProcessed(JSONObject data, String msg, boolean isSuccess) {

    }

    @Override
    public void scanCodeConfirm(String code) {

    }

    @Override
    public void scanImgConfirm(Bitmap bitmap) {

    }

    @Override
    public void scanPhoneConfirm(String phone) {

    }

    /**
     * Entry point for each scan. It is refused once the batch holds 50 entries and ignored when
     * either value is empty. The fields are filled before the duplicate checks, so a rejected scan
     * still shows its code and phone. A code equal to currentLineNum counts as a repeat, a code
     * already in the batch is refused, and any other code becomes the pending code and starts the
     * company lookup.
     */
    @Override
    public void scanCodeAndPhoneConfirm(String kuadiCode, String phone) {
        if (mPutInInfoBeanList.size() < 50) {
            if (TextUtils.isEmpty(kuadiCode) || TextUtils.isEmpty(phone)) {
                return;
            }
            expressNumEdit.setText(kuadiCode);
            clientTelEdit.setText(phone);
            if (currentLineNum.equals(kuadiCode)) {
                DialogUtils.showLongToast(this, "重复扫描");
            } else {
                for (PutInInfoBean putInInfoBean : mPutInInfoBeanList) {
                    if (putInInfoBean.getExpress_num().equals(kuadiCode)) {
                        DialogUtils.showShortToast(this, "单号已在列表中");
                        return;
                    }
                }
                currentLineNum = kuadiCode;
                getOrderCom(kuadiCode);
            }
        } else {
            DialogUtils.showLongToast(this, "批量入库到达上限个数！");
        }
    }

    @Override
    public void scanFailure() {
        DialogUtils.showLongToast(this, "扫描失败，请重新扫描！");
        // The form is cleared after a failed scan so its stale values are not added with the next
        // code.
        nextScaner();
    }

    /**
     * Handles the company lookup for both uses. For a field tap it fills orderList and opens a
     * picker. For a scan it checks the first result: puted 0 builds an entry from the current
     * form, appends it and saves the list, while any other value plays the repeat-intake sound and
     * shows a toast. The beep and vibration play for every scan reply that has results, including
     * the no-pickup-code case.
     */
    private void onExpressCompanyLoaded(JSONObject data, String msg, boolean isSuccess) {
        try {
            // Cleared before parsing so that a reply with no companies leaves the picker list
            // empty.
            orderList.clear();
            List<com.belviria.feiyu.bean.AllBean> allBeanList = ParseUtils.parseJsonArray(data.getString("data"), com.belviria.feiyu.bean.AllBean.class);
            if (allBeanList != null && allBeanList.size() > 0) {
                if (isClickCompany) {
                    for (com.belviria.feiyu.bean.AllBean allBean : allBeanList) {
                        orderList.add(allBean.getComname());
                    }

                    PickerUtil.showOptionssPickerView(this, orderList, comNameView, (option1, option2, options3, v) -> {
                        onOrderComPicked(allBeanList, option1, option2, options3, v);
                    });
                } else {
                    if (TextUtils.isEmpty(pcodeEdit.getText().toString())) {
                        currentLineNum = "";
                        DialogUtils.showShortToast(this, "请输入取件码");
                    } else if (allBeanList.get(0).getPuted() == 0) {
                        comcode = allBeanList.get(0).getComcode();
                        // The sound name is the company code plus ".wav"; for example, a code
                        // "abc" gives "abc.wav".
                        speehManager.updatePrefs(comcode + ".wav");
                        String comname = allBeanList.get(0).getComname();
                        comNameView.setText(comname);

                        PutInInfoBean putInInfoBean = new PutInInfoBean();
                        // The entry takes its values from the visible views, so it stores the
                        // company name set just above and the code and phone written by
                        // scanCodeAndPhoneConfirm.
                        putInInfoBean.setExpress_num(expressNumEdit.getText().toString());
                        putInInfoBean.setExpress_com(comNameView.getText().toString());
                        putInInfoBean.setComcode(comcode);
                        putInInfoBean.setClient_name(clientNameEdit.getText().toString());
                        putInInfoBean.setClient_tel(clientTelEdit.getText().toString());
                        putInInfoBean.setRack_num(shelfNumView.getText().toString());
                        putInInfoBean.setFloor_num(floorNumView.getText().toString());
                        int pcode = Integer.parseInt(pcodeEdit.getText().toString());
                        // The pickup code is stored zero-padded to three digits: 7 becomes "007"
                        // and 123 stays "123". getSaveData parses it back to an int.
                        putInInfoBean.setPcode(String.format(Locale.CHINESE, "%03d", pcode));
                        putInInfoBean.setDaofuPrice(daofuPrice);
                        putInInfoBean.setBeizhuxin(beizhuxin);
                        mPutInInfoBeanList.add(putInInfoBean);
                        okButton.setText("开始入库(" + mPutInInfoBeanList.size() + ")");
                        // Saved after every addition so the batch survives the activity being
                        // recreated.
                        SPUtil.put(this, "batch_put_in_storage", ParseUtils.parseArrayString(mPutInInfoBeanList));

                        if (!TextUtils.isEmpty(pcodeEdit.getText().toString())) {
                            int pcodee = Integer.parseInt(pcodeEdit.getText().toString().trim());
                            // The pickup code advances by one per entry and stops at 999: 41
                            // becomes 42, while 999 empties the field, and the next scan reply
                            // then asks for a pickup code instead of adding an entry.
                            if (pcodee != 999) {
                                pcodeEdit.setText(String.valueOf(pcodee + 1));
                            } else {
                                pcodeEdit.setText("");
                            }
                        }

                    } else {
                        speehManager.updatePrefs("chongfuruku.mp3");
                        DialogUtils.showLongToast(this, "该包裹已有入库记录");
                    }
                    speehManager.playBeepSoundAndVibrate();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after any parse outcome, so the next reply is treated as a scan unless the field is
        // tapped again.
        isClickCompany = false;
        dismiss();
    }

    /**
     * The failure path also clears isClickCompany and dismisses the dialog shown by
     * onOrderNameClick.
     */
    private void onExpressCompanyFailed(String data, String msg, JSONObject allBean) {
        isClickCompany = false;
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * 点击确定
     */
    private void onOkClick(View v) {
        okScanerNext();
    }

    /**
     * 选择货架号
     */
    private void onShelfNumClick(View v) {
        vCLASS = "1";
        ShowGoodsShelfDialog();
    }

    /**
     * 点击选择楼层
     */
    private void onFloorNumClick(View v) {
        // Floors depend on the chosen shelf's sid, so a shelf must be shown first.
        if (TextUtils.isEmpty(shelfNumView.getText().toString())) {
            DialogUtils.showShortToast(DeviceBatchPutInActivity.this, "请先选择货架号");
            return;
        }

        vCLASS = "2";
        ShowGoodsShelfDialog();
    }

    /**
     * 点击快递公司
     */
    private void onOrderNameClick(View v) {
        // Looks up the company for whatever code is in the field; the reply opens a picker instead
        // of adding an entry.
        isClickCompany = true;
        showDialog(true);
        getOrderCom(expressNumEdit.getText().toString());
    }

    private void onRemarkClick(View v) {
        mOutInRemarkPop.show();
    }

    private void onDaofuClick(View v) {
        mDaoFuPop.show();
    }

    /**
     * 备注
     */
    private void setRemark(String newStr) {
        beizhuxin = newStr;
        // Non-empty text gets the highlighted background and white text, and empty text restores
        // the default look that nextScaner also applies.
        remarkView.setBackgroundResource(TextUtils.isEmpty(newStr) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        remarkView.setTextColor(TextUtils.isEmpty(newStr) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    /**
     * 到付
     */
    private void setDaofuPrice(String newStr) {
        daofuPrice = newStr;
        daofuView.setBackgroundResource(TextUtils.isEmpty(newStr) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        daofuView.setTextColor(TextUtils.isEmpty(newStr) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    /**
     * Shows the cached list for vCLASS when both the bean list and the name list are filled;
     * otherwise it fetches the list, and onGoodsShelfLoaded opens the picker once the data
     * arrives.
     */
    private void ShowGoodsShelfDialog() {
        switch (vCLASS) {
            case "1":
                if (mShelvesBeanList.size() > 0 && shelvesList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, shelvesList, shelfNumView, (options1, option2, options3, v) -> {
                        onShelfPicked(options1, option2, options3, v);
                    });
                } else {
                    getGoodsShelf();
                }
                break;
            case "2":
                if (mFloorBeanList.size() > 0 && floorList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, floorList, floorNumView, (options1, option2, options3, v) -> {
                        onFloorPicked(options1, option2, options3, v);
                    });
                } else {
                    getGoodsShelf();
                }
                break;
        }
    }

    /**
     * Picking a shelf updates sid and reloads the floors, so the floor list belongs to that shelf;
     * onFloorsLoaded preselects its first floor.
     */
    private void onShelfPicked(int options1, int option2, int options3, View v) {
        shelfNumView.setText(shelvesList.get(options1));

        sid = mShelvesBeanList.get(options1).getSid();
        getFloor(sid);
    }

    private void onFloorPicked(int options1, int option2, int options3, View v) {
        floorNumView.setText(floorList.get(options1));
    }

    /**
     * Preselects the first shelf and its sid, then loads that shelf's floors, and a blank pickup
     * code starts at "1". An empty reply leaves both lists empty, so the next shelf tap fetches
     * again.
     */
    private void onShelvesLoaded(JSONObject data, String msg, boolean isSuccess) {
        dismiss();
        mShelvesBeanList.clear();
        shelvesList.clear();
        try {
            List<VclassBean> shelvesBeanList = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
            if (shelvesBeanList != null && shelvesBeanList.size() > 0) {
                mShelvesBeanList.addAll(shelvesBeanList);

                for (VclassBean vclassBean : mShelvesBeanList) {
                    shelvesList.add(vclassBean.getName());
                }

                shelfNumView.setText(shelvesList.get(0));
                // 第一个货架ID
                sid = mShelvesBeanList.get(0).getSid();
                if (TextUtils.isEmpty(pcodeEdit.getText().toString())) {
                    pcodeEdit.setText("1");
                }
                getFloor(sid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onShelvesFailed(String data, String msg, JSONObject allBean) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * Shows the floor field and its label only when the shelf has floors, preselecting the first
     * one; otherwise the floor text is blanked and both views are hidden.
     */
    private void onFloorsLoaded(JSONObject data, String msg, boolean isSuccess) {
        dismiss();
        mFloorBeanList.clear();
        floorList.clear();
        try {
            List<VclassBean> floorBeanList = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
            if (floorBeanList != null && floorBeanList.size() > 0) {
                mFloorBeanList.addAll(floorBeanList);

                for (VclassBean vclassBean : mFloorBeanList) {
                    floorList.add(vclassBean.getName());
                }
                floorNumView.setText(floorList.get(0));
                floorNumView.setVisibility(View.VISIBLE);
                floorLabelView.setVisibility(View.VISIBLE);
            } else {
                floorNumView.setText("");
                floorNumView.setVisibility(View.GONE);
                floorLabelView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        } finally {
            // The list was cleared before parsing, so this also hides the floor field after a
            // parse error.
            if (mFloorBeanList.isEmpty()) {
                floorNumView.setText("");
                floorNumView.setVisibility(View.GONE);
                floorLabelView.setVisibility(View.GONE);
            }
        }

    }

    private void onFloorsFailed(String data, String msg, JSONObject allBean) {
        dismiss();
    }

    /**
     * vCLASS decides which pair of lists is refilled and which picker opens, so it has to hold the
     * same value as when getGoodsShelf sent the request.
     */
    private void onGoodsShelfLoaded(JSONObject data, String msg, boolean isSuccess) {
        dismiss();
        List<VclassBean> beanList = "1".equals(vCLASS) ? mShelvesBeanList : mFloorBeanList;
        List<String> nameList = "1".equals(vCLASS) ? shelvesList : floorList;
        beanList.clear();
        nameList.clear();
        try {
            List<VclassBean> shelvesBeanList = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
            if (shelvesBeanList != null && shelvesBeanList.size() > 0) {
                beanList.addAll(shelvesBeanList);

                for (VclassBean vclassBean : beanList) {
                    nameList.add(vclassBean.getName());
                }

                switch (vCLASS) {
                    case "1":
                        PickerUtil.showOptionssPickerView(this, shelvesList, shelfNumView, (options1, option2, options3, v) -> {
                            onShelfChosenFromFloors(options1, option2, options3, v);
                        });
                        break;
                    case "2":
                        PickerUtil.showOptionssPickerView(this, floorList, floorNumView, (options1, option2, options3, v) -> {
                            onFloorChosenFromShelves(options1, option2, options3, v);
                        });
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onGoodsShelfFailed(String data, String msg, JSONObject allBean) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }
    /**
     * pos1 indexes both orderList and allBeanList, which hold the same companies in the same
     * order.
     */
    private void onOrderComPicked(List<com.belviria.feiyu.bean.AllBean> allBeanList, int pos1, int pos2, int pos3, View v) {
        comNameView.setText(orderList.get(pos1));
        comcode = allBeanList.get(pos1).getComcode();
    }

    /**
     * Sets the shelf text and sid only; the floors are not fetched again here, unlike in
     * onShelfPicked.
     */
    private void onShelfChosenFromFloors(int pos1, int pos2, int pos3, View v) {
        shelfNumView.setText(shelvesList.get(pos1));
        sid = mShelvesBeanList.get(pos1).getSid();
    }

    private void onFloorChosenFromShelves(int pos1, int pos2, int pos3, View v) {
        floorNumView.setText(floorList.get(pos1));
    }

}
