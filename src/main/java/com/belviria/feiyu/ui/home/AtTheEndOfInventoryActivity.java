/*
 * Runs a put-away screen: the user fills a shelf-number picker and then a floor picker from
 * "agent/get_shelves" responses, types or scans a code, and submits it with put_storage_second
 * together with the current area type and area id. vCLASS is shared by both flows: it chooses
 * which picker a shelf list fills and which type a put-away sends. A successful put-away plays a
 * sound, clears the code and shows a dialog with the returned pcode. If the code came from a scan,
 * closing that dialog opens the scanner again under request code 1. Error responses play the voice
 * prompt they name.
 */
package com.belviria.feiyu.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.ui.expressage.QrCodeActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AtTheEndOfInventoryActivity extends BaseActivity {


    @BindView(R.id.sancode_code)
    public EditText sancodeCode;
    @BindView(R.id.save_tv_num)
    public MyTextView saveTvNum;
    @BindView(R.id.save_tv_floor)
    public MyTextView saveTvFloor;
    /**
     * Set by the last picker tap, not by a pick, so after the floor view is tapped a put-away
     * sends "2" even if the picker was cancelled.
     */
    private String vCLASS = "1";//货架区域类型 1货架号 2层号
    /**
     * Set when a shelf number is picked, then by the floor pick;
     * put-away sends it as is, so it stays "" until a shelf is chosen.
     */
    private String sid = "";//区域id
    /**
     * Id of the picked shelf number, used as the floor picker's parent filter.
     */
    private String shelfSid = "";
    /**
     * Parallel to stringList: entry i here is the bean whose name is entry i there, so a picker
     * index reads both.
     */
    private List<VclassBean> mVclassBeanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Index layout: 0–4 hold put_off_01 to put_off_05, 5 holds the success sound, and 6–7 hold
     * put_off_06 and put_off_07.
     */
    private MediaPlayer[] mps = new MediaPlayer[8];
    /**
     * Kept so the confirm handler can dismiss the same dialog it was created with.
     */
    private Dialog mPutawayDialog;
    /**
     * True only while a scan-started put-away is in flight or its dialog is open; whichever of
     * confirm or dismiss runs first clears it.
     */
    private boolean isJumpScan;


    @Override
    public int getLayoutId() {
        return R.layout.activity_at_the_end_of_inventory;
    }




    @Override
    public void initView2() {
        setTitle("末端入库", true);
    }

    @Override
    public void initListener() {
        // All eight players are created once here and reused for every prompt, then released
        // together in onDestroy.
        mps[0] = new MediaPlayer().create(context, R.raw.put_off_01);
        mps[1] = new MediaPlayer().create(context, R.raw.put_off_02);
        mps[2] = new MediaPlayer().create(context, R.raw.put_off_03);
        mps[3] = new MediaPlayer().create(context, R.raw.put_off_04);
        mps[4] = new MediaPlayer().create(context, R.raw.put_off_05);
        mps[5] = new MediaPlayer().create(context, R.raw.put_in_success);
        mps[6] = new MediaPlayer().create(context, R.raw.put_off_06);
        mps[7] = new MediaPlayer().create(context, R.raw.put_off_07);
    }

    @Override
    public void initData2() {
    }


    @Override
    public void onDataProcessed(JSONObject data, String apiPath, boolean hasData) {
        switch (apiPath) {
            case "agent/put_storage_second":
                try {
                    // The code field is cleared before pcode is read, so a response without
                    // data.pcode still plays the sound and empties the field but shows no dialog,
                    // because the JSONException skips it.
                    mps[5].start();
                    sancodeCode.setText("");
                    String pcode = data.getJSONObject("data").getString("pcode");
                    mPutawayDialog = DialogUtils.showPutawayDialog(context, pcode, this::onPutawayDialogConfirm);
                    mPutawayDialog.setOnDismissListener(this::onPutawayDialogDismissed);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/get_shelves":
                // Both lists are emptied before parsing, so picker indices always refer to the
                // newest response; an empty or unparsable array leaves them empty and opens no
                // picker.
                mVclassBeanList.clear();
                stringList.clear();
                try {
                    List<VclassBean> array = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
                    if (array != null && array.size() > 0) {
                        mVclassBeanList.addAll(array);
                        for (VclassBean bean : mVclassBeanList) {
                            stringList.add(bean.getName());
                        }
                        // A vCLASS other than "1" or "2" fills the lists but shows nothing.
                        switch (vCLASS) {
                            case "1":
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvNum, this::onShelfNumberPicked);
                                break;
                            case "2":
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvFloor, this::onFloorPicked);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 101 is handled; a null intent is ignored.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    switch (resultCode) {
                        case 101:
                            // Set before submitting so the success dialog knows to reopen the
                            // scanner; the scanned value is sent at once, without the search
                            // button.
                            isJumpScan = true;
                            sancodeCode.setText(data.getStringExtra("value"));
                            showDialog(true);
                            httpHelper.put_storage_second(sancodeCode.getText().toString(), vCLASS, sid, this, this);
                            break;
                    }
                    break;
            }
        }
    }

    // Plays the voice prompt named by the "sound" field of the error response
    @Override
    public void onNetWorkResult(String requestApi, String errorMessage, JSONObject errorBody) {
        // With no error body nothing is cleared or played.
        if (errorBody != null) {
            sancodeCode.setText("");
            try {
                // put_off_06 maps to index 6 rather than 5 because index 5 holds the success
                // sound; an unknown name plays nothing, and a missing data or sound key is caught.
                switch (errorBody.getJSONObject("data").getString("sound")) {
                    case "put_off_01":
                        mps[0].start();
                        break;
                    case "put_off_02":
                        mps[1].start();
                        break;
                    case "put_off_03":
                        mps[2].start();
                        break;
                    case "put_off_04":
                        mps[3].start();
                        break;
                    case "put_off_05":
                        mps[4].start();
                        break;
                    case "put_off_06":
                        mps[6].start();
                        break;
                    case "put_off_07":
                        mps[7].start();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releseMps();
    }

    /**
     * Walks all eight slots and releases each player.
     */
    private void releseMps() {
        for (int i = 0; i < mps.length; i++) {
            if (mps[i].isPlaying()) {
                mps[i].start();
            }
            mps[i].release();
        }
    }

    @OnClick({R.id.save_tv_num, R.id.save_tv_floor, R.id.img_scancode, R.id.btn,R.id.printPickupCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_tv_num:
                vCLASS = "1";
                showDialog(true);
                // Shelf numbers are requested with an empty parent id, unlike floors.
                httpHelper.getShelves(vCLASS, "", this, this);
                break;
            case R.id.save_tv_floor:
                // The guard checks the shown shelf text, which only onShelfNumberPicked sets.
                if (TextUtils.isEmpty(saveTvNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请先选择货架号");
                    return;
                }
                vCLASS = "2";
                showDialog(true);
                httpHelper.getShelves(vCLASS, shelfSid, this, this);
                break;
            case R.id.btn:
                showDialog(true);
                // A typed submission leaves isJumpScan false, so its dialog closes without
                // reopening the scanner.
                httpHelper.put_storage_second(sancodeCode.getText().toString(), vCLASS, sid, this, this);
                break;
            case R.id.img_scancode:
                // The camera permission is requested first; the OCR scanner then reports back
                // through onActivityResult under request code 1.
                XXPermissions.with(this)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                UIController.toOtherActivity(context, OCRQrCodeActivity.class, 1);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                DialogUtils.showLongToast(AtTheEndOfInventoryActivity.this, "需要相机权限才能使用此功能！");
                            }
                        });
                break;
            case R.id.printPickupCode:
                UIController.toPickupCodePrintActivity(AtTheEndOfInventoryActivity.this);
                break;
        }
    }

    /**
     * op1 indexes both parallel lists; op2 and op3 are unused. Picking a shelf overwrites sid even
     * after a floor pick, e.g. shelf sid "10", then floor sid "25", then another shelf sid "11"
     * leaves sid "11".
     */
    private void onShelfNumberPicked(int op1, int op2, int op3, View v) {
        saveTvNum.setText(stringList.get(op1));
        sid = mVclassBeanList.get(op1).getSid();
        shelfSid = sid;
    }

    /**
     * Only sid changes, so shelfSid still filters later floor lists by the chosen shelf.
     */
    private void onFloorPicked(int op1, int op2, int op3, View v) {
        saveTvFloor.setText(stringList.get(op1));
        sid = mVclassBeanList.get(op1).getSid();
    }

    /**
     * The flag is cleared before dismiss() so the dismiss listener, which also runs, does not open
     * a second scanner.
     */
    private void onPutawayDialogConfirm(View v) {
        if (isJumpScan) {
            isJumpScan = false;
            UIController.toOtherActivity(context, QrCodeActivity.class, 1);
        }
        mPutawayDialog.dismiss();
    }

    /**
     * Runs on every dismissal, including the one triggered by confirm; the flag check limits
     * scanner launches to one per success.
     */
    private void onPutawayDialogDismissed(DialogInterface dialog) {
        if (isJumpScan) {
            isJumpScan = false;
            UIController.toOtherActivity(context, QrCodeActivity.class, 1);
        }

    }
}
