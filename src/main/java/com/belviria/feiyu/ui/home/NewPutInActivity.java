/*
 * Checks parcels into storage by reading a tracking number and a recipient phone number, either
 * from camera recognition results or typed in, and then submitting them with a shelf, a floor and
 * optional extras. Camera results in handlerRes fill the two edit fields. The text watchers on
 * those fields start HTTP lookups: getOrderCom for the courier company and getUser for known
 * recipients. The callbacks fill comcode, the company label, the recipient name and
 * client_name_tmp. okScanerNext checks the fields and posts everything. putStorage then clears the
 * form and moves the pickup code on by one. The fields comcode, sid, vCLASS and stringList are
 * shared across the shelf, floor and company flows, and one loading dialog is opened by showDialog
 * and closed by dismiss in the callbacks.
 */
package com.belviria.feiyu.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.zxing.BeepManager;
import com.brivovan.engine.RecogResult;
import com.brivovan.phonenumer.general.CGlobal;
import com.brivovan.phonenumer.handler.DeCodeType;
import com.brivovan.phonenumer.ui.ScanerActivity;
import com.brivovan.phonenumer.utils.Tools;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PhoneAdapter;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.listener.SimpleTextWatcher;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.pop.DaoFuPop;
import com.belviria.feiyu.pop.OutInRemarkPop;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.voice.SpeehManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPutInActivity extends ScanerActivity {

    private Activity activity;
    /**
     * Both pops are created in onCreate, and their text callbacks feed setDaofuPrice and
     * setBeizhuxin, so the values entered there reach the submit call.
     */
    private DaoFuPop mDaoFuPop;
    private OutInRemarkPop mOutInRemarkPop;

    /**
     * Set only by a successful putStorage, so dismissPutawayDialog must not run before that.
     */
    private Dialog mPutawayDialog;

    private void dismissPutawayDialog(View v) {
        mPutawayDialog.dismiss();
    }

    /**
     * Closes the shared loading dialog. The null and isShowing checks let callbacks call this even
     * when no spinner was opened, as happens after company lookups started by the text watcher.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Routes each recognition result by the current DeCodeType. The QR branch rejects a null
     * result or a line number shorter than 8 characters, so "1234567" is dropped and "12345678" is
     * kept. Those early returns also skip the beep at the end.
     */
    @Override
    public void handlerRes(RecogResult res, Bitmap bmp) {
        super.handlerRes(res, bmp);

        if (f == DeCodeType.QRCode) {

            if (res == null)
                return;

            if (res.m_lineNumber == null
                    || res.m_lineNumber.length() < 8)
                return;

            lineNum = res.m_lineNumber;
            // Clearing this flag makes the company callback pick the first match on its own
            // instead of opening a picker.
            isClickCompany = false;
            // This setText fires the order watcher, which asks for the courier company once the
            // text is longer than 8 characters.
            orderNumEdit.setText(lineNum);

            // If no phone number has been read yet, the scanner switches to phone recognition and
            // restarts; otherwise QR scanning ends.
            if (TextUtils.isEmpty(phoneNumEdit.getText())) {
                f = DeCodeType.PhoneNum;
                scanPhoneTime = System.currentTimeMillis();
                restartScan();
            } else
                e = false;

        } else if (f == DeCodeType.PhoneNum) {

            // The recognized digits are formatted by CGlobal.MakePhoneNumberTypeString. Writing
            // them fires the phone watcher, which looks up users at 4, 8 or 11 characters.
            phoneNum = CGlobal.MakePhoneNumberTypeString(res.m_szNumber);
            phoneNumEdit.setText(phoneNum);

            // If the phone is read first, scanning goes back to the QR code for the tracking
            // number.
            if (TextUtils.isEmpty(orderNumEdit.getText())) {
                f = DeCodeType.QRCode;
                restartScan();
            } else
                e = false;

        } else {

            lineNum = res.m_lineNumber;
            phoneNum = CGlobal.MakePhoneNumberTypeString(res.m_szNumber);

            phoneNumEdit.setText(phoneNum);
            orderNumEdit.setText(lineNum);

            isClickCompany = false;
            // In combined mode, an empty read keeps the All mode and retries. A read with only a
            // line number moves on to the phone. A read with only a phone moves on to the QR code.
            // A read with both stops scanning.
            if (TextUtils.isEmpty(lineNum) && TextUtils.isEmpty(phoneNum)) {
                f = DeCodeType.All;
                scanPhoneTime = System.currentTimeMillis();
                restartScan();
            } else if (TextUtils.isEmpty(phoneNum)) {
                f = DeCodeType.PhoneNum;
                scanPhoneTime = System.currentTimeMillis();
                restartScan();
            } else if (TextUtils.isEmpty(lineNum)) {
                f = DeCodeType.QRCode;
                restartScan();
            } else
                e = false;
        }

        // Every result that passes the early returns above gets a beep and vibration.
        playSound();
    }


    public void playSound() {
        beepManager.playBeepSoundAndVibrate();
    }

    private BeepManager beepManager;
    public HttpHelper httpHelper;
    public ImageView flashIcon;
    public LinearLayout bottomLayout;

    /**
     * Builds the screen in this order: the pops and helpers, the top bar, the bottom bar with the
     * OK button, then the scan input panel. beepManager.updatePrefs loads its settings before any
     * result can arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mOutInRemarkPop = new OutInRemarkPop(this);
        mOutInRemarkPop.addTextChangedClickListener(beizhuxin -> setBeizhuxin(beizhuxin));
        mDaoFuPop = new DaoFuPop(this);
        mDaoFuPop.addTextChangedClickListener(daofuPrice -> setDaofuPrice(daofuPrice));
        httpHelper = HttpHelper.getInstance(this);
        beepManager = new BeepManager(this);
        speehManager = new SpeehManager(this);
        beepManager.updatePrefs();

        // 顶部栏
        RelativeLayout relativeLayout = ((RelativeLayout) getLayoutInflater().inflate(R.layout.view_activity_top_bar_mb, null, false));
        // The top bar height is 88 dp, converted to pixels through Tools.dip2px.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(getApplicationContext(), 88)));
        flashIcon = relativeLayout.findViewById(R.id.iv_flash);

        setTopMargin(48);
        addView2Root(relativeLayout);
        TextView textView = findViewById(R.id.tv_toobar_title);

        // 底部
        bottomLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_activity_bottom, null, false);
        // The bottom bar is 55 dp high, converted the same way.
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(getApplicationContext(), 55)));
        addView2BottomLayout(bottomLayout);

        okButton = bottomLayout.findViewById(R.id.btn_ok_in);
        okButton.setOnClickListener(v -> onOkClick(v));
        flashIcon.setOnClickListener(v -> onFlashClick(v));
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackClick(v));

        // 扫描信息输入区域
        if (scanView == null) {
            scanView = LayoutInflater.from(this).inflate(R.layout.view_activity_scaner, null);
            // measure(0, 0) uses unspecified specs, so the measured height is the layout's natural
            // height. The layout params below use full width and that height.
            scanView.measure(0, 0);
            int width = scanView.getMeasuredWidth();
            int height = scanView.getMeasuredHeight();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            scanView.setLayoutParams(layoutParams);
            addView2BottomLayout(scanView, 0);



            phone_rcv = scanView.findViewById(R.id.phone_rcv);
            phone_rcv.setLayoutManager(new LinearLayoutManager(this));
            // Replaces the adapter from the field initializer with one backed by mPhoneList.
            phoneAdapter = new PhoneAdapter(mPhoneList);
            phone_rcv.setAdapter(phoneAdapter);
            phoneAdapter.setOnItemClickListener((adapter, view, position) -> onPhoneItemClick(adapter, view, position));

            orderCodeEdit = scanView.findViewById(R.id.et_code);
            restartCodeButton = scanView.findViewById(R.id.btn_re_start_scaner_kuaidi);
            restartPhoneButton = scanView.findViewById(R.id.btn_re_start_scaner_phone);
            shelfNumView = scanView.findViewById(R.id.save_tv_num);
            floorView = scanView.findViewById(R.id.save_tv_floor);
            deleteNumberIcon = scanView.findViewById(R.id.del_number);
            voiceNumberIcon = scanView.findViewById(R.id.voice_number);
            deletePhoneIcon = scanView.findViewById(R.id.del_phone);
            voicePhoneIcon = scanView.findViewById(R.id.voice_phone);
            orderNameView = scanView.findViewById(R.id.et_order_name);
            orderNumEdit = scanView.findViewById(R.id.et_order_num);
            // The visible-password variation stops the keyboard from suggesting or autocorrecting
            // tracking numbers.
            orderNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            phoneNameEdit = scanView.findViewById(R.id.et_phone_name);
            phoneNumEdit = scanView.findViewById(R.id.et_phone_num);
            newUserHintView = scanView.findViewById(R.id.tv_new_yonghu);

            remarkView = scanView.findViewById(R.id.save_tv_remark);
            daofuView = scanView.findViewById(R.id.save_tv_daofu);
            remarkView.setOnClickListener(v -> onRemarkClick(v));
            daofuView.setOnClickListener(v -> onDaofuClick(v));
            shelfNumView.setOnClickListener(v -> onShelfClick(v));
            floorView.setOnClickListener(v -> onFloorClick(v));
            restartCodeButton.setOnClickListener(v -> onScanQrCodeClick(v));
            restartPhoneButton.setOnClickListener(v -> onScanPhoneClick(v));
            orderNameView.setOnClickListener(v -> onCompanyClick(v));
            deletePhoneIcon.setOnClickListener(v -> onClearPhoneClick(v));
            deleteNumberIcon.setOnClickListener(v -> onClearOrderClick(v));

            // Leaving the phone field wipes an incomplete number; see onFocusChange.
            phoneNumEdit.setOnFocusChangeListener((v, hasFocus) -> onFocusChange(v, hasFocus));
            phoneNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                    // User lookups fire at 4, 8 and 11 characters. For example, "1381" and
                    // "13812345" each trigger one, and so does the full number. Each of these
                    // clears the suggestion list before the request goes out.
                    if (s.length() == 4 || s.length() == 8 || s.length() == 11) {
                        phoneAdapter.setNewData(null);
                        phone_rcv.setVisibility(View.GONE);
                        getUser(s.toString());
                    }

                    if (s.length() > 0) {
                        deletePhoneIcon.setVisibility(View.VISIBLE);
                        voicePhoneIcon.setVisibility(View.GONE);

                        // Below 4 characters the old name and suggestions no longer fit the
                        // partial number, so they are cleared.
                        if (s.length() < 4) {
                            newUserHintView.setVisibility(View.GONE);
                            phoneAdapter.setNewData(null);
                            phone_rcv.setVisibility(View.GONE);
                            phoneNameEdit.setText("");
                        }

                    } else {
                        // An emptied phone field resets the phone part of the form and restarts
                        // scanning. It switches to QR only if the tracking number is empty too, so
                        // a filled tracking number keeps the current type. Code that clears the
                        // field with setText("") also lands here.
                        phoneNameEdit.setText("");
                        phoneAdapter.setNewData(null);
                        phone_rcv.setVisibility(View.GONE);
                        deletePhoneIcon.setVisibility(View.GONE);
                        voicePhoneIcon.setVisibility(View.VISIBLE);
                        newUserHintView.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(orderNumEdit.getText()))
                            f = DeCodeType.QRCode;

                        restartScan();
                    }
                }
            });


            orderNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                    // Every keystroke past 8 characters sends another company lookup. A
                    // 9-character number triggers one; an 8-character number does not.
                    if (s.length() > 8) {
                        getOrderCom(s.toString());
                    }

                    if (s.length() > 0) {
                        deleteNumberIcon.setVisibility(View.VISIBLE);
                        voiceNumberIcon.setVisibility(View.GONE);
                    } else {
                        deleteNumberIcon.setVisibility(View.GONE);
                        voiceNumberIcon.setVisibility(View.VISIBLE);
                        // An empty tracking number always sends scanning back to QR mode.
                        f = DeCodeType.QRCode;
                        restartScan();
                    }
                }
            });

            View printPickupCode = scanView.findViewById(R.id.printPickupCode);
            printPickupCode.setOnClickListener(v -> onPrintPickupClick(v));
        }
    }

    private void onPrintPickupClick(View v) {
        UIController.toPickupCodePrintActivity(NewPutInActivity.this); // 去打印取件码
    }

    private void onOkClick(View v) {
        okScanerNext();
    }

    public void setScanText(String text) {
        mQrCodeFinderView.setScanText(text);
    }

    /**
     * Flips the flash state. The icon shows flash_off_y while the flash is on, so it shows what
     * the next tap will do.
     */
    private void onFlashClick(View v) {
        isFlashOn = !isFlashOn;
        openFlash(isFlashOn);
        flashIcon.setImageResource(isFlashOn ? R.mipmap.flash_off_y : R.mipmap.flash_on_y);
    }

    @Override
    public void outTimeWarning() {

    }

    /**
     * Turns the flash off and releases the beep and speech players after the base class has
     * cleaned up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        openFlash(false);
        beepManager.close();
        speehManager.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CGlobal.Scantype is reset to false on every resume.
        CGlobal.Scantype = false;
    }


    /**
     * One shared loading dialog; showDialog replaces it and dismiss closes it.
     */
    public Dialog dialog;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Set to true only by tapping the company label and back to false only by scan results. After
     * a tap, companies found by later typing also open the picker until the next scan.
     */
    private boolean isClickCompany;

    private void onScanQrCodeClick(View v) {
        f = DeCodeType.QRCode;
        initScaner();
    }

    private void onScanPhoneClick(View v) {
        f = DeCodeType.PhoneNum;
        initScaner();
    }

    // 清空当前扫描类型对应的输入并重新扫描
    private void initScaner() {
        if (f == DeCodeType.QRCode) {
            orderNumEdit.setText("");
            orderNameView.setText("");
            lineNum = "";
        } else {
            phoneNum = "";
            phoneNumEdit.setText("");
            phoneNameEdit.setText("");
        }
        restartScan();
    }

    private void onCompanyClick(View v) {
        // The lookup uses the current text even when it is 8 characters or fewer. The spinner is
        // closed by either company callback.
        isClickCompany = true;
        showDialog();
        getOrderCom(orderNumEdit.getText().toString());
    }

    private void onClearPhoneClick(View v) {
        phoneNumEdit.setText("");
    }

    private void onClearOrderClick(View v) {
        orderNumEdit.setText("");
    }

    private SpeehManager speehManager;

    public EditText orderNumEdit;
    public EditText phoneNameEdit;
    public EditText orderCodeEdit;
    public EditText phoneNumEdit;

    public TextView orderNameView;
    public TextView newUserHintView;
    public MyButton okButton;
    public TextView restartCodeButton;
    public TextView restartPhoneButton;
    public TextView shelfNumView;
    public TextView floorView;

    public ImageView deletePhoneIcon;
    public ImageView voicePhoneIcon;
    public ImageView deleteNumberIcon;
    public ImageView voiceNumberIcon;



    public View scanView;

    private RecyclerView phone_rcv;

    private PhoneAdapter phoneAdapter = new PhoneAdapter(new ArrayList<>());
    /**
     * The list behind the adapter built in onCreate; getMy_User and onPhoneItemClick replace its
     * data through setNewData.
     */
    private List<AllBean> mPhoneList = new ArrayList<>();


    public boolean isFlashOn = false;
    /**
     * vCLASS selects shelves ("1") or floors ("2") for getShelves. sid holds the id of the chosen
     * shelf and is sent when floors are fetched. daofuPrice and beizhuxin come from the pops.
     * comcode comes from the company lookup and is sent on submit.
     */
    private String vCLASS = "1", sid = "", daofuPrice = "", beizhuxin = "", comcode = "";
    private List<VclassBean> mVclassBeanList = new ArrayList<>();


    public TextView remarkView;

// 点击备注
    private void onRemarkClick(View v) {
        mOutInRemarkPop.show();
    }
// 设置备注
    private void setBeizhuxin(String beizhuxin) {
        this.beizhuxin = beizhuxin;
        remarkView.setBackgroundResource(TextUtils.isEmpty(beizhuxin) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        remarkView.setTextColor(TextUtils.isEmpty(beizhuxin) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    public TextView daofuView;
// 点击到付
    private void onDaofuClick(View v) {
        mDaoFuPop.show();
    }
// 设置到付
    private void setDaofuPrice(String daofuPrice) {

        this.daofuPrice = daofuPrice;
        daofuView.setBackgroundResource(TextUtils.isEmpty(daofuPrice) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        daofuView.setTextColor(TextUtils.isEmpty(daofuPrice) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }



    // 根据快递单号查询快递公司
    private void getOrderCom(String number) {
        // No spinner is opened here, yet both callbacks call dismiss, which is harmless thanks to
        // its isShowing check.
        httpHelper.public_express_company(number, (data, msg, statue) -> getExpress_company(data, msg, statue), (code, msg, data) -> getExpress_companyError(code, msg, data));
    }

    /**
     * The recipient name taken from a match, either a tapped suggestion or an exact 11-digit hit.
     * It is sent on its own beside the editable name field and cleared after a successful submit.
     */
    private String client_name_tmp;

    private void getUser(String phone) {
        httpHelper.agent_get_my_user(phone, (data, msg, statue) -> getMy_User(data, msg, statue), (code, msg, data) -> getMy_UserError(code, msg, data));
    }

    /**
     * The name is filled before the phone. Setting the phone fires the watcher, and an
     * 11-character tel starts one more lookup.
     */
    private void onPhoneItemClick(BaseQuickAdapter adapter, View view, int position) {
        client_name_tmp = phoneAdapter.getData().get(position).getName();
        phoneNameEdit.setText(phoneAdapter.getData().get(position).getName());
        phoneNumEdit.setText(phoneAdapter.getData().get(position).getTel());

        phoneAdapter.setNewData(null);
        phone_rcv.setVisibility(View.GONE);
    }


    private void onShelfClick(View v) {
        // Shelves are requested with whatever sid is set at that moment, so after an earlier
        // choice the last chosen shelf id goes along.
        vCLASS = "1";
        getGoodsShelf();
    }



    private void onFloorClick(View v) {

        // Floors depend on the chosen shelf's sid, so a shelf must be picked first.
        if (TextUtils.isEmpty(shelfNumView.getText().toString())) {
            DialogUtils.showShortToast(NewPutInActivity.this, "请先选择货架号");
            return;
        }

        vCLASS = "2";
        getGoodsShelf();
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // On losing focus, a number shorter than 11 characters is wiped; for example,
            // "1381234" becomes empty. That fires the phone watcher, which resets the form and
            // restarts scanning.
            if (phoneNumEdit.length() < 11)
                phoneNumEdit.setText("");

            phoneAdapter.setNewData(null);
            phone_rcv.setVisibility(View.GONE);
        }
    }

    /**
     * The callback reads vCLASS when the reply arrives, so tapping the other button before then
     * changes which picker opens.
     */
    private void getGoodsShelf() {
        showDialog();
        httpHelper.getShelves(vCLASS, sid, (data, msg, statue) -> getShelves(data, msg, statue), (code, msg, data) -> getShelvesError(code, msg, data));
    }

    /**
     * Shared by the shelf, floor and company pickers. Each callback clears and refills it, and the
     * picker lambdas index into it when an item is chosen, so they see whatever the latest lookup
     * left.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Parses the "data" array into VclassBean items. A null or empty result leaves both lists
     * empty and shows no picker.
     */
    private void getShelves(JSONObject jsonObject, String msg, boolean statue) {

        dismiss();
        mVclassBeanList.clear();
        stringList.clear();

        try {
            List<VclassBean> beans = ParseUtils.parseJsonArray(jsonObject.getString("data"), VclassBean.class);
            if (beans != null && beans.size() > 0) {
                mVclassBeanList.addAll(beans);

                for (VclassBean vclassBean : mVclassBeanList)
                    stringList.add(vclassBean.getName());

                switch (vCLASS) {
                    case "1":

                        PickerUtil.showOptionssPickerView(NewPutInActivity.this, stringList, shelfNumView, (options1, option2, options3, v) -> {
                            shelfNumView.setText(stringList.get(options1));
                            // Only a shelf choice updates sid; a floor choice sets just the label
                            // text.
                            sid = mVclassBeanList.get(options1).getSid();
                        });

                        break;
                    case "2":

                        PickerUtil.showOptionssPickerView(NewPutInActivity.this, stringList, floorView, (options1, option2, options3, v) -> {
                            floorView.setText(stringList.get(options1));
                        });

                        break;
                }
            }

        } catch (JSONException e) {
            // After a parse failure the lists stay cleared and no picker opens.
            e.printStackTrace();
            dismiss();
        }

    }

    private void getShelvesError(String code, String msg, JSONObject jsonObject) {
        dismiss();
        DialogUtils.showShortToast(NewPutInActivity.this, msg);
    }

    /**
     * Checks the tracking number, the company and the phone in that order and shows a toast for
     * the first one missing. The shelf, floor, remark and COD amount are optional and go as they
     * stand, with an empty string passed in the sixth position.
     */
    private void okScanerNext() {

        if (TextUtils.isEmpty(orderNumEdit.getText().toString())) {
            DialogUtils.showShortToast(NewPutInActivity.this, "请输入快递编号或者扫描");
            return;
        }

        if (TextUtils.isEmpty(orderNameView.getText().toString())) {
            DialogUtils.showShortToast(NewPutInActivity.this, "请选择快递公司");
            return;
        }

        if (TextUtils.isEmpty(phoneNumEdit.getText().toString())) {
            DialogUtils.showShortToast(NewPutInActivity.this, "请输入收件人电话号码或者扫描");
            return;
        }

        showDialog();
        httpHelper.agent_put_storage_v2(comcode,
                phoneNameEdit.getText().toString(),
                phoneNumEdit.getText().toString(),
                beizhuxin,
                orderNumEdit.getText().toString(),
                "",
                shelfNumView.getText().toString(),
                floorView.getText().toString(),
                daofuPrice,
                client_name_tmp,
                orderCodeEdit.getText().toString(), (data, msg, statue) -> putStorage(data, msg, statue), (code, msg, data) -> putStorageError(code, msg, data)
        );
    }

    /**
     * Created on the main thread during construction, so posted runnables run there.
     */
    private Handler handler = new Handler();

    /**
     * A failed user lookup is treated as a new recipient. The hint is shown, newyonghu.wav is
     * loaded and it plays after 1000 ms.
     */
    private void getMy_UserError(String code, String msg, JSONObject jsonObject) {
        newUserHintView.setVisibility(View.VISIBLE);
        speehManager.updatePrefs("newyonghu.wav");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                speehManager.playBeepSoundAndVibrate();
            }

        }, 1000);
    }

    /**
     * At exactly 11 digits the match with that number is taken as the recipient. Shorter inputs
     * show every match as a suggestion.
     */
    private void getMy_User(JSONObject jsonObject, String msg, boolean statue) {

        // On success the new-user hint is hidden in both cases. If no 11-digit match is found, the
        // name field keeps its current text.
        try {
            List<AllBean> users = ParseUtils.parseJsonArray(jsonObject.getString("data"), AllBean.class);


            if (phoneNumEdit.length() == 11) {
                phoneAdapter.setNewData(null);
                phone_rcv.setVisibility(View.GONE);
                AllBean user = AllBean.findByTel(users, phoneNumEdit.getText().toString());
                if (user != null) {
                    phoneNameEdit.setText(user.getName());
                    client_name_tmp = user.getName();
                }
            } else {
                phoneAdapter.setNewData(users);
                phone_rcv.setVisibility(View.VISIBLE);

            }

            newUserHintView.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a label tap, the first match wins. Its comcode.wav is loaded and played, and its
     * name is cut to 4 characters, so a 6-character name shows only its first 4. After a tap,
     * every match goes into a picker instead.
     */
    private void getExpress_company(JSONObject jsonObject, String msg, boolean statue) {

        try {
            stringList.clear();
            List<AllBean> companies = ParseUtils.parseJsonArray(jsonObject.getString("data"), AllBean.class);

            if (companies != null && companies.size() > 0) {

                if (!isClickCompany) {

                    comcode = companies.get(0).getComcode();
                    speehManager.updatePrefs(comcode + ".wav");

                    String comname = companies.get(0).getComname();
                    if (comname.length() > 4) {
                        comname = comname.substring(0, 4);
                    }
                    orderNameView.setText(comname);
                    speehManager.playBeepSoundAndVibrate();

                } else {
                    for (AllBean allBean : companies)
                        stringList.add(allBean.getComname());

                    PickerUtil.showOptionssPickerView(NewPutInActivity.this, stringList, orderNameView, (options1, op2, op3, v) -> {
                        orderNameView.setText(stringList.get(options1));
                        // companies is captured by the lambda, so the comcode matches the list the
                        // picker was built from.
                        comcode = companies.get(options1).getComcode();
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after both success and parse failure, closing any spinner opened by onCompanyClick.
        dismiss();
    }

    private void getExpress_companyError(String code, String msg, JSONObject jsonObject) {
        DialogUtils.showShortToast(NewPutInActivity.this, msg);
        dismiss();
    }

    /**
     * Clears the form for the next parcel but keeps the shelf and floor. Clearing the phone and
     * tracking fields fires their watchers, which put scanning back in QR mode and restart it.
     */
    private void putStorage(JSONObject jsonObject, String msg, boolean statue) {
        try {

            comcode = "";
            orderNameView.setText("");
            beizhuxin = "";
            daofuPrice = "";
            phoneNameEdit.setText("");
            phoneNumEdit.setText("");
            orderNumEdit.setText("");
            client_name_tmp = "";

            if (!TextUtils.isEmpty(orderCodeEdit.getText().toString())) {
                try {
                    // A numeric pickup code moves up by one, so "41" becomes "42". "99999" is
                    // cleared instead, and a non-numeric value is left unchanged.
                    int code = Integer.parseInt(orderCodeEdit.getText().toString().trim());
                    if (code != 99999) {
                        code++;
                        orderCodeEdit.setText(String.valueOf(code));
                    } else
                        orderCodeEdit.setText("");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            remarkView.setBackgroundResource(R.drawable.shap_edit_huojia);
            remarkView.setTextColor(getResources().getColor(R.color.text_color));

            daofuView.setBackgroundResource(R.drawable.shap_edit_huojia);
            daofuView.setTextColor(getResources().getColor(R.color.text_color));

            mOutInRemarkPop.clearInfo();
            mDaoFuPop.clearInfo();

            // Shows the pickup code from data.pcode. If it is missing, the catch below runs after
            // the form is already cleared, so no dialog appears and nothing is posted.
            mPutawayDialog = DialogUtils.showPutawayDialog(NewPutInActivity.this,
                    jsonObject.getJSONObject("data").getString("pcode"),
                    v -> dismissPutawayDialog(v));

            // Broadcasts an empty string through RxBusHelper so that subscribers can react to the
            // new stored parcel.
            RxBusHelper.post("");
            dismiss();
        } catch (JSONException e1) {
            e1.printStackTrace();
            dismiss();
        }
    }

    /**
     * Closes the spinner and shows the server message; the form keeps its values for another try.
     */
    private void putStorageError(String code, String msg, JSONObject jsonObject) {
        dismiss();
        DialogUtils.showShortToast(NewPutInActivity.this, msg);
    }


    /**
     * @param milliSecond 毫秒
     * @param format      时间的显示："yyyy-MM-dd HH:mm:ss"
     * @return 返回需要格式的时间
     */
    public String convertTimestamp2Date(Long milliSecond, String format) {
        // Builds a new formatter with the default locale on every call. A null milliSecond throws
        // when it is unboxed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(milliSecond));
    }


    /**
     * Replaces any open spinner with a new one that cannot be cancelled by touch or back. Only
     * dismiss closes it, so every request that opens it needs a callback that calls dismiss.
     */
    public Dialog showDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(NewPutInActivity.this, R.style.MyDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Fails at once with a NullPointerException if the dialog has no window, before any flags
        // are set.
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }
}
