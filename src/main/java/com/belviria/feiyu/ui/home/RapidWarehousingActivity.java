/*
 * Runs a parcel check-in screen on top of a camera scanner. Scans and typing fill an order number
 * and a phone number, the user picks a company, shelf and floor, and the OK button sends
 * everything in one put-away request. Every request goes through HttpHelper with a success lambda
 * and an error lambda that route back to handlers in this class, and most requests raise the
 * shared loading dialog first. Shelf and floor choices are kept as pairs of parallel lists that
 * pickers index by position, and vCLASS selects which pair a fetch or pick works on. Text watchers
 * on the phone and order fields start customer and company lookups and restart scanning when a
 * field is emptied. A successful put-away resets the per-parcel fields and moves the code number
 * on by one.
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

public class RapidWarehousingActivity extends ScanerActivity {
    private BeepManager beepManager;
    public boolean flashOn = false;

    public Dialog dialog;
    public HttpHelper httpHelper;
    private SpeehManager speehManager;
    public ImageView flashImage;
    private Activity activity;
    public LinearLayout bottomLayout;
    public MyButton okButton;
    public View scanPanel;
    public ImageView delNumberImage;
    public ImageView voiceNumberImage;
    public ImageView delPhoneImage;
    public ImageView voicePhoneImage;
    private Dialog mPutawayDialog;
    /**
     * "1" selects shelves and "2" selects floors. It is passed to getShelves by getGoodsShelf, and
     * ShowGoodsShelfDialog and handleShelvesForPicker branch on it.
     */
    private String vCLASS = "1";
    /**
     * Company code sent with the put-away. It also names the sound file played when a company is
     * filled in, so "abc" plays "abc.wav".
     */
    private String comcode = "";
    /**
     * Id of the selected shelf, used as the parent id when floors are fetched. It is empty for the
     * first getShelves call made from onCreate.
     */
    private String sid = "";
    /**
     * Backing list given to the phone adapter in onCreate. setNewData calls later replace what the
     * adapter shows.
     */
    private List<AllBean> mPhoneList = new ArrayList<>();
    /**
     * Kept in step with shelvesList: shelvesList.get(i) is the name of mShelvesBeanList.get(i).
     * The pick handlers rely on this when they read sid by picker index.
     */
    private List<VclassBean> mShelvesBeanList = new ArrayList<>();
    /**
     * Kept in step with floorList in the same way as the shelf pair above.
     */
    private List<VclassBean> mFloorBeanList = new ArrayList<>();
    public EditText codeEdit;
    public EditText orderNumEdit;
    public EditText phoneNameEdit;
    public EditText phoneNumEdit;
    public TextView restartScanButton;
    public TextView companyNameText;
    public TextView shelfText;
    public TextView floorText;
    public TextView floorLabel;
    public TextView newUserText;
    public TextView remarkText;
    public TextView daofuText;
    /**
     * Remark text set from OutInRemarkPop through setRemark and sent with the put-away.
     */
    private String beizhuxin = "";
    /**
     * Cash-on-delivery amount set from DaoFuPop through setDaofuPrice and sent with the put-away.
     */
    private String daofuPrice = "";
    private DaoFuPop mDaoFuPop;
    private OutInRemarkPop mOutInRemarkPop;
    /**
     * Created with an empty list so the field is never null. onCreate replaces it with an adapter
     * over mPhoneList.
     */
    private PhoneAdapter phoneAdapter = new PhoneAdapter(new ArrayList<>());
    private List<String> shelvesList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    /**
     * Company names for the company picker. Position i matches the company list that the same
     * response parsed.
     */
    private List<String> orderList = new ArrayList<>();
    private RecyclerView phone_rcv;
    /**
     * Customer name from a lookup or a list pick. It is sent alongside whatever name is in
     * phoneNameEdit at submit time.
     */
    private String client_name_tmp;
    /**
     * Used only to delay the new-customer sound by one second.
     */
    private Handler handler = new Handler();
    /**
     * True after the company label is tapped, which makes the next company response open a picker.
     * Each scan result sets it back to false, so a scan-driven lookup fills in the first company.
     */
    private boolean isClickCompany;
    @Override
    public void outTimeWarning() {}

    /**
     * Reads isClickCompany when the response arrives, not when the request was sent. An empty or
     * missing list leaves comcode and the label unchanged. dismiss runs after the try block, so
     * the loading dialog closes on parse errors as well.
     */
    private void handleCompanyResponse(JSONObject json, String url, boolean success) {
        try {
            // orderList is rebuilt on every response, so onCompanyPicked's index options1 lines up with
            // list only for the picker opened here.
            orderList.clear();
            List<AllBean> list = ParseUtils.parseJsonArray(json.getString("data"), AllBean.class);
            if (list != null && list.size() > 0) {
                if (!isClickCompany) {
                    comcode = list.get(0).getComcode();
                    // The sound file is chosen before it is played on the later line, so the new
                    // company's sound is the one heard.
                    speehManager.updatePrefs(comcode + ".wav");
                    String comname=list.get(0).getComname();
                    // Labels longer than four characters are cut down. A six-character name shows
                    // only its first four characters, while comcode keeps the full code.
                    if (comname.length()>4)
                    comname=comname.substring(0,4);
                    companyNameText.setText(comname);

                    speehManager.playBeepSoundAndVibrate();
                } else {
                    for (AllBean bean : list) {
                        orderList.add(bean.getComname());
                    }
                    PickerUtil.showOptionssPickerView(this, orderList,
                            companyNameText, (options1, options2, options3, v) -> onCompanyPicked(list, options1, options2, options3, v));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void onCompanyError(String url, String msg, JSONObject json) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * Handles the first shelf load started from onCreate. It selects the first shelf, stores its
     * sid and then chains a floor request for that shelf. Both lists are cleared before parsing,
     * so an empty or failed response leaves them empty while shelfText keeps its old text.
     */
    private void onShelvesLoaded(JSONObject json, String url, boolean success) {
        dismiss();
        mShelvesBeanList.clear();
        shelvesList.clear();
        try {
            List<VclassBean> shelves = ParseUtils.parseJsonArray(json.getString("data"), VclassBean.class);
            if (shelves != null && shelves.size() > 0) {
                mShelvesBeanList.addAll(shelves);
                for (VclassBean vclassBean : mShelvesBeanList) {
                    shelvesList.add(vclassBean.getName());
                }
                shelfText.setText(shelvesList.get(0));
                sid = mShelvesBeanList.get(0).getSid();
                // The code counter starts at 1 only when the field is empty, so a number already
                // there is kept.
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    codeEdit.setText("1");
                }
                // getFloor shows no dialog itself. Its handlers still call dismiss.
                getFloor(sid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onShelvesError(String url, String msg, JSONObject json) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * Handles the customer lookup started by the phone watcher at 4, 8 or 11 characters. The
     * length checked here is the field's current length when the response arrives.
     */
    private void onUserLoaded(JSONObject json, String url, boolean success) {
        try {
            List<AllBean> users = ParseUtils.parseJsonArray(json.getString("data"), AllBean.class);
            // An 11-digit entry is treated as a full number, so the customer with that number fills
            // the name directly. Shorter partial matches are offered as a list instead.
            if (phoneNumEdit.length() == 11) {
                phoneAdapter.setNewData(null);
                phone_rcv.setVisibility(View.GONE);
                // client_name_tmp is only overwritten when findByTel returns a match. Otherwise it
                // keeps the name from the previous lookup or pick.
                AllBean user = AllBean.findByTel(users, phoneNumEdit.getText().toString());
                if (user != null) {
                    phoneNameEdit.setText(user.getName());
                    client_name_tmp = user.getName();
                }
            } else {
                phoneAdapter.setNewData(users);
                phone_rcv.setVisibility(View.VISIBLE);
            }
            // Any parsed response hides the new-customer hint, even when the 11-digit search found
            // no match.
            newUserText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed lookup is shown as a new customer. The sound file is switched first and then played
     * one second later through handler.
     */
    private void onUserError(String url, String msg, JSONObject json) {
        newUserText.setVisibility(View.VISIBLE);
        speehManager.updatePrefs("newyonghu.wav");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                speehManager.playBeepSoundAndVibrate();
            }
        }, 1000);
    }

    private void onPutawayDialogClose(View v) {
        mPutawayDialog.dismiss();
    }

    /**
     * Clears every per-parcel field before it reads the response. If "data" or "pcode" is missing,
     * the fields stay cleared, but the pickup-code dialog and the RxBus post are skipped and only
     * dismiss runs.
     */
    private void onPutawaySuccess(JSONObject json, String url, boolean success) {
        try {
            // comcode and the company label are cleared together. The next scan or pick sets
            // them again.
            comcode = "";
            companyNameText.setText("");
            beizhuxin = "";
            daofuPrice = "";
            phoneNameEdit.setText("");
            phoneNumEdit.setText("");
            orderNumEdit.setText("");
            client_name_tmp = "";
            // Advance the code number for the next parcel, clearing it after 99999
            if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                try {
                    // Example: "41" becomes "42", and "99999" becomes an empty field. Text that
                    // does not parse as an int is left as it is because the exception is caught.
                    int num = Integer.parseInt(codeEdit.getText().toString().trim());
                    if (num != 99999) {
                        codeEdit.setText(String.valueOf(num + 1));
                    } else {
                        codeEdit.setText("");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The remark and cash-on-delivery chips go back to their default look, and both pops
            // lose their contents, so the next parcel starts blank.
            remarkText.setBackgroundResource(R.drawable.shap_edit_huojia);
            remarkText.setTextColor(getResources().getColor(R.color.text_color));
            daofuText.setBackgroundResource(R.drawable.shap_edit_huojia);
            daofuText.setTextColor(getResources().getColor(R.color.text_color));
            mOutInRemarkPop.clearInfo();
            mDaoFuPop.clearInfo();
            String pcode = json.getJSONObject("data").getString("pcode");
            // The returned dialog is kept so onPutawayDialogClose can dismiss it.
            mPutawayDialog = DialogUtils.showPutawayDialog(this, pcode,
                    v -> onPutawayDialogClose(v));
            // An empty event is posted through RxBusHelper once the put-away has succeeded.
            RxBusHelper.post("");
            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void onPutawayError(String url, String msg, JSONObject json) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beepManager = new BeepManager(this);
        speehManager = new SpeehManager(this);
        beepManager.updatePrefs();
        activity = this;
        mOutInRemarkPop = new OutInRemarkPop(this);
        mOutInRemarkPop.addTextChangedClickListener(s -> setRemark(s));
        mDaoFuPop = new DaoFuPop(this);
        mDaoFuPop.addTextChangedClickListener(s -> setDaofuPrice(s));
        httpHelper = HttpHelper.getInstance(this);
        getShelves();
        RelativeLayout topView = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_activity_top_bar_mb_1, null, false);
        // The height of 88 dp is converted to pixels for this screen.
        topView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Tools.dip2px(getApplicationContext(), 88.F)));
        flashImage = topView.findViewById(R.id.iv_flash);
        setTopMargin(48);
        addView2Root(topView);
        TextView tv_toobar_title = findViewById(R.id.tv_toobar_title);
        bottomLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_activity_bottom, null, false);
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Tools.dip2px(getApplicationContext(), 55.F)));
        addView2BottomLayout(bottomLayout);
        okButton = bottomLayout.findViewById(R.id.btn_ok_in);
        okButton.setOnClickListener(v -> onOkClick(v));
        flashImage.setOnClickListener(v -> onFlashClick(v));
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackClick(v));
        // The scan panel and all of its listeners are set up only once, while scanPanel is still
        // null.
        if (scanPanel == null) {
            scanPanel = LayoutInflater.from(this).inflate(R.layout.view_activity_scaner1, null);
            // Measuring with zero, unspecified specs gives the panel's natural height, which then
            // becomes its fixed layout height.
            scanPanel.measure(0, 0);
            scanPanel.getMeasuredWidth();
            int height = scanPanel.getMeasuredHeight();
            scanPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            addView2BottomLayout(scanPanel, 0);
            phone_rcv = scanPanel.findViewById(R.id.phone_rcv);
            phone_rcv.setLayoutManager(new LinearLayoutManager(this));
            phoneAdapter = new PhoneAdapter(mPhoneList);
            phone_rcv.setAdapter(phoneAdapter);
            // Tapping a suggested customer fills the name and number fields through
            // onPhoneItemClick.
            phoneAdapter.setOnItemClickListener((adapter, v, position) -> onPhoneItemClick(adapter, v, position));

            TextView button_kuaidi = scanPanel.findViewById(R.id.btn_re_start_scaner_kuaidi);
            TextView button_phone = scanPanel.findViewById(R.id.btn_re_start_scaner_phone);
            codeEdit = scanPanel.findViewById(R.id.et_code);
            restartScanButton = scanPanel.findViewById(R.id.btn_re_start_scaner);
            shelfText = scanPanel.findViewById(R.id.save_tv_num);
            floorText = scanPanel.findViewById(R.id.save_tv_floor);
            floorLabel = scanPanel.findViewById(R.id.save_tv_floor_tv);
            delNumberImage = scanPanel.findViewById(R.id.del_number);
            voiceNumberImage = scanPanel.findViewById(R.id.voice_number);
            delPhoneImage = scanPanel.findViewById(R.id.del_phone);
            voicePhoneImage = scanPanel.findViewById(R.id.voice_phone);
            companyNameText = scanPanel.findViewById(R.id.et_order_name);
            orderNumEdit = scanPanel.findViewById(R.id.et_order_num);
            orderNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            phoneNameEdit = scanPanel.findViewById(R.id.et_phone_name);
            phoneNumEdit = scanPanel.findViewById(R.id.et_phone_num);
            newUserText = scanPanel.findViewById(R.id.tv_new_yonghu);
            remarkText = scanPanel.findViewById(R.id.save_tv_remark);
            daofuText = scanPanel.findViewById(R.id.save_tv_daofu);
            remarkText.setOnClickListener(v -> onRemarkClick(v));
            daofuText.setOnClickListener(v -> onDaofuClick(v));
            shelfText.setOnClickListener(v -> onShelfClick(v));
            floorText.setOnClickListener(v -> onFloorClick(v));
            restartScanButton.setOnClickListener(v -> onScanClick(v));
            companyNameText.setOnClickListener(v -> onOrderNameClick(v));
            delPhoneImage.setOnClickListener(v -> onClearPhoneClick(v));
            delNumberImage.setOnClickListener(v -> onClearOrderClick(v));
            phoneNumEdit.setOnFocusChangeListener((v, hasFocus) -> onFocusChange(v, hasFocus));
            phoneNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Lookups fire only at lengths 4, 8 and 11. For example, typing "1381" sends a
                    // query, the fifth to seventh digits send nothing, and the eighth sends
                    // another. The suggestion list is cleared before each query.
                    if (s.length() == 4 || s.length() == 8 || s.length() == 11) {
                        phoneAdapter.setNewData(null);
                        phone_rcv.setVisibility(View.GONE);
                        getUser(s.toString());
                    }
                    if (s.length() > 0) {
                        delPhoneImage.setVisibility(View.VISIBLE);
                        voicePhoneImage.setVisibility(View.GONE);
                        // Under four characters, the hint, the suggestions and the name are
                        // cleared so no stale match remains.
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
                        // Emptying the phone resets f to DeCodeType.All only when the order number
                        // is also empty. Otherwise f is left unchanged before scanning restarts.
                        if (TextUtils.isEmpty(orderNumEdit.getText())) {
                            f = DeCodeType.All;
                        }
                        restartScan();
                    }
                }
            });
            orderNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Every change from nine characters on sends a company request, so typing a
                    // 12-character number sends four requests.
                    if (s.length() > 8) {
                        getOrderCom(s.toString());
                    }
                    if (s.length() > 0) {
                        delNumberImage.setVisibility(View.VISIBLE);
                        voiceNumberImage.setVisibility(View.GONE);
                    } else {
                        delNumberImage.setVisibility(View.GONE);
                        voiceNumberImage.setVisibility(View.VISIBLE);
                        // Emptying the order number always switches f to DeCodeType.QRCode and
                        // restarts scanning.
                        f = DeCodeType.QRCode;
                        restartScan();
                    }
                }
            });
            scanPanel.findViewById(R.id.printPickupCode).setOnClickListener(v -> onPrintClick(v));
        }
    }

    /**
     * Setting phoneNumEdit fires the phone watcher. An 11-character number therefore sends one
     * more lookup, whose response fills the name again.
     */
    private void onPhoneItemClick(BaseQuickAdapter adapter, View v, int position) {
        client_name_tmp = phoneAdapter.getData().get(position).getName();
        phoneNameEdit.setText(phoneAdapter.getData().get(position).getName());
        phoneNumEdit.setText(phoneAdapter.getData().get(position).getTel());
        phoneAdapter.setNewData(null);
        phone_rcv.setVisibility(View.GONE);
    }

    /**
     * Leaving the phone field with fewer than 11 characters empties it. The watcher then clears
     * the name and restarts scanning.
     */
    private void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (phoneNumEdit.length() < 11) {
                phoneNumEdit.setText("");
            }
            phoneAdapter.setNewData(null);
            phone_rcv.setVisibility(View.GONE);
        }
    }

    @Override
    public void handlerRes(RecogResult recogResult, Bitmap bitmap) {
        super.handlerRes(recogResult, bitmap);
        if (f == DeCodeType.QRCode) {
            if (recogResult == null) {
                return;
            }
            // A line number shorter than 8 characters is ignored. The return also skips playSound,
            // so a 7-character read makes no beep.
            if (recogResult.m_lineNumber == null || recogResult.m_lineNumber.length() < 8) {
                return;
            }
            lineNum = recogResult.m_lineNumber;
            // Set before the order field is filled, so the company lookup started by its watcher
            // auto-fills the first company.
            isClickCompany = false;
            orderNumEdit.setText(lineNum);
            // Once the order number is read, scanning moves on to the phone only if none was
            // typed. Otherwise e is set to false and no restart happens.
            if (TextUtils.isEmpty(phoneNumEdit.getText())) {
                f = DeCodeType.PhoneNum;
                scanPhoneTime = System.currentTimeMillis();
                restartScan();
            } else {
                e = false;
            }
        } else if (f == DeCodeType.PhoneNum) {
            // recogResult is not null-checked in this branch or the combined branch, unlike the QRCode
            // branch.
            phoneNum = CGlobal.MakePhoneNumberTypeString(recogResult.m_szNumber);
            phoneNumEdit.setText(phoneNum);
            if (TextUtils.isEmpty(orderNumEdit.getText())) {
                f = DeCodeType.QRCode;
                restartScan();
            } else {
                e = false;
            }
        } else {
            lineNum = recogResult.m_lineNumber;
            phoneNum = CGlobal.MakePhoneNumberTypeString(recogResult.m_szNumber);
            // A typed phone number is overwritten only when the scan returned a number. The order
            // field is overwritten even with an empty lineNum.
            if (!phoneNum.isEmpty()) {
                phoneNumEdit.setText(phoneNum);
            }
            orderNumEdit.setText(lineNum);
            isClickCompany = false;
            // Order is significant. Nothing read means retry everything, an order read without a
            // phone means look for the phone next, and a phone read without an order means look
            // for the order next. With both read, scanning stops.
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
            } else {
                e = false;
            }
        }
        // Every branch that did not return early ends with the beep.
        playSound();
    }

    private void onClearPhoneClick(View v) {
        phoneNumEdit.setText("");
    }

    private void onClearOrderClick(View v) {
        orderNumEdit.setText("");
    }

    /**
     * Marks the lookup as a user pick and queries with whatever order text is present, even if it
     * is shorter than the watcher's threshold. handleCompanyResponse closes the dialog shown here.
     */
    private void onOrderNameClick(View v) {
        isClickCompany = true;
        showDialog();
        getOrderCom(orderNumEdit.getText().toString());
    }

    /**
     * Decodes everything again and clears all scanned fields through initScaner.
     */
    private void onScanClick(View v) {
        f = DeCodeType.All;
        initScaner();
    }

    /**
     * A floor list belongs to a shelf, so floors are refused until a shelf label is set.
     */
    private void onFloorClick(View v) {
        if (TextUtils.isEmpty(shelfText.getText().toString())) {
            DialogUtils.showShortToast(this, "请先选择货架号");
        } else {
            vCLASS = "2";
            ShowGoodsShelfDialog();
        }
    }

    private void onShelfClick(View v) {
        vCLASS = "1";
        ShowGoodsShelfDialog();
    }

    private void onDaofuClick(View v) {
        mDaoFuPop.show();
    }

    private void onRemarkClick(View v) {
        mOutInRemarkPop.show();
    }

    private void onPrintClick(View v) {
        UIController.toPickupCodePrintActivity(RapidWarehousingActivity.this);
    }

    private void onOkClick(View v) {
        okScanerNext();
    }

    private void onFlashClick(View v) {
        flashOn = !flashOn;
        openFlash(flashOn);
        // While flashOn is true, the image shows flash_off_y, and while it is false it shows
        // flash_on_y.
        flashImage.setImageResource(flashOn ? R.mipmap.flash_off_y : R.mipmap.flash_on_y);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Uses the cached lists when both lists of the pair have entries. Otherwise it fetches, and
     * handleShelvesForPicker opens the picker once data arrives. A floor fetch uses the current
     * sid.
     */
    private void ShowGoodsShelfDialog() {
        switch (vCLASS) {
            case "1":
                if (mShelvesBeanList.size() > 0 && shelvesList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, shelvesList,
                            shelfText, (options1, options2, options3, v) -> onShelfPicked(options1, options2, options3, v));
                } else {
                    getGoodsShelf();
                }
                break;
            case "2":
                if (mFloorBeanList.size() > 0 && floorList.size() > 0) {
                    PickerUtil.showOptionssPickerView(this, floorList,
                            floorText, (options1, options2, options3, v) -> onFloorPicked(options1, options2, options3, v));
                } else {
                    getGoodsShelf();
                }
                break;
        }
    }

    /**
     * Choosing a new shelf reloads its floors, and the floor label is reset to that shelf's first
     * floor.
     */
    private void onShelfPicked(int options1, int options2, int options3, View v) {
        shelfText.setText(shelvesList.get(options1));
        sid = mShelvesBeanList.get(options1).getSid();
        getFloor(sid);
    }

    private void onFloorPicked(int options1, int options2, int options3, View v) {
        floorText.setText(floorList.get(options1));
    }

    public String convertTimestamp2Date(Long timestamp, String pattern) {
        // A new formatter is built on each call with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    public void playSound() {
        beepManager.playBeepSoundAndVibrate();
    }

    public void dismiss() {
        // Does nothing when no dialog was ever shown or when it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * An empty remark restores the default chip look, and any text switches it to the highlighted
     * background with white text.
     */
    private void setRemark(String s) {
        beizhuxin = s;
        remarkText.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        remarkText.setTextColor(TextUtils.isEmpty(s) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    /**
     * Same highlight rule as setRemark, applied to the cash-on-delivery chip.
     */
    private void setDaofuPrice(String s) {
        daofuPrice = s;
        daofuText.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        daofuText.setTextColor(TextUtils.isEmpty(s) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    public void setScanText(String scanLineText) {
        mQrCodeFinderView.setScanText(scanLineText);
    }

    private void initScaner() {
        // Each setText fires a watcher. Clearing the order sets f to QRCode, and clearing the
        // phone then sets it to All because the order is empty, so f ends as All. restartScan can
        // run up to three times here.
        orderNumEdit.setText("");
        companyNameText.setText("");
        lineNum = "";
        phoneNum = "";
        phoneNumEdit.setText("");
        phoneNameEdit.setText("");
        restartScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        CGlobal.Scantype = true;
        CGlobal.isShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        openFlash(false);
        beepManager.close();
        speehManager.close();
    }

    /**
     * Checks in a fixed order: order number, then company label, then phone. The phone may be
     * empty only when comcode is "jitusudi". Each failed check shows a toast and sends nothing.
     */
    private void okScanerNext() {
        if (TextUtils.isEmpty(orderNumEdit.getText().toString())) {
            DialogUtils.showShortToast(this, "请输入快递编号或者扫描");
        } else if (TextUtils.isEmpty(companyNameText.getText().toString())) {
            DialogUtils.showShortToast(this, "请选择快递公司");
        } else {
            String phone = phoneNumEdit.getText().toString();
            if (TextUtils.isEmpty(phone) && !comcode.equals("jitusudi")) {
                DialogUtils.showShortToast(this, "请输入收件人电话号码或者扫描");
            } else {
                // A number containing "*" is sent as an empty string, so "138****5678" goes out as
                // "". The name and client_name_tmp are still sent.
                String phoneToSend = phone.contains("*") ? "" : phone;
                showDialog();
                httpHelper.agent_put_storage_v2(comcode, phoneNameEdit.getText().toString(),
                        phoneToSend,
                        beizhuxin, orderNumEdit.getText().toString(), "",
                        shelfText.getText().toString(),
                        floorText.getText().toString(),
                        daofuPrice,
                        client_name_tmp,
                        codeEdit.getText().toString(),
                        (json, url, success) -> onPutawaySuccess(json, url, success),
                        (url, msg, json) -> onPutawayError(url, msg, json));
            }
        }
    }

    /**
     * Always asks for class "1", whatever vCLASS holds. The response goes to onShelvesLoaded,
     * which also chains the floor load.
     */
    private void getShelves() {
        showDialog();
        httpHelper.getShelves("1", sid,
                (json, url, success) -> onShelvesLoaded(json, url, success),
                (url, msg, json) -> onShelvesError(url, msg, json));
    }

    /**
     * Uses the current vCLASS, so the same request fetches shelves or the floors of sid.
     */
    private void getGoodsShelf() {
        showDialog();
        httpHelper.getShelves(vCLASS, sid,
                (json, url, success) -> handleShelvesForPicker(json, url, success),
                (url, msg, json) -> onGoodsShelfError(url, msg, json));
    }

    /**
     * Shows no dialog, unlike the other shelf requests.
     */
    private void getFloor(String shelfId) {
        httpHelper.getShelves("2", shelfId,
                (json, url, success) -> handleFloorsLoaded(json, url, success),
                (url, msg, json) -> onFloorError(url, msg, json));
    }

    /**
     * The first floor becomes the selection. The floor label and picker stay hidden when the shelf
     * has no floors.
     */
    private void handleFloorsLoaded(JSONObject json, String url, boolean success) {
        dismiss();
        mFloorBeanList.clear();
        floorList.clear();
        try {
            List<VclassBean> floors = ParseUtils.parseJsonArray(json.getString("data"), VclassBean.class);
            if (floors != null && floors.size() > 0) {
                mFloorBeanList.addAll(floors);
                for (VclassBean vclassBean : mFloorBeanList) {
                    floorList.add(vclassBean.getName());
                }
                floorText.setText(floorList.get(0));
                floorText.setVisibility(View.VISIBLE);
                floorLabel.setVisibility(View.VISIBLE);
            } else {
                floorText.setText("");
                floorText.setVisibility(View.GONE);
                floorLabel.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        } finally {
            // The lists were cleared before parsing, so a JSONException also lands here with an
            // empty list and hides the floor views.
            if (mFloorBeanList.isEmpty()) {
                floorText.setText("");
                floorText.setVisibility(View.GONE);
                floorLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only closes the dialog. The floor lists and labels keep their previous contents.
     */
    private void onFloorError(String url, String msg, JSONObject json) {
        dismiss();
    }

    /**
     * The fetched list goes into the shelf lists or the floor lists, as vCLASS names. The pick
     * handlers below index those same lists.
     */
    private void handleShelvesForPicker(JSONObject json, String url, boolean success) {
        dismiss();
        // vCLASS is read when the response arrives. The same value chooses the lists and the
        // picker, so they always match each other.
        List<VclassBean> beanList = "1".equals(vCLASS) ? mShelvesBeanList : mFloorBeanList;
        List<String> nameList = "1".equals(vCLASS) ? shelvesList : floorList;
        beanList.clear();
        nameList.clear();
        try {
            List<VclassBean> fetched = ParseUtils.parseJsonArray(json.getString("data"), VclassBean.class);
            if (fetched != null && fetched.size() > 0) {
                beanList.addAll(fetched);
                for (VclassBean vclassBean : beanList) {
                    nameList.add(vclassBean.getName());
                }
                switch (vCLASS) {
                    case "1":
                        PickerUtil.showOptionssPickerView(this, shelvesList,
                                shelfText, (options1, options2, options3, v) -> onShelfFromFloorPicked(options1, options2, options3, v));
                        break;
                    case "2":
                        PickerUtil.showOptionssPickerView(this, floorList,
                                floorText, (options1, options2, options3, v) -> onFloorFromShelfPicked(options1, options2, options3, v));
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    /**
     * sid comes from mShelvesBeanList, which handleShelvesForPicker filled. Unlike
     * onShelfPicked, floors are not reloaded here.
     */
    private void onShelfFromFloorPicked(int options1, int options2, int options3, View v) {
        shelfText.setText(shelvesList.get(options1));
        sid = mShelvesBeanList.get(options1).getSid();
    }

    /**
     * Only updates the label. Floor choices are not sent anywhere until okScanerNext reads
     * floorText.
     */
    private void onFloorFromShelfPicked(int options1, int options2, int options3, View v) {
        floorText.setText(floorList.get(options1));
    }

    private void onGoodsShelfError(String url, String msg, JSONObject json) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    /**
     * Shows no dialog itself, but both handlers call dismiss, which closes whatever loading dialog
     * is showing when the response arrives.
     */
    private void getOrderCom(String orderNo) {
        httpHelper.public_express_company(orderNo,
                (json, url, success) -> handleCompanyResponse(json, url, success),
                (url, msg, json) -> onCompanyError(url, msg, json));
    }

    /**
     * orderList was built from companies in the same order, so options1 indexes both lists alike.
     */
    private void onCompanyPicked(List<AllBean> companies, int options1, int options2, int options3, View v) {
        companyNameText.setText(orderList.get(options1));
        comcode = companies.get(options1).getComcode();
    }

    /**
     * No dialog is shown for this request. An error response is presented as a new customer by
     * onUserError.
     */
    private void getUser(String phone) {
        httpHelper.agent_get_my_user(phone,
                (json, url, success) -> onUserLoaded(json, url, success),
                (url, msg, json) -> onUserError(url, msg, json));
    }

    /**
     * Each call closes an earlier dialog still showing, then creates a new dialog and overwrites
     * the field.
     */
    public Dialog showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow())
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        // Taps outside and the back key cannot close the dialog, so it closes only through dismiss
        // or the next showDialog call.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }
}
