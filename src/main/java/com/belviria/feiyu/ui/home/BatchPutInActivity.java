/*
 * Runs a batch check-in screen on top of a camera scanner. Scanned tracking numbers are checked
 * against the current batch, and the courier company is looked up through HttpHelper. The screen
 * then expects the recipient phone number, by scan or by typing; an 11-digit number triggers
 * scanComplete. scanComplete validates the form and appends a PutInInfoBean to mPutInInfoBeanList,
 * which is stored as JSON under "batch_put_in_storage" through SPUtil. nextScaner then clears the
 * form and advances the pickup code. Shelves and floors come from getShelves calls, selected by
 * class "1" or "2" and by the shelf sid, and the batch is handed to the list screen from the
 * bottom button.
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
import android.util.Log;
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
import com.belviria.feiyu.bean.PutInInfoBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.cache.SPUtil;
import com.belviria.feiyu.listener.SimpleTextWatcher;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.pop.DaoFuPop;
import com.belviria.feiyu.pop.OutInRemarkPop;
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
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides handlerRes, onCreate, onResume, onDestroy and outTimeWarning of ScanerActivity;
 * lineNum, phoneNum, scanPhoneTime, mQrCodeFinderView, f and e are used here but not declared
 * here, so they come from the superclass.
 */
public class BatchPutInActivity extends ScanerActivity {
    private Activity activity;
    public LinearLayout bottomLayout;
    public View scanerView;
    /**
     * 振动声音控制
     */
    private BeepManager beepManager;
    public HttpHelper httpHelper;
    public Dialog dialog;
    public TextView rackNumText;
    public TextView floorText;
    public TextView floorLabelText;
    public TextView orderNameText;
    public EditText orderNumEdit;
    public EditText phoneNameEdit;
    public EditText phoneNumEdit;
    public EditText codeEdit;
    public TextView newUserText;
    public TextView remarkText;
    public TextView daofuText;
    public ImageView delNumberImage;
    public ImageView voiceNumberImage;
    public ImageView delPhoneImage;
    public ImageView voicePhoneImage;
    public TextView restartScanButton;
    /**
     * Name of the customer picked from the suggestion list; nextScaner clears it for each new
     * package.
     */
    private String client_name_tmp;
    /**
     * Replaced in onCreate by an adapter bound to mPhoneList, so this first instance is only a
     * placeholder until the scanner view is inflated.
     */
    private PhoneAdapter phoneAdapter = new PhoneAdapter(new ArrayList<>());
    private RecyclerView phone_rcv;
    private List<AllBean> mPhoneList = new ArrayList<>();
    /**
     * mShelvesBeanList and shelvesList are filled together in the same order, so a picker index
     * into the name list finds the matching bean, and its sid, at the same index.
     */
    private List<VclassBean> mShelvesBeanList = new ArrayList<>();
    private List<VclassBean> mFloorBeanList = new ArrayList<>();
    /**
     * The current batch; getSaveData replaces it with the list parsed from the stored JSON on
     * create and on every resume.
     */
    private List<PutInInfoBean> mPutInInfoBeanList = new ArrayList<>();
    public MyButton okInButton;
    public TextView toolbarTitle;
    public ImageView flashImage;
    private SpeehManager speehManager;
    public boolean flashOn = false;
    /**
     * 1 表示货架 2 表示楼层
     */
    private String vCLASS = "1";
    /**
     * Company code from the first or picked company-lookup result; it is copied into each saved
     * bean and also names the voice file comcode + ".wav".
     */
    private String comcode = "";
    /**
     * Shelf id of the selected shelf, empty until getShelves succeeds; floors are always fetched
     * for this id.
     */
    private String sid = "";
    /**
     * Text returned by OutInRemarkPop; it is stored into the bean and reset to empty by
     * nextScaner.
     */
    private String beizhuxin = "";
    /**
     * Text returned by DaoFuPop; it is stored into the bean and reset to empty by nextScaner.
     */
    private String daofuPrice = "";
    private OutInRemarkPop mOutInRemarkPop;
    private DaoFuPop mDaoFuPop;
    /**
     * Created on the activity's thread and used only to delay the new-user voice prompt in
     * getUser.
     */
    private Handler handler = new Handler();
    private List<String> shelvesList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    private List<String> orderList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in DeCodeType.QRCode so that the first result takes the tracking-number branch of
        // handlerRes.
        f = DeCodeType.QRCode;
        beepManager = new BeepManager(this);
        speehManager = new SpeehManager(this);
        beepManager.updatePrefs();
        activity = this;
        mOutInRemarkPop = new OutInRemarkPop(this);
        mOutInRemarkPop.addTextChangedClickListener(new OutInRemarkPop.OnClickListener() {
            @Override
            public void OnComplet(String name) {
                beizhuxin = name;
                // A non-empty remark switches the label to the highlighted drawable with white
                // text; clearing it restores the default look, and nextScaner does the same reset
                // directly.
                remarkText.setBackgroundResource(TextUtils.isEmpty(name) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
                remarkText.setTextColor(TextUtils.isEmpty(name) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
            }
        });

        mDaoFuPop = new DaoFuPop(this);
        mDaoFuPop.addTextChangedClickListener(new DaoFuPop.OnClickListener() {
            @Override
            public void OnComplet(String name) {
                daofuPrice = name;
                daofuText.setBackgroundResource(TextUtils.isEmpty(name) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
                daofuText.setTextColor(TextUtils.isEmpty(name) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
            }
        });
        httpHelper = HttpHelper.getInstance(this);
        // Loads the shelves (class "1"); on success it preselects the first shelf, fills a default
        // pickup code and chains getFloor.
        getShelves();

        RelativeLayout topBarParent = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_activity_top_bar_mb_1, null, false);
        // The top bar is 88dp tall and the scanner content is offset by 48dp through setTopMargin.
        topBarParent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(getApplicationContext(), 88)));
        flashImage = topBarParent.findViewById(R.id.iv_flash);
        setTopMargin(48);
        addView2Root(topBarParent);

        toolbarTitle = findViewById(R.id.tv_toobar_title);
        toolbarTitle.setText("批量入库");
        bottomLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_activity_bottom, null, false);
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(getApplicationContext(), 55)));
        addView2BottomLayout(bottomLayout);

        okInButton = bottomLayout.findViewById(R.id.btn_ok_in);
        okInButton.setText("开始入库");
        okInButton.setOnClickListener(this::onOkInClick);

        flashImage.setOnClickListener(this::onFlashClick);
        findViewById(R.id.tv_back).setOnClickListener(this::onBackClick);

        // Guards the inflation so the scanner panel and all its listeners are created at most once
        // per activity instance.
        if (scanerView == null) {
            scanerView = LayoutInflater.from(this).inflate(R.layout.view_activity_scaner1, null);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0 for both axes, so the measured
            // height is the panel's natural content height, which then becomes its fixed layout
            // height.
            scanerView.measure(0, 0);
            scanerView.getMeasuredWidth();
            int height = scanerView.getMeasuredHeight();
            scanerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            addView2BottomLayout(scanerView, 0);


            phone_rcv = scanerView.findViewById(R.id.phone_rcv);
            phone_rcv.setLayoutManager(new LinearLayoutManager(this));
            // Binds the adapter to mPhoneList; later setNewData(null) calls empty the suggestion
            // list and the view is hidden with it.
            phoneAdapter = new PhoneAdapter(mPhoneList);
            phone_rcv.setAdapter(phoneAdapter);
            phoneAdapter.setOnItemClickListener(this::onPhoneItemClick);


            TextView restartScanKuaidi = scanerView.findViewById(R.id.btn_re_start_scaner_kuaidi);
            TextView restartScanPhoneNum = scanerView.findViewById(R.id.btn_re_start_scaner_phone);
            codeEdit = scanerView.findViewById(R.id.et_code);
            restartScanButton = scanerView.findViewById(R.id.btn_re_start_scaner);
            rackNumText = scanerView.findViewById(R.id.save_tv_num);
            floorText = scanerView.findViewById(R.id.save_tv_floor);
            floorLabelText = scanerView.findViewById(R.id.save_tv_floor_tv);
            delNumberImage = scanerView.findViewById(R.id.del_number);
            voiceNumberImage = scanerView.findViewById(R.id.voice_number);
            delPhoneImage = scanerView.findViewById(R.id.del_phone);
            voicePhoneImage = scanerView.findViewById(R.id.voice_phone);
            orderNameText = scanerView.findViewById(R.id.et_order_name);
            orderNumEdit = scanerView.findViewById(R.id.et_order_num);
            // With the visible-password variation the characters stay readable while keyboards
            // typically drop word suggestions and autocorrection for tracking numbers.
            orderNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            phoneNameEdit = scanerView.findViewById(R.id.et_phone_name);
            phoneNumEdit = scanerView.findViewById(R.id.et_phone_num);
            newUserText = scanerView.findViewById(R.id.tv_new_yonghu);
            remarkText = scanerView.findViewById(R.id.save_tv_remark);
            remarkText.setOnClickListener(this::onRemarkClick);
            daofuText = scanerView.findViewById(R.id.save_tv_daofu);
            daofuText.setOnClickListener(this::onDaofuClick);
            rackNumText.setOnClickListener(this::onShelfClick);
            floorText.setOnClickListener(this::onFloorClick);
            restartScanButton.setOnClickListener(this::onRestartScanClick);
            orderNameText.setOnClickListener(this::onOrderComClick);
            delPhoneImage.setOnClickListener(this::onDelPhoneClick);
            delNumberImage.setOnClickListener(this::onDelNumberClick);
            phoneNumEdit.setOnFocusChangeListener(this::onFocusChange);
            // Runs synchronously inside every setText on the phone field, so clearing the field
            // from code also runs its empty branch. For example, typing 13800138000 triggers
            // lookups at 1380, 13800138 and 13800138000, and only the last one also calls
            // scanComplete.
            phoneNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Lengths 4, 8 and 11 each trigger a customer lookup. A save attempt is made
                    // only at 11 digits; scanComplete adds the package once the order number,
                    // company, phone, shelf and pickup code are all filled.
                    if (s.length() == 4 || s.length() == 8 || s.length() == 11) {
                        //请求用户接口
                        phoneAdapter.setNewData(null);
                        phone_rcv.setVisibility(View.GONE);
                        getUser(s.toString());
                        if (s.length() == 11) {
                            scanComplete();
                        }
                    }
                    if (s.length() > 0) {
                        delPhoneImage.setVisibility(View.VISIBLE);
                        voicePhoneImage.setVisibility(View.GONE);
                        // Below four digits the name, the new-user tag and the suggestions are
                        // cleared, so a shortened number never keeps a stale customer name.
                        if (s.length() < 4) {
                            newUserText.setVisibility(View.GONE);
                            phoneAdapter.setNewData(null);
                            phone_rcv.setVisibility(View.GONE);
                            phoneNameEdit.setText("");
                        }
                    } else {
                        phoneNameEdit.setText("");
                        phoneAdapter.setNewData(null);
                        phone_rcv.setVisibility(View.GONE);
                        delPhoneImage.setVisibility(View.GONE);
                        newUserText.setVisibility(View.GONE);
                        // DeCodeType.All is chosen only when both the phone field and the
                        // tracking-number field are empty.
                        if (TextUtils.isEmpty(orderNumEdit.getText())) {
                            f = DeCodeType.All;
                        }
                        restartScan();
                    }
                }
            });

            // Clearing the tracking number returns to DeCodeType.QRCode and restarts scanning, so
            // the next result is read as a tracking number again.
            orderNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        delNumberImage.setVisibility(View.VISIBLE);
                        voiceNumberImage.setVisibility(View.GONE);
                    } else {
                        delNumberImage.setVisibility(View.GONE);
                        voiceNumberImage.setVisibility(View.VISIBLE);
                        f = DeCodeType.QRCode;
                        restartScan();
                    }
                }
            });
            View printPickupCode = scanerView.findViewById(R.id.printPickupCode);
            printPickupCode.setOnClickListener(this::onPrintClick);

        }

        getSaveData();

    }

    private void onPrintClick(View view) {
        UIController.toPickupCodePrintActivity(BatchPutInActivity.this);
    }

    // 删除号码
    private void onDelPhoneClick(View view) {
        // The type is set before the field is cleared, but the phone watcher runs during setText
        // and switches to DeCodeType.All if the tracking number is also empty. The final type is
        // therefore PhoneNum only while a tracking number is present.
        f = DeCodeType.PhoneNum;
        phoneNumEdit.setText("");
    }

    private void onDelNumberClick(View view) {
        // The order-number watcher sets DeCodeType.QRCode again and restarts scanning when the
        // field becomes empty.
        f = DeCodeType.QRCode;
        orderNumEdit.setText("");
    }


    // 开始入库
    private void onOkInClick(View view) {
        // Does nothing while the batch is empty.
        okScanerNext();

    }

    private void onFlashClick(View view) {
        flashOn = !flashOn;
        openFlash(flashOn);
        // The icon shows the opposite state: flash_off_y while the flash is on, flash_on_y while
        // it is off.
        flashImage.setImageResource(flashOn ? R.mipmap.flash_off_y : R.mipmap.flash_on_y);
    }

    private void onBackClick(View view) {
        BatchPutInActivity.this.finish();
    }

    private void onPhoneItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Name and number are read before setText on the number; that call re-runs the phone
        // watcher, which may clear the adapter data and, at 11 digits, saves the package through
        // scanComplete.
        client_name_tmp = phoneAdapter.getData().get(position).getName();
        phoneNameEdit.setText(phoneAdapter.getData().get(position).getName());
        phoneNumEdit.setText(phoneAdapter.getData().get(position).getTel());
        phoneAdapter.setNewData(null);
        phone_rcv.setVisibility(View.GONE);
    }

    /**
     * Fetches class "2" entries under the given shelf sid. The first floor is preselected and the
     * floor views are shown; they are hidden when the result is empty. The finally block also
     * hides them when parsing fails, because the floor lists were cleared first. The failure
     * callback only closes the loading dialog and leaves the previous floor lists in place.
     */
    private void getFloor(String sid) {
        httpHelper.getShelves("2", sid, (data, total, success) -> {
            dismiss();
            mFloorBeanList.clear();
            floorList.clear();
            try {
                List<VclassBean> beans = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
                if (beans != null && beans.size() > 0) {//有楼层信息
                    mFloorBeanList.addAll(beans);
                    for (VclassBean bean : mFloorBeanList) {
                        floorList.add(bean.getName());
                    }
                    floorText.setText(floorList.get(0));
                    floorText.setVisibility(View.VISIBLE);
                    floorLabelText.setVisibility(View.VISIBLE);
                } else {//没有楼层信息
                    floorText.setText("");
                    floorText.setVisibility(View.GONE);
                    floorLabelText.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismiss();
            } finally {
                if (mFloorBeanList.isEmpty()) {
                    floorText.setText("");
                    floorText.setVisibility(View.GONE);
                    floorLabelText.setVisibility(View.GONE);
                }
            }
        }, (code, msg, data) -> {
            dismiss();
        });
    }

    /**
     * Fallback used by ShowGoodsShelfDialog when the cached list for the current vCLASS is empty.
     * It fetches that class with the current sid and opens the picker only when the response holds
     * at least one entry.
     */
    private void getGoodsShelf() {
        showDialog();
        httpHelper.getShelves(vCLASS, sid, (data, total, success) -> {
            dismiss();
            // Shelf results go into mShelvesBeanList and shelvesList, floor results into
            // mFloorBeanList and floorList, so sid in case "1" is read from the shelf list.
            List<VclassBean> beanList = "1".equals(vCLASS) ? mShelvesBeanList : mFloorBeanList;
            List<String> nameList = "1".equals(vCLASS) ? shelvesList : floorList;
            beanList.clear();
            nameList.clear();
            try {
                List<VclassBean> beans = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
                if (beans != null && beans.size() > 0) {
                    beanList.addAll(beans);
                    for (VclassBean bean : beanList) {
                        nameList.add(bean.getName());
                    }
                    switch (vCLASS) {
                        case "1":
                            // Picking a shelf here updates the label and sid only; the
                            // ShowGoodsShelfDialog picker also reloads the floors.
                            PickerUtil.showOptionssPickerView(this, shelvesList, rackNumText, (options1, option2, options3, v) -> {
                                rackNumText.setText(shelvesList.get(options1));
                                sid = mShelvesBeanList.get(options1).getSid();
                            });
                            break;
                        case "2":
                            PickerUtil.showOptionssPickerView(this, floorList, floorText, (options1, option2, options3, v) -> {
                                floorText.setText(floorList.get(options1));
                            });
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismiss();
            }

        }, (code, msg, data) -> {

            dismiss();
            DialogUtils.showShortToast(BatchPutInActivity.this, msg);
        });
    }

    /**
     * Works in two modes chosen by isClickCompany. After a scan (false), only the first result is
     * used: with getPuted() equal to 0 its company is applied and the screen moves on to the phone
     * number. Otherwise the "already checked in" voice and toast are given and the form is reset.
     * After a tap on the company label (true), every company name is offered in a picker instead.
     */
    private void getOrderCom(String number) {
        httpHelper.public_express_company(number, (data, total, success) -> {
            try {
                orderList.clear();
                List<AllBean> beans = ParseUtils.parseJsonArray(data.getString("data"), AllBean.class);
                if (beans != null && beans.size() > 0) {
                    if (!isClickCompany) {
                        if (beans.get(0).getPuted() == 0) {
                            comcode = beans.get(0).getComcode();
                            speehManager.updatePrefs(comcode + ".wav");
                            String name = beans.get(0).getComname();
                            if (name.length() > 4) {
                                name.substring(0, 4);
                            }
                            orderNameText.setText(name);
                            // Moves to phone scanning only when no number is entered yet,
                            // recording the switch time in scanPhoneTime; with a number already
                            // present the phone step is skipped.
                            if (TextUtils.isEmpty(phoneNumEdit.getText())) {
                                f = DeCodeType.PhoneNum;
                                scanPhoneTime = System.currentTimeMillis();
                                e = true;
                                restartScan();
                            } else {
                                e = false;
                            }
                        } else {
                            speehManager.updatePrefs("chongfuruku.mp3");
                            DialogUtils.showLongToast(BatchPutInActivity.this, "该包裹已有入库记录");
                            initScaner();
                        }
                        // The prepared voice file, either the company's or the duplicate notice,
                        // is played in both sub-cases of the scan mode.
                        speehManager.playBeepSoundAndVibrate();
                    } else {
                        for (AllBean bean : beans) {
                            orderList.add(bean.getComname());
                        }
                        PickerUtil.showOptionssPickerView(this, orderList, orderNameText, (options1, option2, options3, v) -> {
                            orderNameText.setText(orderList.get(options1));
                            // Uses the same picker index into the response beans, whose order
                            // matches orderList.
                            comcode = beans.get(options1).getComcode();
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Closes the dialog opened by onOrderComClick; after a scan no dialog was opened, and
            // dismiss does nothing when none is showing.
            dismiss();
        }, (code, msg, data) -> {
            dismiss();
            DialogUtils.showShortToast(BatchPutInActivity.this, msg);
            // A failed lookup resets the tracking number, company and phone fields through
            // initScaner.
            initScaner();
        });
    }

    /**
     * Rebuilds the batch from the stored JSON and shows its size on the button. The next pickup
     * code is the last saved one plus one, and currentLineNum is cleared so the last scanned
     * number can be accepted again.
     */
    private void getSaveData() {
        String saved = (String) SPUtil.get(this, "batch_put_in_storage", "");
        if (saved != null && !saved.isEmpty()) {
            mPutInInfoBeanList = ParseUtils.parseJsonArray(saved, PutInInfoBean.class);
            okInButton.setText("开始入库(" + mPutInInfoBeanList.size() + ")");
            if (mPutInInfoBeanList.size() > 0) {
                // Saved codes are zero-padded, so a last pcode of "042" parses to 42 and the field
                // becomes "43".
                int lastCode = Integer.parseInt(mPutInInfoBeanList.get(mPutInInfoBeanList.size() - 1).getPcode());
                Log.e("xxxx", lastCode + "");
                codeEdit.setText(String.valueOf(lastCode + 1));
            }
        } else {
            // With nothing stored the list is cleared in place and the button loses its count.
            mPutInInfoBeanList.clear();
            okInButton.setText("开始入库");
        }
        currentLineNum = "";
    }

    /**
     * On the first call sid is still empty. getFloor is chained only after sid is taken from the
     * first shelf, because the floor request depends on it. A pickup code typed or restored
     * earlier is kept; only an empty field gets "1".
     */
    private void getShelves() {
        showDialog();
        httpHelper.getShelves("1", sid, (data, total, success) -> {

            dismiss();
            mShelvesBeanList.clear();
            shelvesList.clear();
            try {
                List<VclassBean> beans = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
                if (beans != null && beans.size() > 0) {
                    mShelvesBeanList.addAll(beans);
                    for (VclassBean bean : mShelvesBeanList) {
                        shelvesList.add(bean.getName());
                    }
                    rackNumText.setText(shelvesList.get(0));
                    sid = mShelvesBeanList.get(0).getSid();
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        codeEdit.setText("1");
                    }
                    getFloor(sid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismiss();
            }
        }, (code, msg, data) -> {
            dismiss();
            DialogUtils.showShortToast(BatchPutInActivity.this, msg);
        });
    }

    private void getUser(String phone) {
        // The failure callback loads the new-user voice and plays it one second later through
        // handler.
        httpHelper.agent_get_my_user(phone, (data, total, success) -> {
            try {
                ParseUtils.parseJsonArray(data.getString("data"), AllBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, (code, msg, data) -> {
            speehManager.updatePrefs("newyonghu.wav");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speehManager.playBeepSoundAndVibrate();
                }
            }, 1000);
        });
    }

    private void onRemarkClick(View view) {
        mOutInRemarkPop.show();
    }

    /**
     * Clears only the current package's tracking number, company and phone, leaving comcode,
     * remark, price text and the pickup code untouched. DeCodeType.QRCode is assigned after the
     * field clears because clearing the phone field runs its watcher, which would otherwise leave
     * DeCodeType.All.
     */
    private void initScaner() {
        orderNumEdit.setText("");
        orderNameText.setText("");
        lineNum = "";
        phoneNum = "";
        phoneNumEdit.setText("");
        phoneNameEdit.setText("");
        f = DeCodeType.QRCode;
        e = true;
        restartScan();
    }

    private void onDaofuClick(View view) {
        mDaoFuPop.show();
    }

    /**
     * Floors are only offered once a shelf label is shown.
     */
    private void onFloorClick(View view) {
        if (TextUtils.isEmpty(rackNumText.getText().toString())) {
            DialogUtils.showShortToast(this, "请先选择货架号");
            return;
        }
        vCLASS = "2";
        ShowGoodsShelfDialog();
    }

    private void onShelfClick(View view) {
        vCLASS = "1";
        ShowGoodsShelfDialog();
    }

    /**
     * Uses the cached lists when both the bean list and the name list are filled and fetches
     * otherwise. A new shelf choice updates sid and reloads the floors.
     */
    private void ShowGoodsShelfDialog() {
        switch (vCLASS) {
            case "1":
                if (mShelvesBeanList.size() > 0 && shelvesList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, shelvesList, rackNumText, (options1, option2, options3, v) -> {
                        rackNumText.setText(shelvesList.get(options1));
                        sid = mShelvesBeanList.get(options1).getSid();
                        getFloor(sid);
                    });
                } else {
                    getGoodsShelf();
                }
                break;
            case "2":
                if (mFloorBeanList.size() > 0 && floorList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, floorList, floorText, (options1, option2, options3, v) -> {
                        floorText.setText(floorList.get(options1));
                    });
                } else {
                    getGoodsShelf();
                }
                break;
        }
    }

    private void onRestartScanClick(View view) {
        // Forgetting the last accepted number lets handlerRes accept the same barcode again.
        currentLineNum = "";
        initScaner();
    }

    private void onOrderComClick(View view) {
        // Puts getOrderCom into picker mode; handlerRes sets the flag back to false after the next
        // accepted scan.
        isClickCompany = true;
        showDialog();
        getOrderCom(orderNumEdit.getText().toString());
    }

    /**
     * Resets every per-package field and the highlighted remark and price labels, then advances
     * the pickup code. For example, "12" becomes "13" and "999" becomes empty, so scanComplete
     * rejects the next package until a code is typed.
     */
    private void nextScaner() {
        orderNumEdit.setText("");
        orderNameText.setText("");
        phoneNameEdit.setText("");
        phoneNumEdit.setText("");
        lineNum = "";
        comcode = "";
        beizhuxin = "";
        daofuPrice = "";
        client_name_tmp = "";
        mOutInRemarkPop.clearInfo();
        mDaoFuPop.clearInfo();
        remarkText.setBackgroundResource(R.drawable.shap_edit_huojia);
        remarkText.setTextColor(getResources().getColor(R.color.text_color));
        daofuText.setBackgroundResource(R.drawable.shap_edit_huojia);
        daofuText.setTextColor(getResources().getColor(R.color.text_color));

        if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
            int index = Integer.parseInt(codeEdit.getText().toString().trim());
            if (index == 999) {
                codeEdit.setText("");
            } else {
                codeEdit.setText(String.valueOf(index + 1));
            }
        }

        restartScan();

    }

    private void onFocusChange(View view, boolean hasFocus) {
        // Leaving the phone field with fewer than 11 digits discards the partial number, and the
        // watcher then also clears the name.
        if (!hasFocus) {
            if (phoneNumEdit.length() < 11) {
                phoneNumEdit.setText("");
            }
            phoneAdapter.setNewData(null);
            phone_rcv.setVisibility(View.GONE);
        }
    }

    // 校验输入并把当前包裹加入批量入库列表
    private void scanComplete() {
        // The checks run in this order; the first empty field shows its toast and returns without
        // saving anything.
        if (TextUtils.isEmpty(orderNumEdit.getText().toString())) {
            DialogUtils.showShortToast(this, "请输入快递编号或者扫描");
            return;
        }
        if (TextUtils.isEmpty(orderNameText.getText().toString())) {
            DialogUtils.showShortToast(this, "请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(phoneNumEdit.getText().toString())) {
            DialogUtils.showShortToast(this, "请输入收件人电话号码或者扫描");
            return;
        }
        if (TextUtils.isEmpty(rackNumText.getText().toString())) {
            DialogUtils.showShortToast(this, "请选择货架号");
            return;
        }

        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            DialogUtils.showShortToast(this, "请输入取件码");
            return;
        }

        PutInInfoBean bean = new PutInInfoBean();
        bean.setExpress_num(orderNumEdit.getText().toString());
        bean.setExpress_com(orderNameText.getText().toString());
        bean.setComcode(comcode);
        bean.setClient_name(phoneNameEdit.getText().toString());
        bean.setClient_tel(phoneNumEdit.getText().toString());
        bean.setRack_num(rackNumText.getText().toString());
        bean.setFloor_num(floorText.getText().toString());
        int code = Integer.parseInt(codeEdit.getText().toString());
        // The code is zero-padded to three digits: 7 gives "007", and values of 1000 or more keep
        // all their digits.
        bean.setPcode(String.format(Locale.CHINESE, "%03d", code));
        bean.setDaofuPrice(daofuPrice);
        bean.setBeizhuxin(beizhuxin);
        mPutInInfoBeanList.add(bean);
        okInButton.setText("开始入库(" + mPutInInfoBeanList.size() + ")");

        // The whole batch is serialized again after each addition, which is what getSaveData
        // restores.
        SPUtil.put(this, "batch_put_in_storage", ParseUtils.parseArrayString(mPutInInfoBeanList));
        // Once the batch reaches 50 entries, the form is left filled and a limit toast is shown
        // instead of moving to the next package.
        if (mPutInInfoBeanList.size() < 50) {
            nextScaner();
        } else {
            DialogUtils.showLongToast(this, "批量入库到达上限个数！");
        }
    }

    private void okScanerNext() {
        if (mPutInInfoBeanList.size() > 0) {
            // Passes the serialized batch to the list screen; the stored copy is not cleared here.
            UIController.toPutInListActivity(this, ParseUtils.parseArrayString(mPutInInfoBeanList));
        }
    }

    public String convertTimestamp2Date(Long timestamp, String pattern) {
        // Uses the default-locale SimpleDateFormat; a null timestamp throws a NullPointerException
        // when it is unboxed.
        return new SimpleDateFormat(pattern).format(new Date(timestamp.longValue()));
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 处理扫描结果
    @Override
    public void handlerRes(RecogResult result, Bitmap bitmap) {
        super.handlerRes(result, bitmap);
        // In the QRCode branch, results shorter than 8 characters are ignored. A repeat of the
        // last accepted number only restarts scanning, and a number already in the batch is
        // rejected with a toast. Only numbers longer than 8 characters trigger a company lookup;
        // exactly 8 characters are filled in without one.
        if (f == DeCodeType.QRCode) {


            if (result == null) {
                return;
            }
            String str = result.m_lineNumber;

            if (str == null || str.length() < 8) {
                return;
            }

            lineNum = str;
            // Repeated results for the same barcode are dropped here before the batch is searched.
            if (currentLineNum.equals(lineNum)) {
                restartScan();
                return;
            } else {
                currentLineNum = lineNum;
                for (PutInInfoBean bean : mPutInInfoBeanList) {
                    if (bean.getExpress_num().equals(lineNum)) {
                        DialogUtils.showShortToast(this, "单号已在列表中");
                        restartScan();
                        return;
                    }
                    Log.i("------", bean.getExpress_num());
                }
                if (lineNum.length() > 8) {
                    getOrderCom(lineNum);
                }
                isClickCompany = false;
                orderNumEdit.setText(lineNum);
            }

        } else if (f == DeCodeType.PhoneNum) {
            // The formatted number goes into the phone field, whose watcher saves the package at
            // 11 digits. Without a tracking number yet, the screen returns to QRCode scanning.
            phoneNum = CGlobal.MakePhoneNumberTypeString(result.m_szNumber);
            phoneNumEdit.setText(phoneNum);
            if (TextUtils.isEmpty(orderNumEdit.getText())) {
                f = DeCodeType.QRCode;
                restartScan();
            } else {
                e = false;
            }
        }
        // Reached only when no early return was taken, so ignored, repeated or duplicate tracking
        // numbers do not beep.
        playSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flash is switched off and the beep and speech players are released when the screen
        // is destroyed.
        openFlash(false);
        beepManager.close();
        speehManager.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        CGlobal.Scantype = true;
        CGlobal.isShow = false;
        // Reloads the stored batch on every resume so the count and the next pickup code follow
        // the saved data.
        getSaveData();
    }

    public void playSound() {
        beepManager.playBeepSoundAndVibrate();
    }

    public void setScanText(String text) {
        mQrCodeFinderView.setScanText(text);
    }

    /**
     * Any loading dialog still showing is closed and replaced. The new one is full screen and
     * cannot be cancelled by touch or back, so each request path must call dismiss.
     */
    public Dialog showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void outTimeWarning() {
    }

    /**
     * True after a tap on the company label, which switches getOrderCom to picker mode.
     */
    private boolean isClickCompany;
    /**
     * Last tracking number accepted by handlerRes; getSaveData and onRestartScanClick reset it to
     * empty.
     */
    private String currentLineNum = "";
}
