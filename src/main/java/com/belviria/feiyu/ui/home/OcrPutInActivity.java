/*
 * Drives a parcel check-in screen on top of a camera scanner. A decoded barcode fills the tracking
 * number and asks the server for matching carriers. Captured frames are saved to a file and sent
 * to general text OCR until a line holding an 11-digit mobile number is found. Text watchers on
 * the number and phone fields start or stop the preview depending on which fields are filled, and
 * phone prefixes of 4, 8 or 11 characters look up known recipients. All server replies arrive in
 * processingData keyed by URL, while shared fields such as stringList, vCLASS, sid and comcode
 * carry picker and form state between requests and the final storage submit.
 */
package com.belviria.feiyu.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.zxing.CaptureActivity;
import com.common.zxing.decode.CaptureActivityHandler;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PhoneAdapter;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.bean.WordOcrBean;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.ocr.RecognizeService;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.SDCardUtils;
import com.belviria.feiyu.utils.ScreenUtils;
import com.belviria.feiyu.utils.SoftHideKeyBoardUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.utils.ValidationUtils;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包裹录入
 */

public class OcrPutInActivity extends CaptureActivity implements NetWorkDataProcessingCallBack, NetWorkError {

    @BindView(R.id.save_tv_num)
    public MyTextView saveTvNum;
    @BindView(R.id.save_tv_floor)
    public MyTextView saveTvFloor;
    @BindView(R.id.save_et_pay)
    public EditText save_et_pay;
    @BindView(R.id.del_one)
    public MyImageView delOne;
    @BindView(R.id.del_two)
    public MyImageView delTwo;
    /**
     * ButterKnife binding handle created in onCreate and released in onDestroy.
     */
    private Unbinder bun;
    private String vCLASS = "1";//1货架 2层
    /**
     * Id of the shelf last picked in the shelf picker; it is sent as the parent when floors are
     * requested and stays empty until a shelf is chosen.
     */
    private String sid = "";
    private Dialog mPutawayDialog;
    /**
     * Holds the shelves or floors from the last get_shelves reply; positions match stringList, so
     * one picker index selects the same entry in both.
     */
    private List<VclassBean> mVclassBeanList = new ArrayList<>();
    /**
     * Display names for whichever picker was opened last, company or shelf/floor; each reply
     * clears and refills it, and the pick callbacks read it at selection time.
     */
    private List<String> stringList = new ArrayList<>();

    public Context context;
    /**
     * Loading dialog created by showDialog and closed by dismiss; only one is kept at a time.
     */
    public Dialog dialog;
    public HttpHelper httpHelper;
    /**
     * Backing list handed to PhoneAdapter; suggestions are later replaced through setNewData.
     */
    public List<AllBean> allBeanList = new ArrayList<>();
    public PhoneAdapter phoneAdapter;

    @BindView(R.id.et_company)
    public TextView etCompany;//快递公司
    @BindView(R.id.et_number)
    public EditText etNumber;//快递编号
    @BindView(R.id.et_name)
    public EditText etName;//收件人姓名
    @BindView(R.id.et_phone)
    public EditText etPhone;//收件人号码
    @BindView(R.id.phone_rcv)
    public RecyclerView phone_rcv;

    @BindView(R.id.et_apply)
    public EditText etApply;//领取码
    /**
     * Carrier code of the chosen company, sent as the first argument of the storage request; set
     * either from the first match of a scanned code or from the picker.
     */
    private String comcode = "";
    /**
     * Set by showDialog; true keeps the activity open when the loading dialog is backed out, false
     * also finishes it.
     */
    private boolean mDialogType;
    /**
     * Guard so the number watcher runs its non-empty branch once per filling of the field; it is
     * reset when the field is emptied.
     */
    private boolean isScanningCode;
    /**
     * Same one-shot guard for the phone watcher, re-armed when the phone is emptied or when the
     * number watcher asks for a new phone scan.
     */
    private boolean isScanningPhone;
    private boolean isOpenFlashlight;
    /**
     * Last camera frame passed to handleBitmap, shown as the result image once OCR finds a phone
     * number.
     */
    private Bitmap showImg;
    /**
     * Keeps init from running twice, since both onStart and onActivityResult can call it.
     */
    private boolean isInited;

