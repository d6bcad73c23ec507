/*
 * Drives a self-service check-out screen. On start it shows a loading dialog and requests screen
 * info; the "agent/get_weixin_info" reply fills the QR image and intro text and sets the confirm
 * prompt. Two fields, sancodeCode then sancodeCode2, take input from an on-screen digit pad or
 * from a scan gun whose key events are intercepted in dispatchKeyEvent and delivered to
 * onScanSuccess. A scan that fills both fields sends the put-off request at once, while the btn
 * button first asks for confirmation. Each "agent/put_off_storage" reply clears both fields,
 * returns focus to the first one and plays one of the preloaded sounds.
 */
package com.belviria.feiyu.ui.home;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.socket.ScanGunKeyEventHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.GlideImgLoader;
import com.belviria.feiyu.view.MyButton;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助出库
 */

public class PutOffStorageActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanSuccessListener {

    /**
     * Digit pad keys; a press inserts into whichever input field has focus, see onViewClicked.
     */
    @BindView(R.id.btn_num_1)
    public MyButton btnNum1;
    @BindView(R.id.btn_num_2)
    public MyButton btnNum2;
    @BindView(R.id.btn_num_3)
    public MyButton btnNum3;
    @BindView(R.id.btn_num_4)
    public MyButton btnNum4;
    @BindView(R.id.btn_num_5)
    public MyButton btnNum5;
    @BindView(R.id.btn_num_6)
    public MyButton btnNum6;
    @BindView(R.id.btn_num_7)
    public MyButton btnNum7;
    @BindView(R.id.btn_num_8)
    public MyButton btnNum8;
    @BindView(R.id.btn_num_9)
    public MyButton btnNum9;
    @BindView(R.id.btn_num_del)
    public MyButton btnNumDel;
    @BindView(R.id.btn_num_0)
    public MyButton btnNum0;
    /**
     * Shows the QR image URL from the info reply.
     */
    @BindView(R.id.img_qrcode)
    public ImageView imgrcode;
    /**
     * First input. A scan fills it first, and manual submit requires it to be non-empty.
     */
    @BindView(R.id.sancode_code)
    public EditText sancodeCode;

    /**
     * Second input. A scan goes here once the first field has lost focus; manual submit may leave
     * it empty.
     */
    @BindView(R.id.sancode_code2)
    public EditText sancodeCode2;

    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;

    @BindView(R.id.tv_qrcode)
    public TextView tvQrcode;

    /**
     * Created in initData2. dispatchKeyEvent, onResume and onDestroy all call it.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;

    /**
     * Index mapping: slots 0 to 4 hold put_off_01 to 05, slot 5 holds put_off_09, which plays on
     * onDataProcessed, and slots 6 and 7 hold put_off_06 and 07.
     */
    private MediaPlayer[] mps = new MediaPlayer[8];

