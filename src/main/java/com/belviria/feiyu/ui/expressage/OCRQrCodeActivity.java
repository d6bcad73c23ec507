/*
 * Runs a camera scan screen on top of ScanerActivity and also holds a flow for putting a parcel
 * into storage. onCreate sets f to DeCodeType.QRCode, creates the beep and voice players and the
 * remark and collect-on-delivery popups, and overlays a top bar with flash and back buttons. A QR
 * line number of at least 8 characters is passed to UIController.onBack. The storage flow looks up
 * the courier company, finds the receiver by phone, and picks shelf and floor with the same vCLASS
 * and sid scheme as the move screen. On save it submits all fields, resets the per-parcel ones and
 * shows the returned pcode. One loading dialog field is shared by all requests and closed through
 * dismiss().
 */
package com.belviria.feiyu.ui.expressage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.pop.DaoFuPop;
import com.belviria.feiyu.pop.OutInRemarkPop;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.voice.SpeehManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码界面
 */
public class OCRQrCodeActivity extends ScanerActivity {
    public EditText expressCodeEdit;
    public EditText serialNumEdit;
    public TextView companyText;
    public EditText receiverPhoneEdit;
    public EditText receiverNameEdit;
    public TextView shelfNumText;
    public TextView shelfFloorText;
    public TextView remarkText;
    public TextView daofuText;
    public TextView newUserHintText;
    public Dialog dialog;

    /**
     * Filled with phone matches while the number is incomplete, and emptied once it reaches 11
     * characters or the field loses focus.
     */
    private PhoneAdapter phoneAdapter = new PhoneAdapter(new ArrayList<>());
    private RecyclerView phone_rcv;
    private List<AllBean> mPhoneList = new ArrayList<>();
    /**
     * Parallel to stringList for shelf and floor picks: index i of one matches index i of the
     * other.
     */
    private List<VclassBean> mVclassBeanList = new ArrayList<>();
    /**
     * Also reused for company names in getOrderCom, so each lookup replaces the previous options.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * When false, a company lookup fills in the first match; when true, it opens a picker over all
     * matches.
     */
    private boolean isClickCompany;

    public HttpHelper httpHelper;
    public boolean flashOn = false;
    public ImageView flashIcon;
    private String vCLASS = "1";
    /**
     * Sent on save and reset to empty afterwards, so each parcel needs a new company lookup or
     * pick.
     */
    private String comcode = "";
    private String sid = "";
    private SpeehManager speehManager;
    private BeepManager beepManager;
    /**
     * Remark text from OutInRemarkPop; empty means no remark, which updateRemarkView shows with
     * the plain style.
     */
    private String beizhuxin = "";
    private OutInRemarkPop mOutInRemarkPop;
    /**
     * Amount from DaoFuPop, sent on save and cleared afterwards.
     */
    private String daofuPrice = "";
    private DaoFuPop mDaoFuPop;
    /**
     * Created with the activity, so its delayed tasks run on the UI thread; used for the 1000 ms
     * delay before the new-user voice prompt.
     */
    private Handler handler = new Handler();
    private Dialog mPutawayDialog;
    /**
     * Set only when an 11-character number matches a known user; sent with the save and then
     * cleared.
     */
    private String client_name_tmp;//上一个客户的名字
    private Activity activity;

    @Override
    public void outTimeWarning() { // 扫码界面超出时间警告

    }