    /**
     * 设置Dialog监听事件
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts only on release of the back key, so one press does not act twice; any other key
            // returns false and is handled normally.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                if (mDialogType) {
                    // Cancels OkGo requests tagged with this activity's context and leaves the
                    // activity open.
                    OkGo.getInstance().cancelTag(context);
                } else {
                    if (!this.getClass().getSimpleName().equals("MainActivity")) {
                        OkGo.getInstance().cancelTag(context);
                        finish();
                    }
                }
                return true;
            } else {
                return false; //默认返回 false
            }
        }
    };

    /**
     * Sets up the scanner views and the form after permissions are granted; setupPhoneList must
     * run before setupListeners because the item click listener is attached to phoneAdapter.
     */
    private void init() {
        if (isInited) {
            return;
        }
        isInited = true;
        setSquare(true);
        initViews(this,
                findViewById(R.id.svCameraScan),
                findViewById(R.id.vfvCameraScan),
                findViewById(R.id.ivCameraScanLight));
        setupSoftKeyboard();
        setupPhoneList();
        setupListeners();
    }


    private int ocrNum = 1;//OCR 第几次识别


    private boolean isRecognition; //为true时不再处理识别结果
    private boolean isCode;//是否二维码识别的快递公司

    /**
     * 处理OCR响应的结果
     */
    private void handleOcrResult(String result) {
        // Drops OCR replies that arrive after onDestroy has set isRecognition.
        if (isRecognition) {
            return;
        }
        WordOcrBean bean = ParseUtils.parseJsonObject(result, WordOcrBean.class);
        // An unparsable or empty reply counts as a failed attempt: ocrNum still grows and the
        // preview restarts for another frame.
        if (bean != null && bean.getWords_result() != null && bean.getWords_result().size() > 0) {
            Log.e("scantest", "手机号码111---" + bean.getWords_result().toString());

            for (int i = 0; i < bean.getWords_result().size(); i++) {
                Log.e("scantest", "手机号码：  " + bean.getWords_result().get(i).getWords());
                String numberstr = "";
                String numberString = bean.getWords_result().get(i).getWords().trim();
                if (numberString != null && !"".equals(numberString)) {
                    // Keeps only the digits of each recognized line, so "Tel: 138-1234-5678"
                    // becomes "13812345678", which isMobile accepts.
                    for (int j = 0; j < numberString.length(); j++) {
                        if (numberString.charAt(j) >= '0' && numberString.charAt(j) <= '9') {
                            numberstr += numberString.charAt(j);
                        }
                    }

                    // The first line whose digits form a mobile number wins: it fills etPhone,
                    // plays the sound, stops scanning and shows the saved frame; later lines are
                    // not examined.
                    if (isMobile(numberstr)) {
                        etPhone.setText(numberstr.toString());
                        playSound();
                        onScanStop();
                        setResultBitmap(showImg);
                        break;
                    } else {
                        // Each line that does not match restarts the preview, so a reply with
                        // several non-matching lines sends several restart messages.
                        onStartPreView();
                    }
                } else {
                    onStartPreView();
                }
            }

            // Counts the attempt for the toast in handleBitmap; the phone watcher resets it to 1
            // whenever etPhone changes.
            ocrNum++;
        } else {
            ocrNum++;
            onStartPreView();
        }
    }