    /**
     * Kept so onConfirmPutOff can close the confirmation dialog.
     */
    public Dialog confirmDialog;
    /**
     * Prompt text from the info reply. While it is null or empty, the btn button refuses to
     * submit.
     */
    private String confirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_off_storage;
    }

    @Override
    public void initView2() {
        setTitle("自助出库", true);
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun events are consumed and return true, so they never reach the focused EditText
        // as typed keys; only other events go to the default handling.
        if (mScanGunKeyEventHelper.isScanGunEvent(event)) {
            //处理扫码枪扫出的数据
           mScanGunKeyEventHelper.analysisKeyEvent(event);
            return true;
        }
        //若是其他事件则按照原来的语义处理
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initListener() {
        // Players are created once here and released together in releseMps on destroy.
        mps[0] = new MediaPlayer().create(context, R.raw.put_off_01);
        mps[1] = new MediaPlayer().create(context, R.raw.put_off_02);
        mps[2] = new MediaPlayer().create(context, R.raw.put_off_03);
        mps[3] = new MediaPlayer().create(context, R.raw.put_off_04);
        mps[4] = new MediaPlayer().create(context, R.raw.put_off_05);

        // Slot 5 holds put_off_09, not put_off_06, which moves 06 and 07 to slots 6 and 7.
        mps[5] = new MediaPlayer().create(context, R.raw.put_off_09);

        mps[6] = new MediaPlayer().create(context, R.raw.put_off_06);
        mps[7] = new MediaPlayer().create(context, R.raw.put_off_07);

    }

    @Override
    public void initData2() {
        showDialog(true);
        // The reply arrives in onDataProcessed under "agent/get_weixin_info", which sets confirm.
        httpHelper.putOffStorageInfo(this, this);
        registerBoradcastReceiver();
        // The activity is passed as the OnScanSuccessListener, so a finished scan calls
        // onScanSuccess.
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(this);
    }

    //注册蓝牙状态改变广播
    private void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connnectStateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

        // One receiver handles both actions, so the single unregisterReceiver call in onDestroy
        // removes both registrations.
        registerReceiver(stateChangeReceiver,stateChangeFilter);
        registerReceiver(stateChangeReceiver,connnectStateChangeFilter);

    }

    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Both actions show the same toast; only the helper used to get the context differs.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                DialogUtils.showShortToast(getStateChangeContext(PutOffStorageActivity.this),"蓝牙设备连接状态已变更");
            }else if(action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)){
                DialogUtils.showShortToast(getConnectionChangeContext(PutOffStorageActivity.this),"蓝牙设备连接状态已变更");
            }
        }
    };

    @Override
    public void onDataProcessed(JSONObject json, String url, boolean success) {

        switch (url) {
            case "agent/put_off_storage": //扫描出库
                try {
                    // Both fields are emptied and focus goes back to the first one, so the next
                    // scan fills the first field again.
                    sancodeCode.setText("");
                    sancodeCode2.setText("");
                    sancodeCode2.clearFocus();
                    sancodeCode.requestFocus();
                    sancodeCode.setFocusable(true);
                    sancodeCode.setFocusableInTouchMode(true);
                    // Slot 5 holds put_off_09, which plays for this reply.
                    mps[5].start();
                    DialogUtils.showShortToast(context, json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/get_weixin_info"://获取信息;
                try {
                    // All three values come from the first object of the data array. If a key is
                    // missing, the JSONException skips the remaining lines, so confirm can stay
                    // unset.
                    GlideImgLoader.show(context, imgrcode, json.getJSONArray("data").getJSONObject(0).getString("qrcode"));
                    tvQrcode.setText(json.getJSONArray("data").getJSONObject(0).getString("intro"));
                    confirm = json.getJSONArray("data").getJSONObject(0).getString("confirm");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject json) {
        switch (url) {
            case "agent/put_off_storage": //扫描出库
                // A null reply returns early and leaves both fields as they were, with no sound.
                if (json == null){
                    return;
                }
                sancodeCode.setText("");
                sancodeCode2.setText("");
                sancodeCode2.clearFocus();
                sancodeCode.requestFocus();
                sancodeCode.setFocusable(true);
                sancodeCode.setFocusableInTouchMode(true);
                try {
                    // The server names a sound; the names map to slots 0 to 4 and 6 to 7, and any
                    // other name plays nothing.
                    String sound = json.getJSONObject("data").getString("sound");
                    switch (sound){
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
                        default:
                            break;


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4, R.id.btn_num_5,
            R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9,
            R.id.btn_num_del, R.id.btn_num_0, R.id.btn})
    public void onViewClicked(View view) {
        EditText target;
        int index;
        // Uses the first field if it has focus and the second field otherwise, even when neither
        // has focus.
        if (sancodeCode.hasFocus()){
            // Digits go in at the cursor, e.g. cursor after "12" in "123" and key 4 gives "1243".
            index = sancodeCode.getSelectionStart();
            target = sancodeCode;
        }else {
           index = sancodeCode2.getSelectionStart();
           target = sancodeCode2;
        }
        switch (view.getId()) {
            case R.id.btn_num_1:
                target.getText().insert(index, "1");
                break;
            case R.id.btn_num_2:
                target.getText().insert(index, "2");
                break;
            case R.id.btn_num_3:
                target.getText().insert(index, "3");
                break;
            case R.id.btn_num_4:
                target.getText().insert(index, "4");
                break;
            case R.id.btn_num_5:
                target.getText().insert(index, "5");
                break;
            case R.id.btn_num_6:
                target.getText().insert(index, "6");
                break;
            case R.id.btn_num_7:
                target.getText().insert(index, "7");
                break;
            case R.id.btn_num_8:
                target.getText().insert(index, "8");
                break;
            case R.id.btn_num_9:
                target.getText().insert(index, "9");
                break;
            case R.id.btn_num_0:
                target.getText().insert(index, "0");
                break;
            case R.id.btn_num_del:
                // Removes the character before the cursor, e.g. cursor 3 in "1234" leaves "124";
                // at position 0 nothing changes.
                if (index != 0) {
                    target.getText().delete(index - 1, index);
                }
                break;
            case R.id.btn:
                // Only the first field is checked; the second may be empty when submitting by
                // button.
                if (TextUtils.isEmpty(sancodeCode.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入快递单号");
                    return;
                }
                //提交数据
                if (TextUtils.isEmpty(confirm)) {
                    DialogUtils.showShortToast(context, "信息获取失败，请检查网络或者重新打开页面！");
                    return;
                }
                // The prompt shown is the confirm text from the server, and the request waits
                // until the user confirms.
                confirmDialog = DialogUtils.showMyHintDialog(context, confirm, v -> onConfirmPutOff(v));
                break;
        }
    }

    private void onConfirmPutOff(View view){
        confirmDialog.dismiss();
        showDialog(true);
        // The manual path sends "1" as the second argument, where the scan path in onScanSuccess
        // sends "".
        httpHelper.putOffStorage("", "1", sancodeCode.getText().toString(), sancodeCode2.getText().toString(), this, this);
    }

    /**
     * Both helpers return the activity's context field, for the receiver's toasts.
     */
    public static Context getStateChangeContext(PutOffStorageActivity context){
        return context.context;
    }

    public static Context getConnectionChangeContext(PutOffStorageActivity context){
        return context.context;
    }

    /**
     * All eight slots are released, so each slot needs a player from initListener.
     */
    private void releseMps() {
        for (int i = 0; i < mps.length; i++) {
            if (mps[i].isPlaying()) {
                mps[i].start();
            }
            mps[i].release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in initData2 is unregistered, then the scan helper is shut down,
        // then the players are released.
        unregisterReceiver(stateChangeReceiver);
        mScanGunKeyEventHelper.onDestroy();
        releseMps();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the warning shows again each time the screen returns without a
        // scan gun.
        if(!mScanGunKeyEventHelper.hasScanGun()){
            DialogUtils.showShortToast(context,"未检测到扫码枪设备");
        }
    }

    @Override
    public void onScanSuccess(String barcode) {
        // An empty barcode is ignored.
        if (!TextUtils.isEmpty(barcode)) {
            // First scan: the barcode fills the first field and focus moves to the second. Second
            // scan: it fills the second field. After that, both fields are non-empty and the
            // request goes out.
            if (sancodeCode.hasFocus()){
                sancodeCode.setText(barcode);
                sancodeCode.clearFocus();
                sancodeCode2.requestFocus();
                sancodeCode2.setFocusable(true);
                sancodeCode2.setFocusableInTouchMode(true);
            } else {
                sancodeCode2.setText(barcode);
            }

            // The request is sent automatically only when both fields hold text; a scan that fills
            // just one field waits for the next scan.
            if (!TextUtils.isEmpty(sancodeCode.getText().toString()) && !TextUtils.isEmpty(sancodeCode2.getText().toString())) {
                showDialog(true);
                httpHelper.putOffStorage("", "", sancodeCode.getText().toString(), sancodeCode2.getText().toString(), this, this);
            }
        }
    }
}