    @Override
    public void handlerRes(RecogResult result, Bitmap bitmap) {

        super.handlerRes(result, bitmap);
        // With f at QRCode, a null result, a null line number or one under 8 characters returns
        // before the beep. For example, a 7-character line is ignored silently. Otherwise,
        // playSound runs after the branch.
        if (f == DeCodeType.QRCode) {
            if (result == null) {
                return;
            }
            if (result.m_lineNumber == null) {
                return;
            }
            if (result.m_lineNumber.length() < 8) {
                return;
            }

            lineNum = result.m_lineNumber;
            UIController.onBack(this, lineNum);
        }
        playSound();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = DeCodeType.QRCode;
        beepManager = new BeepManager(this);
        speehManager = new SpeehManager(this);
        beepManager.updatePrefs();
        activity = this;
        mOutInRemarkPop = new OutInRemarkPop(this);
        mOutInRemarkPop.addTextChangedClickListener(content -> updateRemarkView(content));

        mDaoFuPop = new DaoFuPop(this);
        mDaoFuPop.addTextChangedClickListener(content -> updateDaofuPriceView(content));

        httpHelper = HttpHelper.getInstance(this);
        // Inflated with no parent, so its size is set by hand: full width and 88 dp converted to
        // pixels by Tools.dip2px.
        @SuppressLint("InflateParams") RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_activity_top_bar_mb_2, null, false);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getApplicationContext(), 88)));
        flashIcon = relativeLayout.findViewById(R.id.iv_flash);
        setTopMargin(48);
        addView2Root(relativeLayout);
        TextView textView = findViewById(R.id.tv_toobar_title);
        flashIcon.setOnClickListener(this::toggleFlash);
        findViewById(R.id.tv_back).setOnClickListener(this::onBackClick);
    }

    private void updateRemarkView(String content) {
        beizhuxin = content;
        // An empty value shows the normal box and text color; any text switches to the highlighted
        // background with white text. updateDaofuPriceView follows the same rule.
        remarkText.setBackgroundResource(TextUtils.isEmpty(content) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        remarkText.setTextColor(TextUtils.isEmpty(content) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    private void updateDaofuPriceView(String content) {
        daofuPrice = content;
        daofuText.setBackgroundResource(TextUtils.isEmpty(content) ? R.drawable.shap_edit_huojia : R.drawable.shap_new_people);
        daofuText.setTextColor(TextUtils.isEmpty(content) ? getResources().getColor(R.color.text_color) : getResources().getColor(R.color.white));
    }

    // 切换闪光灯
    private void toggleFlash(View view) {
        // The state is flipped first, so openFlash and the icon both use the new value.
        flashOn = !flashOn;
        openFlash(flashOn);
        flashIcon.setImageResource(flashOn ? R.mipmap.flash_off_y : R.mipmap.flash_on_y);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the flash off and releases both sound players when the screen closes.
        openFlash(false);
        beepManager.close();
        speehManager.close();
    }

    public void playSound() {
        beepManager.playBeepSoundAndVibrate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, not only on first creation.
        CGlobal.Scantype = true;
        CGlobal.isShow = false;
    }

    public void setScanText(String text) {
        mQrCodeFinderView.setScanText(text);
    }

    public String convertTimestamp2Date(Long timestamp, String pattern) {
        // The pattern is applied with the default locale. A null timestamp throws when it is
        // unboxed.
        return new SimpleDateFormat(pattern).format(new Date(timestamp.longValue()));
    }

    public void dismiss() {
        // Does nothing if no dialog was made or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示全屏、无标题、不可取消的加载框
     */
    public Dialog showDialog() {
        // Each call closes any earlier dialog still showing, then makes a new dialog and
        // overwrites the field.
        if (dialog != null && dialog.isShowing()) {
            // Each call closes any dialog still showing and replaces the field. Only the newest
            // dialog can then be reached through dismiss().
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
        // Since the user cannot cancel it, every success and error path of a request must call
        // dismiss().
        dialog.setCancelable(false);
        return dialog;
    }

    private void getOrderCom(String morderid) {
        httpHelper.public_express_company(morderid, (data, tag, status) -> {
            try {
                stringList.clear();
                List<AllBean> list = ParseUtils.parseJsonArray(data.getString("data"), AllBean.class);
                if (list != null && list.size() > 0) {
                    if (!isClickCompany) {
                        // The first match's comcode also names the voice file: comcode "xy" loads
                        // "xy.wav", which plays once the name is shown.
                        comcode = list.get(0).getComcode();
                        speehManager.updatePrefs(comcode + ".wav");

                        String comname = list.get(0).getComname();
                        // Names are cut to 4 characters, so "ABCDEF" shows as "ABCD".
                        if (comname.length() > 4) {
                            comname = comname.substring(0, 4);
                        }
                        companyText.setText(comname);
                        comcode = list.get(0).getComcode();
                        speehManager.playBeepSoundAndVibrate();
                    } else {
                        for (AllBean bean : list) {
                            stringList.add(bean.getComname());
                        }
                        // The chosen index selects both the name and the comcode from the same
                        // list entry.
                        PickerUtil.showOptionssPickerView(OCRQrCodeActivity.this, stringList, companyText, (options1, option2, options3, v) -> {
                            companyText.setText(stringList.get(options1));
                            comcode = list.get(options1).getComcode();
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after both a parsed result and a JSONException; the error callback closes the
            // dialog itself and toasts msg.
            dismiss();
        }, (tag, msg, data) -> {
            dismiss();
            DialogUtils.showShortToast(OCRQrCodeActivity.this, msg);
        });
    }

    /**
     * Static access to the voice player, used by the delayed new-user prompt in getUser.
     */
    public static SpeehManager getSpeehManager(OCRQrCodeActivity scanDeliveryActivity) {
        return scanDeliveryActivity.speehManager;
    }

    /**
     * 获取货架号
     */
    private void getGoodsShelf() {
        showDialog();
        // Sends the current vCLASS and sid; sid is empty until a shelf has been picked.
        httpHelper.getShelves(vCLASS, sid, (data, tag, status) -> {
            dismiss();
            mVclassBeanList.clear();
            stringList.clear();
            try {
                List<VclassBean> list = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
                if (list != null && list.size() > 0) {
                    mVclassBeanList.addAll(list);
                    for (VclassBean bean : mVclassBeanList) {
                        stringList.add(bean.getName());
                    }
                    switch (vCLASS) {
                        case "1"://类型为1-->选择货架号
                            PickerUtil.showOptionssPickerView(OCRQrCodeActivity.this, stringList, shelfNumText, (options1, option2, options3, v) -> {
                                shelfNumText.setText(stringList.get(options1));
                                // A shelf pick saves this shelf's sid so that the next floor
                                // request lists its floors.
                                sid = mVclassBeanList.get(options1).getSid();
                            });
                            break;
                        case "2"://类型为2-->选择层号
                            PickerUtil.showOptionssPickerView(OCRQrCodeActivity.this, stringList, shelfFloorText, (options1, option2, options3, v) -> {
                                shelfFloorText.setText(stringList.get(options1));
                            });
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismiss();
            }
        }, (tag, msg, data) -> {
            dismiss();
            DialogUtils.showShortToast(OCRQrCodeActivity.this, msg);
        });
    }

    private void initScaner() {
        //初始化全部
        expressCodeEdit.setText("");
        // Resets the scanned code, company, lineNum, phoneNum, phone and name, then restarts
        // scanning. Shelf, floor and serial number are left as they are.
        companyText.setText("");
        lineNum = "";
        phoneNum = "";
        receiverPhoneEdit.setText("");
        receiverNameEdit.setText("");
        restartScan();
    }



    /**
     * 点击确定扫描下一个
     */
    @SuppressLint("SetTextI18n")
    private void okScanerNext() {
        // The code, company and phone are checked in that order, and the first empty one stops the
        // save with a toast. Name, shelf, floor, remark and amount may be empty.
        if (TextUtils.isEmpty(expressCodeEdit.getText().toString())) {
            DialogUtils.showShortToast(OCRQrCodeActivity.this, "请输入快递编号或者扫描");
            return;
        }
        if (TextUtils.isEmpty(companyText.getText().toString())) {
            DialogUtils.showShortToast(OCRQrCodeActivity.this, "请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(receiverPhoneEdit.getText().toString())) {
            DialogUtils.showShortToast(OCRQrCodeActivity.this, "请输入收件人电话号码或者扫描");
            return;
        }
        showDialog();

        httpHelper.agent_put_storage_v2(comcode, receiverNameEdit.getText().toString(),
                receiverPhoneEdit.getText().toString(), beizhuxin, expressCodeEdit.getText().toString(), "",
                shelfNumText.getText().toString(), shelfFloorText.getText().toString(),
                daofuPrice, client_name_tmp, serialNumEdit.getText().toString(),
                (JSONObject data, String tag, boolean status) -> {
                    try {
                        // Per-parcel fields reset after a save; shelf and floor text are kept for
                        // the next parcel.
                        comcode = "";
                        companyText.setText("");
                        beizhuxin = "";
                        daofuPrice = "";
                        receiverNameEdit.setText("");
                        receiverPhoneEdit.setText("");
                        expressCodeEdit.setText("");
                        client_name_tmp = "";

                        // The serial number advances by one per saved parcel: "12" becomes "13",
                        // and only exactly "99999" empties the field. Text that is not a number is
                        // logged and left unchanged.
                        if (!TextUtils.isEmpty(serialNumEdit.getText().toString())) {
                            // 客户的流水编号99999 后清空
                            try {
                                int serialNum = Integer.parseInt(serialNumEdit.getText().toString().trim());
                                if (serialNum != 99999) {
                                    serialNumEdit.setText(String.valueOf(++serialNum));
                                } else {
                                    serialNumEdit.setText("");
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        remarkText.setBackgroundResource(R.drawable.shap_edit_huojia);
                        remarkText.setTextColor(getResources().getColor(R.color.text_color));
                        daofuText.setBackgroundResource(R.drawable.shap_edit_huojia);
                        daofuText.setTextColor(getResources().getColor(R.color.text_color));
                        mOutInRemarkPop.clearInfo();
                        mDaoFuPop.clearInfo();
                        // If data has no "data.pcode", the JSONException is caught and the dialog
                        // closes, but the fields above have already been reset.
                        mPutawayDialog = DialogUtils.showPutawayDialog(activity, data.getJSONObject("data").getString("pcode"), v -> onPutawayDialogClick());
                        // Posts an empty event on RxBusHelper after each successful save.
                        RxBusHelper.post("");
                        dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismiss();
                    }
                }, (tag, msg, data) -> {
                    dismiss();
                    DialogUtils.showShortToast(OCRQrCodeActivity.this, msg);
                });
    }

    /**
     * 手机号获取
     */
    private void getUser(String remobile) {
        httpHelper.agent_get_my_user(remobile, (data, tag, status) -> {
            try {
                List<AllBean> list = ParseUtils.parseJsonArray(data.getString("data"), AllBean.class);
                // 11 digits counts as a full number: the name comes from the match with that
                // number. Shorter input shows the match list instead.
                if (receiverPhoneEdit.length() == 11) {
                    phoneAdapter.setNewData(null);
                    phone_rcv.setVisibility(View.GONE);
                    //符合号码，直接带出姓名
                    AllBean user = AllBean.findByTel(list, receiverPhoneEdit.getText().toString());
                    if (user != null) {
                        receiverNameEdit.setText(user.getName());
                        client_name_tmp = user.getName();
                    }
                } else {
                    phoneAdapter.setNewData(list);
                    phone_rcv.setVisibility(View.VISIBLE);
                }

                // Hidden after any successful lookup. The error callback shows it and plays
                // "newyonghu.wav" after 1000 ms.
                newUserHintText.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, (tag, msg, data) -> {
            newUserHintText.setVisibility(View.VISIBLE);

            speehManager.updatePrefs("newyonghu.wav");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSpeehManager(OCRQrCodeActivity.this).playBeepSoundAndVibrate();
                }
            }, 1000);
        });
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Leaving the field with fewer than 11 characters clears it. In every case, the match
            // list is hidden.
            if (receiverPhoneEdit.length() < 11) {
                receiverPhoneEdit.setText("");
            }
            phoneAdapter.setNewData(null);
            phone_rcv.setVisibility(View.GONE);
        }
    }

    private void onPutawayDialogClick() {
        // The field is set by okScanerNext right before this dialog's button can be pressed.
        mPutawayDialog.dismiss();
    }
}