    /**
     * Resumes scanning and, when a capture handler exists, posts restart_preview to it; when
     * getHandler returns null only onScanStart runs.
     */
    private void onStartPreView() {
        onScanStart();
        if (getHandler() != null) {
            Message message = Message.obtain(getHandler(), R.id.restart_preview);
            getHandler().sendMessage(message);
        }
    }

    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        // Hides the suggestion list when the phone field loses focus.
        if (!hasFocus) {
            phoneAdapter.setNewData(null);
        }
    }

    /**
     * 手机号码，只能是数字，以1开头且长度为11
     */
    public static boolean isMobile(final String str) {
        // Input that ValidationUtils treats as empty is rejected before the regex runs.
        if (ValidationUtils.isEmpty(str)) {
            return false;
        }
        // Needs exactly 11 digits starting with 1: "13812345678" matches, while "1381234567" (10
        // digits) and "23812345678" do not.
        return Pattern.compile("^(1[0-9][0-9])\\d{8}$").matcher(str).matches();
    }

    private void onPhoneItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fills name and phone from the tapped suggestion and keeps the name in client_name_tmp
        // for the storage request; setting etPhone also fires the phone watcher, which queries
        // again when the text has 4, 8 or 11 characters.
        client_name_tmp = (phoneAdapter.getData().get(position).getName());
        etName.setText(phoneAdapter.getData().get(position).getName());
        etPhone.setText(phoneAdapter.getData().get(position).getTel());
        phoneAdapter.setNewData(null);
    }

    private void onCompanyPicked(List beanList, int options1, int option2, int options3, View v) {
        // options1 indexes both stringList and beanList, the company reply captured when the
        // picker opened; the two were filled in the same order.
        etCompany.setText(stringList.get(options1));
        comcode = ((AllBean) beanList.get(options1)).getComcode();
    }

    private void onFloorPicked(int options1, int option2, int options3, View v) {
        // Only the floor name is kept; no floor id is stored.
        saveTvFloor.setText(stringList.get(options1));
    }

    private void onShelfNumPicked(int options1, int option2, int options3, View v) {
        saveTvNum.setText(stringList.get(options1));
        // Stores the shelf id so a later floor request is limited to this shelf.
        sid = mVclassBeanList.get(options1).getSid();
    }

    private void vibrate() {
        (((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))).vibrate(200);
    }

    private void dismissPutawayDialog(View v) {
        mPutawayDialog.dismiss();
    }

    /**
     * Wires the two field watchers that choose between code scanning and phone OCR, plus the focus
     * and suggestion click handlers; phoneAdapter must already exist.
     */
    public void setupListeners() {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the tracking number calls setSanTel(false), restarts the preview and
                // re-arms the guard for the next number.
                if (s.length() == 0) {
                    setSanTel(false);
                    onStartPreView();
                    isScanningCode = false;
                } else {
                    if (!isScanningCode) {
                        // With a number present, a phone that already passes isMobile means
                        // nothing is left to scan, so the camera stops; otherwise the user is
                        // warned and the preview restarts.
                        if (isMobile(etPhone.getText().toString())) {
                            setSanTel(true);
                            onScanStop();
                        } else {
                            if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                                DialogUtils.showShortToast(context, "手机号码有误，请手动修改或者扫描");
                            } else {
                                DialogUtils.showShortToast(context, "正在扫描手机号，请将摄像头对准手机号码");
                            }
                            setSanTel(true);
                            onStartPreView();
                            // Re-arms the phone guard so the phone watcher's next change reruns
                            // its checks.
                            isScanningPhone = false;
                        }
                        isScanningCode = true;
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the phone restarts the OCR attempt count.
                ocrNum = 1;
                // Records the current length so processingData can tell whether the lookup reply
                // concerns a full number.
                maxPhone = s.length();
                // Queries known recipients only at 4, 8 and 11 characters; typing "1381" sends one
                // request and "13812345" another, and each clears old suggestions first.
                if (s.length() == 4 || s.length() == 8 || s.length() == 11) {
                    phoneAdapter.setNewData(null);
                    httpHelper.agent_get_my_user(s.toString(), OcrPutInActivity.this, OcrPutInActivity.this);
                }
                // An emptied phone field restarts the preview when a tracking number is present,
                // so a new phone can be captured.
                if (s.length() == 0) {
                    phoneAdapter.setNewData(null);
                    if (!TextUtils.isEmpty(etNumber.getText().toString())) {
                        setSanTel(true);
                        onStartPreView();
                    }
                    isScanningPhone = false;
                } else {
                    // On the first character after empty: with a number present scanning stops,
                    // and without one the preview resumes after setSanTel(false).
                    if (!isScanningPhone) {
                        if (!TextUtils.isEmpty(etNumber.getText().toString())) {
                            onScanStop();
                        } else {
                            setSanTel(false);
                            onStartPreView();
                        }
                        isScanningPhone = true;
                    }
                }
            }
        });
        etPhone.setOnFocusChangeListener((View view, boolean focus) -> onPhoneFocusChanged(view, focus));
        phoneAdapter.setOnItemClickListener((adapter, view, position) -> onPhoneItemClick(adapter, view, position));
    }


    /**
     * Length of etPhone at its last change; 11 makes the lookup reply fill the name instead of
     * listing suggestions.
     */
    private int maxPhone;

    /**
     * 设置软键盘弹出 或者退出
     */
    public void setupSoftKeyboard() {
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    public void setupPhoneList() {
        // Creates phoneAdapter over allBeanList; setupListeners depends on it.
        phone_rcv.setLayoutManager(new LinearLayoutManager(context));
        phoneAdapter = new PhoneAdapter(allBeanList);
        phone_rcv.setAdapter(phoneAdapter);
    }

    @Override
    public void netWork(String url, String tip, JSONObject response) {
        // Failure callback: prefix lookups fail quietly because they run without the loading
        // dialog, while every other request closes the dialog and shows tip.
        if (!url.equals("agent/get_my_user")) {
            dismiss();
            DialogUtils.showShortToast(context, tip);
        }
    }

    @Override
    public void handleBitmap(Bitmap bitmap) {
        // Super runs first; a null etPhone means the views are not bound, and the frame is
        // ignored.
        super.handleBitmap(bitmap);
        if (etPhone == null) {
            return;
        }

        showImg = bitmap;

        // OCR runs only while the phone is still empty; otherwise the frame is simply shown.
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            setResultBitmap(bitmap);
            return;
        }

        // The frame is written to the path from SDCardUtils.creatDir, that file is sent to
        // RecognizeService, and the reply comes back in handleOcrResult.
        String pathFolder = SDCardUtils.creatDir("CjWord", "word.png");

        File fileWord = saveBitmapFile(bitmap, pathFolder);

        DialogUtils.showShortToast(context, "OCR正在进行第" + ocrNum + "次识别");

        if (!TextUtils.isEmpty(fileWord.getAbsolutePath())) {
            RecognizeService.recGeneralBasic(context, fileWord.getAbsolutePath(), result -> handleOcrResult(result));
        }
    }

    /**
     * 保存bitmap为file
     */
    public static File saveBitmapFile(Bitmap bitmap, String filePath) {
        // Writes the bitmap as JPEG at quality 100; an IOException is only printed, and the File
        // is returned whether or not writing succeeded.
        File file = new File(filePath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void handleDecode(Result result) {
        super.handleDecode(result);
        // A decoded code fills the tracking number, which fires the number watcher. Decoding then
        // restarts, and the carrier lookup runs with isCode set, so the first returned company is
        // taken without a picker.
        if (!TextUtils.isEmpty(result.getText())) {
            etNumber.setText(result.getText());
            setSanTel(true);
            ((CaptureActivityHandler) getHandler()).restartPreviewAndDecode();
            isCode = true;
            httpHelper.public_express_company(etNumber.getText().toString(), OcrPutInActivity.this, OcrPutInActivity.this);
        }
    }


    public void dismiss() {
        // Does nothing when no dialog exists or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is handled; init runs when all four permissions, VIBRATE
        // included, are held.
        switch (requestCode) {
            case 1025:
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA) && XXPermissions.isGranted(this, Manifest.permission.VIBRATE) && XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    init();
                } else {
                    DialogUtils.showLongToast(this, "权限获取失败!");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode2);
        bun = ButterKnife.bind(this);
        // context must be set before any toast or request callback uses it; httpHelper is the
        // shared instance for all requests.
        context = this;
        httpHelper = HttpHelper.getInstance(this);
        ScreenUtils.setSystemBar(this, R.color.black);
    }

    @Override
    public void onDestroy() {
        // Set before teardown so OCR replies arriving later are dropped in handleOcrResult.
        isRecognition = true;
        dismiss();
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, then releases the ButterKnife
        // bindings.
        OkGo.getInstance().cancelTag(this);
        bun.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Permissions are requested on every start, and init's guard keeps setup to once. A
        // partial grant does nothing; a permanent denial calls UIController.toYingYSet and
        // finishes.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            init();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            DialogUtils.showShortToast(context, "没有相关权限");
                            UIController.toYingYSet(context);
                            finish();
                        } else {
                            DialogUtils.showLongToast(OcrPutInActivity.this, "权限获取失败!");
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.act_title_main_left_img, R.id.act_title_main_left_tv, R.id.del_number, R.id.et_company, R.id.del_one, R.id.del_two, R.id.btn, R.id.save_tv_num, R.id.save_tv_floor, R.id.voice, R.id.voice2})
    public void onViewClicked(View view) {
        // One handler for the title back buttons, clear buttons, pickers and submit; picker and
        // submit actions show the loading dialog before sending their request.
        switch (view.getId()) {
            case R.id.act_title_main_left_img:
            case R.id.act_title_main_left_tv:
                finish();
                break;
            case R.id.save_tv_num:
                // Shelf mode: vCLASS "1" is sent with an empty parent id.
                vCLASS = "1";
                showDialog(true);
                httpHelper.getShelves(vCLASS, "", OcrPutInActivity.this, OcrPutInActivity.this);
                break;
            case R.id.save_tv_floor:
                // Floors depend on a chosen shelf, so the request needs sid from onShelfNumPicked.
                if (TextUtils.isEmpty(saveTvNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请先选择货架号");
                    return;
                }
                vCLASS = "2";
                showDialog(true);
                httpHelper.getShelves(vCLASS, sid, OcrPutInActivity.this, OcrPutInActivity.this);
                break;
            case R.id.del_number://清楚编号
                etNumber.setText("");
                break;
            case R.id.et_company:
                // A company lookup needs a tracking number; isCode is not set here, so the reply
                // opens a picker.
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入快递编号或者扫描");
                    return;
                }
                showDialog(true);
                httpHelper.public_express_company(etNumber.getText().toString(), OcrPutInActivity.this, OcrPutInActivity.this);
                break;
            case R.id.del_one://手机号码
                // Clears phone and name, then focuses the phone field and shows the keyboard for
                // manual entry; clearing etPhone fires its watcher.
                etPhone.setText("");
                etName.setText("");
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                DialogUtils.popupInputMethodWindow(context);
                break;
            case R.id.del_two://姓名
                etName.setText("");
                break;
            case R.id.btn:
                // Number, company and phone are required; name, pickup code, shelf, floor and
                // custom text may be empty.
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入快递编号或者扫描");
                    return;
                } else if (TextUtils.isEmpty(etCompany.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择快递公司");
                    return;
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入收件人电话号码或者扫描");
                    return;
                }

                showDialog(true);
                // Argument order: company code, name, phone, pickup code, tracking number, an
                // empty string, shelf, floor, custom text, alias, another empty string, then the
                // two callbacks.
                httpHelper.agent_put_storage_v2(comcode, etName.getText().toString(), etPhone.getText().toString(), etApply.getText().toString(), etNumber.getText().toString(), "", saveTvNum.getText().toString(), //货架
                        saveTvFloor.getText().toString(),//层
                        save_et_pay.getText().toString(),//自定义
                        client_name_tmp,//收件人姓名
                        "",
                        OcrPutInActivity.this, OcrPutInActivity.this);
                break;
        }
    }


    private String client_name_tmp;//收件人别名
    @Override
    public void processingData(JSONObject response, String url, boolean isJsonArray) {
        // Every success reply closes the loading dialog first and is then routed by URL.
        dismiss();
        switch (url) {
            case "agent/get_my_user":
                try {
                    List<AllBean> beanList = ParseUtils.parseJsonArray(response.getString("data"), AllBean.class);
                    // A reply read while the phone has 11 characters fills the name from the exact
                    // match, if one exists; shorter prefixes show the whole list as suggestions.
                    // maxPhone is read when the reply arrives, so it reflects the field at that
                    // moment.
                    if (maxPhone == 11) {
                        phoneAdapter.setNewData(null);
                        AllBean user = AllBean.findByTel(beanList, etPhone.getText().toString());
                        if (user != null) {
                            etName.setText(user.getName());
                            client_name_tmp = user.getName();
                        }
                    } else {
                        phoneAdapter.setNewData(beanList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "public/express_company":
                try {
                    // Cleared before parsing so no stale names remain; an empty or missing list
                    // leaves the company unchanged.
                    stringList.clear();
                    List<AllBean> beanList = ParseUtils.parseJsonArray(response.getString("data"), AllBean.class);
                    if (beanList != null && beanList.size() > 0) {
                        // After a scan, the first carrier is taken and isCode is reset, so a later
                        // manual lookup shows the picker.
                        if (isCode) {
                            isCode = false;
                            etCompany.setText(beanList.get(0).getComname());
                            comcode = beanList.get(0).getComcode();
                        } else {
                            for (AllBean bean : beanList) {
                                stringList.add(bean.getComname());
                            }
                            PickerUtil.showOptionssPickerView(context, stringList, etCompany,
                                    (options1, option2, options3, v) -> onCompanyPicked(beanList, options1, option2, options3, v));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "agent/put_storage_v2":
                try {
                    // A successful storage clears the form for the next parcel; clearing etPhone
                    // and etNumber fires both watchers, which restart the preview.
                    etCompany.setText("");
                    etApply.setText("");
                    etName.setText("");
                    client_name_tmp = "";
                    etPhone.setText("");
                    etNumber.setText("");
                    setSanTel(false);
                    // data.pcode is shown in the putaway dialog, and RxBusHelper.post("") then
                    // notifies RxBus subscribers.
                    String pcode = response.getJSONObject("data").getString("pcode");
                    mPutawayDialog = DialogUtils.showPutawayDialog(context, pcode, (View v) -> dismissPutawayDialog(v));
                    RxBusHelper.post("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/get_shelves":
                // The shelf and floor lists are replaced in place, which keeps mVclassBeanList and
                // stringList aligned by index.
                mVclassBeanList.clear();
                stringList.clear();
                try {
                    List<VclassBean> vclassBeanList = ParseUtils.parseJsonArray(response.getString("data"), VclassBean.class);
                    if (vclassBeanList != null && vclassBeanList.size() > 0) {
                        mVclassBeanList.addAll(vclassBeanList);
                        for (VclassBean vclassBean : mVclassBeanList) {
                            stringList.add(vclassBean.getName());
                        }
                        // vCLASS still holds the mode set by the click that sent the request, and
                        // it chooses which text view and callback the picker uses.
                        switch (vCLASS) {
                            case "1":
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvNum,
                                        (options1, option2, options3, v) -> onShelfNumPicked(options1, option2, options3, v));
                                break;
                            case "2":
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvFloor,
                                        (options1, option2, options3, v) -> onFloorPicked(options1, option2, options3, v));
                                break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 展示加载Dialog
     */
    public Dialog showDialog(boolean valueType) {
        // Stored for the back-key listener: true only cancels requests, false also finishes the
        // activity.
        mDialogType = valueType;
        // Any dialog already showing is closed, so only one loading dialog exists.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        // Touches outside do not close it; only the back key, through keylistener, does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);
        return dialog;
    }


}
