/*
 * Scans a QR code with the camera, asks the server for the packages linked to it and takes the
 * matching package out of storage, then plays a voice prompt, prints a receipt and saves and
 * uploads a photo with a time watermark. handlerRes starts the chain with the get_putoff_package
 * request. Its reply in processingData writes and uploads the photo and requests the put-off. The
 * put-off reply shows the remaining packages and sends the receipt to the bound VoiceService. The
 * steps share lineNum, mBitmap, mPutOffPacageBean, mList and mFilePath, and each later step reads
 * what the previous reply stored.
 */
package com.belviria.feiyu.ui.home;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovan.engine.RecogResult;
import com.brivovan.phonenumer.handler.DeCodeType;
import com.brivovan.phonenumer.ui.ScanerActivity;
import com.brivovan.phonenumer.utils.Tools;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.DevicePutOffPackageAdapter;
import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.bean.PutOffPacageBean;
import com.belviria.feiyu.bean.UserBean;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.socket.IBackService;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.expressage.PhotoSettingActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;
import com.recogEngine.RecogEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPutOffStorageActivity extends ScanerActivity implements NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * Bottom panel that lists the other packages of the same recipient; built once in initView and
     * shown only after a put-off leaves packages in mList.
     */
    private View popView;
    public IBackService backService;
    /**
     * Prompt players filled in initData. Index 5 holds put_off_09 and is started only after a
     * put-off succeeds; netWork picks the others by sound name, so index 6 plays put_off_06 and
     * index 7 plays put_off_07.
     */
    private MediaPlayer mps[] = new MediaPlayer[8];
    /**
     * Last code sent to the server. A repeat read of the same code only restarts scanning, so one
     * parcel is not submitted twice in a row; the empty start value lets the first accepted code
     * through.
     */
    private String currentLineNum = "";
    private Bitmap mBitmap;
    /**
     * Read from the "isSaveImg" preference in initData and again in every onResume, so a change
     * made in the settings screen applies on return.
     */
    private boolean mIsSave;
    /**
     * Path of the photo just written. The upload reply uses it to delete the file, and both the
     * success and failure paths clear it.
     */
    private String mFilePath;
    private UserBean mUserBean;
    /**
     * The adapter is built on this same list instance, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the panel.
     */
    private List<PutOffPacageBean> mList;
    private RecyclerView mRecyclerView;
    private DevicePutOffPackageAdapter mAdapter;
    public Dialog dialog;
    private PutOffPacageBean mPutOffPacageBean;
    private HttpHelper mHttpHelper;

    public static View getPopView(PhotoPutOffStorageActivity photoPutOffStorageActivity) {
        return photoPutOffStorageActivity.popView;
    }

    private void openPhotoSettings( View view) {
        UIController.toOtherActivity(PhotoPutOffStorageActivity.this, PhotoSettingActivity.class);
    }

    @Override
    public void outTimeWarning() {

    }

    private void onBackClick(View view) {
        finish();
    }

    private UserBean getUserBean() {
        // With no stored JSON, returns a new bean with an empty AgentBean so that getAgent() in
        // the print step does not return null; initData stores the result in either case.
        String json = SharedPreferencesUtils.getData(this, "userbean");
        if (!TextUtils.isEmpty(json)) {
            mUserBean = ParseUtils.parseJsonObject(json, UserBean.class);
            return mUserBean;
        } else {
            UserBean userBean = new UserBean();
            userBean.setAgent(new UserBean.AgentBean());
            return userBean;
        }
    }

    /**
     * Needs mRecyclerView, which initView takes from popView, so it has to run after initView.
     */
    private void initAdapter() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(PhotoPutOffStorageActivity.this));
        mAdapter = new DevicePutOffPackageAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects QR decoding; handlerRes ignores results unless this stays QRCode.
        f = DeCodeType.QRCode;
        showQrCodeFinderView(false);
        mHttpHelper = HttpHelper.getInstance(this);
        // The order matters: initData loads the user and players, initView creates popView and
        // mRecyclerView, and initAdapter then attaches to that RecyclerView.
        initData();
        initView();
        initAdapter();
    }

    private void initData() {
        mUserBean = getUserBean();
        mIsSave = SharedPreferencesUtils.getBooleanData(this, "isSaveImg");
        this.mps[0] = new MediaPlayer();
        this.mps[0] = MediaPlayer.create(this, R.raw.put_off_01);
        this.mps[1] = new MediaPlayer();
        this.mps[1] = MediaPlayer.create(this, R.raw.put_off_02);
        this.mps[2] = new MediaPlayer();
        this.mps[2] = MediaPlayer.create(this, R.raw.put_off_03);
        this.mps[3] = new MediaPlayer();
        this.mps[3] = MediaPlayer.create(this, R.raw.put_off_04);
        this.mps[4] = new MediaPlayer();
        this.mps[4] = MediaPlayer.create(this, R.raw.put_off_05);
        this.mps[5] = new MediaPlayer();
        this.mps[5] = MediaPlayer.create(this, R.raw.put_off_09);
        this.mps[6] = new MediaPlayer();
        this.mps[6] = MediaPlayer.create(this, R.raw.put_off_06);
        this.mps[7] = new MediaPlayer();
        this.mps[7] = MediaPlayer.create(this, R.raw.put_off_07);
        // The receiver registered here and the service binding below are both released in
        // onDestroy.
        registerBoradcastReceiver();
        Intent intent = new Intent(this, VoiceService.class);
        // Starting the service as well as binding it keeps it running after unbindService in
        // onDestroy, since a started service runs until it is stopped.
        startService(intent);
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // backService stays null until this callback runs; the print step in processingData
            // calls it.
            backService = IBackService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void initView() {
        RelativeLayout toolBar = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_activity_top_bar_mb3,
                null, false);
        toolBar.findViewById(R.id.img_toobar_setting).setOnClickListener(this::openPhotoSettings);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Tools.dip2px(getApplicationContext(), 48));
        toolBar.setLayoutParams(layoutParams);
        addView2Root(toolBar);
        toolBar.findViewById(R.id.tv_back).setOnClickListener(this::onBackClick);
        // Only the first call builds the panel, so popView and mRecyclerView are created once.
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.view_activity_residue, null);
            // Measuring with 0, which is UNSPECIFIED in both directions, gives the layout's
            // natural height; that height becomes the panel's fixed height, and its width fills
            // the parent.
            popView.measure(0, 0);
            int popWidth = popView.getMeasuredWidth();
            int popHeight = popView.getMeasuredHeight();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, popHeight);
            popView.setLayoutParams(lp);
            addView2BottomLayout(popView, 0);
            popView.setVisibility(View.GONE);
            popView.findViewById(R.id.view_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clear button hides the panel and resumes scanning, which the put-off
                    // reply leaves paused whenever it shows the panel.
                    getPopView(PhotoPutOffStorageActivity.this).setVisibility(View.GONE);
                    restartScan();
                }
            });
            mRecyclerView = popView.findViewById(R.id.mRecyclerView);
        }

    }

    private void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectedFilter = new IntentFilter(
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // One receiver handles both adapter state changes and connection changes, and both show
        // the same toast.
        registerReceiver(stateChangeReceiver, stateChangeFilter);
        registerReceiver(stateChangeReceiver, connectedFilter);
    }

    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                DialogUtils.showShortToast(PhotoPutOffStorageActivity.this, "蓝牙设备连接状态已变更");
            } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                DialogUtils.showShortToast(PhotoPutOffStorageActivity.this, "蓝牙设备连接状态已变更");
            }
        }
    };

    private void releseMps() {
        // Called from onDestroy; each of the eight players is released.
        for (MediaPlayer mediaPlayer : this.mps) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }

            mediaPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        openFlash(true);
        mBitmap = null;
        releseMps();
        unregisterReceiver(stateChangeReceiver);
        unbindService(mServiceConnection);
    }


    @Override
    public void onResume() {
        super.onResume();
        mIsSave = SharedPreferencesUtils.getBooleanData(this, "isSaveImg");
        openFlash(false);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void handlerRes(RecogResult recogResult, Bitmap bitmap) {
        super.handlerRes(recogResult, bitmap);
        if (this.f == DeCodeType.QRCode) {
            if (recogResult != null) {
                // Only codes of at least 8 characters are handled; for example "12345678" passes,
                // while "1234567" or a null number falls through with no request and no
                // restartScan here.
                if (recogResult.m_lineNumber != null && recogResult.m_lineNumber.length() >= 8) {
                    mBitmap = bitmap;
                    // lineNum is inherited; processingData later compares each package's
                    // express_num with it to find the scanned parcel.
                    lineNum = recogResult.m_lineNumber;
                    if (!currentLineNum.equals(lineNum)) {
                        currentLineNum = lineNum;
                        Log.e(getClass().getSimpleName(), lineNum);
                        // The loading dialog stays until a reply handler dismisses it.
                        showDialog();
                        mHttpHelper.get_putoff_package(lineNum, "3", this, this);
                    } else {
                        restartScan();
                    }
                }
            }
        }
    }

    public static String timeStamp() {
        // Whole seconds since the epoch as text; for example 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }


    public static String timeStamp2Date(String seconds, String format) {
        // null, empty or the literal text "null" gives an empty string.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds back into milliseconds, so "12345" becomes 12345000 ms,
        // formatted in the default time zone; non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    @Override
    public void netWork(String url, String msg, JSONObject response) {
        // The dialog is dismissed and scanning resumed before any parsing, so the screen is not
        // left blocked even if the JSON is missing fields.
        if (dialog != null) dialog.dismiss();
        restartScan();
        if (response != null) {
            try {
                // The sound is read before the toast, so when data.sound is missing the
                // JSONException skips the msg toast too. Names without a case below, such as
                // put_off_09, play nothing.
                String sound = response.getJSONObject("data").getString("sound");
                DialogUtils.showLongToast(this, response.getString("msg"));
                switch (sound) {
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
        } else {
            // A null response is handled only for the image upload, where the stored path is
            // dropped and a failure toast is shown.
            if (url.equals("agent/add_record_image")) {
                mFilePath = "";
                DialogUtils.showLongToast(this, "图片上传失败！");
            }
        }
    }

    @Override
    public void processingData(JSONObject response, String url, boolean flag) {
        switch (url) {
            case "agent/get_putoff_package":
                try {
                    // The list and the match are reset on every reply, so packages from an earlier
                    // scan never carry over.
                    mList.clear();
                    mPutOffPacageBean = null;
                    String packageStr = response.getJSONObject("data").getString("package");
                    List<PutOffPacageBean> putOffPacageBeans = ParseUtils.parseJsonArray(packageStr, PutOffPacageBean.class);
                    if (putOffPacageBeans != null && putOffPacageBeans.size() > 0) {
                        for (int i = 0; i < putOffPacageBeans.size(); i++) {
                            putOffPacageBeans.get(i).setSeclet(true);
                            // The package whose express_num equals the scanned code becomes the
                            // match and is left out of mList. For example, a reply with A
                            // (matching), B and C gives mPutOffPacageBean = A and mList = [B, C].
                            // If several match, the last one wins.
                            if (putOffPacageBeans.get(i).getExpress_num().equals(lineNum)) {
                                mPutOffPacageBean = putOffPacageBeans.get(i);
                            } else {
                                mList.add(putOffPacageBeans.get(i));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Runs even when parsing above failed. The photo from handlerRes gets a time
                    // watermark (20.0f), is written as JPEG at quality 85 to a folder in external
                    // storage named by the current milliseconds, and is uploaded only if the file
                    // exists.
                    String path = Environment.getExternalStorageDirectory() + "/示例快递点/";
                    File imgFile = new File(path);
                    if (!imgFile.exists()) {
                        imgFile.mkdirs();
                    }
                    File file = new File(path + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(file);
                    mBitmap = RecogEngine.AddTimeWatermark(mBitmap, 20.0f);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                    fos.close();
                    if (file.exists()) {
                        mFilePath = file.getAbsolutePath();
                        /* 上传图片到服务器 */
                        mHttpHelper.uploadImgFile(file, lineNum, this, this);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Uses the matched parcel. If no parcel in the reply had the scanned number, this
                // field is null and nothing is put off.
                if (mPutOffPacageBean == null) {
                    if (dialog != null) dialog.dismiss();
                    restartScan();
                    break;
                }
                // The put-off is requested by package id; its reply returns to this method under
                // one of the two put_off_storage urls.
                mHttpHelper.putOffStorage(mPutOffPacageBean.getId(), this, this);
                break;

            case "agent/put_off_storage":
            case "agent/put_off_storage_v2":
                if (dialog != null) dialog.dismiss();
                // Plays put_off_09. When other packages remain, the panel is shown and scanning
                // stays paused until its clear button is used; otherwise scanning restarts right
                // away.
                mps[5].start();
                if (mList.size() > 0) {
                    popView.setVisibility(View.VISIBLE);
                } else {
                    popView.setVisibility(View.GONE);
                    restartScan();
                }
                // Builds the receipt: the agent's building name as title, the current time, a
                // fixed intro and an amount of 1, the client's name and phone, and one line
                // pairing the pickup code with "express_num(express_com)", for example "123(X)".
                AcceptServiceBean acceptServiceBean = new AcceptServiceBean();
                AcceptServiceBean.DataBean dataBean = new AcceptServiceBean.DataBean();
                dataBean.setTitle(mUserBean.getAgent().getBuilding_name());
                dataBean.setTime(timeStamp2Date(timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                dataBean.setIntro("代理点");
                dataBean.setAmount(1);
                List<AcceptServiceBean.DataBean.ListBean> listBeans = new ArrayList<>();
                dataBean.setName(mPutOffPacageBean.getClient_name());
                dataBean.setTel(mPutOffPacageBean.getClient_tel());
                AcceptServiceBean.DataBean.ListBean listBean = new AcceptServiceBean.DataBean.ListBean();
                listBean.setNum(mPutOffPacageBean.getPcode());
                listBean.setCom(mPutOffPacageBean.getExpress_num() + "(" + mPutOffPacageBean.getExpress_com() + ")");
                listBeans.add(listBean);
                dataBean.setList(listBeans);
                acceptServiceBean.setData(dataBean);
                try {
                    // The receipt goes to the service as a JSON string.
                    backService.print(ParseUtils.parseJsonString(acceptServiceBean));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

            case "agent/add_record_image":
                DialogUtils.showLongToast(this, "图片上传成功！");
                // When saving is on, a media-scan broadcast is sent for the folder so the photos
                // appear in the gallery; otherwise the uploaded file is deleted.
                if (mIsSave) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/示例快递点/"));
                    sendBroadcast(intent);
                } else {
                    File file = new File(mFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                mFilePath = "";
                break;
        }
    }

    public Dialog showDialog() {
        // An open loading dialog is closed before a new one is made, so the dialog field always
        // points at the only loading dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除系统自带title
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏Notification bar
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        // Touches outside the dialog do not close it, so it stays until a reply handler dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
