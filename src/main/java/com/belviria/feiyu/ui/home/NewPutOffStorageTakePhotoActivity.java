/*
 * Runs the parcel hand-out screen. Staff look up waiting parcels by recipient phone, pickup code
 * or express code, entered on an on-screen keypad, scanned with a scan gun or read by the OCR/QR
 * activity. They then select parcels and confirm the hand-out. A successful hand-out prints a
 * receipt through the bound service and opens the camera; the photo is uploaded with the parcels'
 * express numbers, and the upload reply closes the screen. mList backs the adapter, mSummitList
 * holds the parcels of the current hand-out, and fristCode remembers the last tapped or scanned
 * code so that a repeated scan hands out at once. Server replies are split by endpoint name across
 * the two network callbacks.
 */
package com.belviria.feiyu.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PutOffPackageAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.bean.PutOffPacageBean;
import com.belviria.feiyu.socket.IBackService;
import com.belviria.feiyu.socket.ScanGunKeyEventHelper;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPutOffStorageTakePhotoActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanSuccessListener {
    /**
     * Folder for hand-out photos: created on demand just before the camera opens, and passed to
     * the media scanner broadcast after the camera returns.
     */
    private static String sdCardDir = Environment.getExternalStorageDirectory() + "/ExamplePost/";
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    private PutOffPackageAdapter mAdapter;
    private List<PutOffPacageBean> mList;
    private EditText sancodeCode;
    private String sancode;
    private boolean isSwich = true;
    /**
     * Empty means mixed mode. The head_img_soft button cycles it "" → "1" → "2" → "3" → "", and
     * every lookup request sends the current value.
     */
    private String ptype = "";//1手机、2取件码、3编码

    private ScanGunKeyEventHelper mScanGunKeyEventHelper; //监听实体按键类

    /**
     * Eight preloaded cue players. Indices 0–4 play put_off_01..05, index 5 plays put_off_09 as
     * the hand-out success cue, and indices 6 and 7 play put_off_06 and put_off_07.
     */
    private MediaPlayer[] mps = new MediaPlayer[8];
    /**
     * Read from the launching intent's boolean extra "value" in onStart. It is copied into
     * CGlobal.isSave before the scanner opens, and it also decides whether a "photo taken" toast
     * appears when the scanner returns.
     */
    private boolean isSave = false;
    private LinearLayout headLlSoft;
    private LinearLayout llSoft;
    private MyTextView head_img_soft;
    private int selectNum = 0;

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once bound, the AIDL proxy is kept here; the hand-out reply uses it to print the
            // receipt.
            backService = IBackService.Stub.asInterface(service);
        }

        // 只有当前的service被异常终止时才会回调，调用unbindService并不会；
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 注：Service被Destroy时不会调用该方法；
        }
    };
    public IBackService backService;
    //蓝牙状态广播监听
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bluetooth on/off changes and connection changes both produce the same toast.
            String action = intent.getAction();
            // 监听手机蓝牙设备的开启和关闭
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                DialogUtils.showShortToast(NewPutOffStorageTakePhotoActivity.this.context, "蓝牙设备连接状态已变更");
            } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                //蓝牙设备连接状态监听
                DialogUtils.showShortToast(NewPutOffStorageTakePhotoActivity.this.context, "蓝牙设备连接状态已变更");
            }
        }
    };

    /**
     * Set to the item id when a row is tapped and to the barcode after each scan. onNetWorkResult
     * clears it for the lookup endpoint, and onDataProcessed compares it with express_num to
     * preselect a row.
     */
    private String fristCode = "";
    /**
     * Parcels of the current hand-out. getAllId or the repeat-scan path fills it; it sizes the
     * receipt and the photo count, supplies the upload's express numbers, and is cleared after the
     * upload reply.
     */
    private List<PutOffPacageBean> mSummitList = new ArrayList<>();

    /**
     * Returns the comma-joined ids of all selected rows and, as a side effect, rebuilds
     * mSummitList and selectNum from the same rows. For example, selected ids 7 and 9 give "7,9".
     * Because both are reset first, repeated calls give the same result.
     */
    private String getAllId() {
        mSummitList.clear();
        selectNum = 0;
        String id = "";
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSeclet()) {
                id = id + mList.get(i).getId() + ",";
                mSummitList.add(mList.get(i));
                selectNum++;
            }
        }
        if (!TextUtils.isEmpty(id)) {
            // Drops the trailing comma; with no selection the string stays empty, which callers
            // treat as "nothing selected".
            id = id.substring(0, id.length() - 1);

        }
        return id;
    }

    /**
     * Joins the express numbers of the parcels just handed out (mSummitList), for their photo.
     */
    private String getExpressNum() {
        String id = "";
        for (int i = 0; i < mSummitList.size(); i++) {
            id = id + mSummitList.get(i).getExpress_num() + ",";
        }
        // For example, express numbers A1 and B2 give "A1,B2"; an empty list gives "".
        if (!TextUtils.isEmpty(id)) {
            id = id.substring(0, id.length() - 1);

        }
        return id;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_put_off_storage;
    }


    /**
     * True only when every row is selected; an empty list also yields true.
     */
    private boolean isAllSelect() {
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSeclet()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onNetWorkResult(String method, String msg, JSONObject resp) {
        // Runs for every reply and endpoint, including replies with a null body.
        if (method.equals("agent/get_putoff_package")) {
            fristCode = "";
        }

        // After the photo upload, the adapter's list, mList and the hand-out list are all emptied
        // so nothing from this hand-out remains on screen.
        if (method.equals("agent/add_record_image")) {
            mAdapter.getData().clear();
            mList.clear();
            mSummitList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (resp != null) {

            // Any reply with a body clears the input box.
            sancodeCode.setText("");
            try {
                // Picks a cue from data.sound. An unknown value plays nothing, and a missing data
                // or sound field throws JSONException, which is only logged.
                String sound = resp.getJSONObject("data").getString("sound");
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
        }

    }

    @Override
    public void initView2() {
        // The adapter must be built here because it also inflates the keypad header that caches
        // sancodeCode and the other header views.
        setTitle("拍照出库", true);
        initAdapter();
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void initListener() {
        //声明播放器
        mps[0] = new MediaPlayer().create(context, R.raw.put_off_01);
        mps[1] = new MediaPlayer().create(context, R.raw.put_off_02);
        mps[2] = new MediaPlayer().create(context, R.raw.put_off_03);
        mps[3] = new MediaPlayer().create(context, R.raw.put_off_04);
        mps[4] = new MediaPlayer().create(context, R.raw.put_off_05);
        mps[5] = new MediaPlayer().create(context, R.raw.put_off_09);
        mps[6] = new MediaPlayer().create(context, R.raw.put_off_06);
        mps[7] = new MediaPlayer().create(context, R.raw.put_off_07);
        // The OCR scanner opens as soon as the screen starts; its result comes back under request
        // code 1.
        UIController.toOtherActivity(context, OCRQrCodeActivity.class, 1);
    }

    private View.OnClickListener getListener() {
        return view -> onKeypadClick(view);
    }

    @Override
    public void initData2() {
        // Registered here and unregistered in onDestroy. The service is both started and bound, so
        // unbinding in onDestroy does not by itself stop a started service.
        registerBoradcastReceiver();
        // dispatchKeyEvent relies on this helper, so it must exist before the first key event
        // arrives.
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(this);
        Intent intent = new Intent(this, VoiceService.class);
        startService(intent);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDataProcessed(JSONObject resp, String method, boolean success) {
        switch (method) {
            case "agent/get_putoff_package":
                try {
                    sancode = sancodeCode.getText().toString();
                    sancodeCode.setText("");
                    mList.clear();
                    // Replaces the list with the returned packages. If one has an express_num
                    // equal to fristCode, only the first such row is preselected.
                    String data = resp.getJSONObject("data").getString("package");
                    List<PutOffPacageBean> packageBeans = ParseUtils.parseJsonArray(data, PutOffPacageBean.class);
                    if (packageBeans != null && packageBeans.size() > 0) {
                        mList.addAll(packageBeans);
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getExpress_num().equals(fristCode)) {
                                mList.get(i).setSeclet(true);
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A successful photo upload ends the screen.
            case "agent/add_record_image":
                finish();
                break;
            // Both hand-out endpoint versions share the same success handling.
            case "agent/put_off_storage":
            case "agent/put_off_storage_v2":
                try {
                    sancodeCode.setText("");
                    // Plays the put_off_09 cue loaded at index 5.
                    mps[5].start();
                    String msg = resp.getString("msg");
                    DialogUtils.showShortToast(context, msg);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    // Builds the receipt from mSummitList. Name and phone are overwritten on each
                    // pass, so the receipt shows the last parcel's client, while each parcel adds
                    // its own code line formatted "express_num(express_com)".
                    AcceptServiceBean acceptServiceBean = new AcceptServiceBean();
                    AcceptServiceBean.DataBean dataBeans = new AcceptServiceBean.DataBean();
                    dataBeans.setTitle(userBean.getAgent().getBuilding_name());
                    dataBeans.setTime(timeStamp2Date(timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                    dataBeans.setIntro("代理点");
                    dataBeans.setAmount(mSummitList.size());
                    List<AcceptServiceBean.DataBean.ListBean> beans = new ArrayList<>();
                    for (PutOffPacageBean bean : mSummitList) {
                        dataBeans.setName(bean.getClient_name());
                        dataBeans.setTel(bean.getClient_tel());
                        AcceptServiceBean.DataBean.ListBean listBean = new AcceptServiceBean.DataBean.ListBean();
                        listBean.setNum(bean.getPcode());
                        listBean.setCom(bean.getExpress_num() + "(" + bean.getExpress_com() + ")");
                        beans.add(listBean);
                    }
                    dataBeans.setList(beans);
                    acceptServiceBean.setData(dataBeans);

                    try {
                        // If printing throws RemoteException, the folder check and the camera are
                        // skipped and the error is only logged.
                        backService.print(ParseUtils.parseJsonString(acceptServiceBean));
                        File destDir = new File(sdCardDir);
                        if (!destDir.exists()) {
                            destDir.mkdirs();
                        }
                        // The photo count is the number of parcels just handed out.
                        UIController.toCameraActivity(context, sdCardDir, 2, mSummitList.size());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @OnClick({R.id.btn})
    public void onViewClicked(View view) {
        // getAllId runs twice, once for the check and once for the request; both calls rebuild
        // mSummitList identically.
        if (TextUtils.isEmpty(getAllId())) {
            DialogUtils.showShortToast(context, "请选择！");
            return;
        }
        showDialog(true);
        httpHelper.putOffStorage(getAllId(), this, this);


    }


    private void onKeypadClick(View view) {
        // Digits are inserted at the cursor. Delete removes the character before the cursor and
        // does nothing at position 0.
        int index = sancodeCode.getSelectionStart();
        Editable mInputEt = sancodeCode.getText();
        switch (view.getId()) {
            case R.id.img_scancode:
                // Passes the launch flag to the scanner through the global before opening it under
                // request code 1.
                CGlobal.isSave = isSave;
                UIController.toOtherActivity(context, OCRQrCodeActivity.class, 1);
                break;
            case R.id.head_img_soft:
                // Advances the search mode one step and updates the hint and badge to match; after
                // "3" it wraps back to mixed mode.
                if (TextUtils.isEmpty(ptype)) {
                    sancodeCode.setHint("收件人电话");
                    head_img_soft.setText("手机");
                    ptype = "1";
                } else if (ptype.equals("1")) {
                    sancodeCode.setHint("请输入取件码");
                    head_img_soft.setText("码");
                    ptype = "2";
                } else if (ptype.equals("2")) {
                    sancodeCode.setHint("请输入快递编码");
                    head_img_soft.setText("编码");
                    ptype = "3";
                } else {
                    sancodeCode.setHint("快递编号/收件人电话");
                    head_img_soft.setText("混合");
                    ptype = "";
                }
                break;
            case R.id.btn_num_del:
            case R.id.btn_num_del2:
                if (index != 0)
                    mInputEt.delete(index - 1, index);
                break;
            case R.id.btn_num_1:
                mInputEt.insert(index, "1");
                break;
            case R.id.btn_num_2:
                mInputEt.insert(index, "2");
                break;
            case R.id.btn_num_3:
                mInputEt.insert(index, "3");
                break;
            case R.id.btn_num_4:
                mInputEt.insert(index, "4");
                break;
            case R.id.btn_num_5:
                mInputEt.insert(index, "5");
                break;
            case R.id.btn_num_6:
                mInputEt.insert(index, "6");
                break;
            case R.id.btn_num_7:
                mInputEt.insert(index, "7");
                break;
            case R.id.btn_num_8:
                mInputEt.insert(index, "8");
                break;
            case R.id.btn_num_9:
                mInputEt.insert(index, "9");
                break;
            case R.id.btn_num_0:
                mInputEt.insert(index, "0");
                break;
            case R.id.btn_num_confirm:
            case R.id.btn_num_confirm2:
                // Empty input is allowed and sent as is, while 1–3 characters are rejected. For
                // example, "123" shows the toast and "1234" is queried.
                if (!TextUtils.isEmpty(sancodeCode.getText().toString())) {
                    if (sancodeCode.getText().toString().length() < 4) {
                        DialogUtils.showShortToast(context, "请输入四位数字进行查询");
                        return;
                    }
                }

                showDialog(true);
                httpHelper.get_putoff_package(sancodeCode.getText().toString(), ptype, this, this);
                break;


        }
    }


    /**
     * mList is the adapter's backing list, so clearing or filling it and calling
     * notifyDataSetChanged is how the rest of the class refreshes the rows.
     */
    private void initAdapter() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PutOffPackageAdapter(mList);
        mAdapter.addHeaderView(getView(R.layout.headview_put_off_storage, getListener()));
        mRecyclerView.setAdapter(mAdapter);

        // Tapping makes single selection: only the tapped row stays selected, and fristCode
        // becomes that row's id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mAdapter.getData().get(position).getId();
                fristCode = id;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (position == i) {
                        mAdapter.getData().get(i).setSeclet(true);
                    } else {
                        mAdapter.getData().get(i).setSeclet(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Inflates the keypad header with the RecyclerView's parent for layout params but without
     * attaching it. It caches the input and badge views into fields and sends every keypad, scan
     * and mode button to one listener.
     */
    private View getView(int layoutId, View.OnClickListener listener) {

        View head_view = getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        sancodeCode = head_view.findViewById(R.id.sancode_code);
        headLlSoft = head_view.findViewById(R.id.head_ll_soft);
        llSoft = head_view.findViewById(R.id.ll_soft);
        head_img_soft = head_view.findViewById(R.id.head_img_soft);
        head_view.findViewById(R.id.img_scancode).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_1).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_2).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_3).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_4).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_5).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_6).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_7).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_8).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_9).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_0).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_del).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_del2).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_confirm).setOnClickListener(listener);
        head_view.findViewById(R.id.btn_num_confirm2).setOnClickListener(listener);
        head_view.findViewById(R.id.head_img_soft).setOnClickListener(listener);
        return head_view;
    }

    /**
     * Request 1 is the OCR scanner, returning result code 101 with "value". Request 2 is the
     * camera, returning RESULT_OK with "outputPath".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //快递包裹扫描编号拍照返回
        if (data != null && requestCode == 1 && resultCode == 101) {
            if (isSave) {
                DialogUtils.showShortToast(context, "拍照成功");
            }
            // A scanned value of 1–3 characters stops here with a toast, before the mode is
            // switched.
            sancodeCode.setText(data.getStringExtra("value"));
            if (!TextUtils.isEmpty(sancodeCode.getText().toString())) {
                if (sancodeCode.getText().toString().length() < 4) {
                    DialogUtils.showShortToast(context, " 请输入四位数字进行查询");
                    return;
                }
            }
            // A scanned result is always queried as an express code, so the mode is forced to "3"
            // with matching hint and badge.
            sancodeCode.setHint("请输入快递编码");
            head_img_soft.setText("编码");
            ptype = "3";
            showDialog(true);
            httpHelper.get_putoff_package(sancodeCode.getText().toString(), ptype, this, this);
        } else if (data != null && requestCode == 2 && resultCode == RESULT_OK) {
            // The photo is uploaded only if the file exists. The media scanner broadcast for the
            // folder is sent either way.
            String photo = data.getStringExtra("outputPath");
            File file = new File(photo);
            if (file.exists()) {
                httpHelper.uploadImgFile(file, getExpressNum(), this, this);
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sdCardDir)));
        }
        // The global flag is reset after every result, whatever the request code.
        CGlobal.isSave = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what initData2 and initListener set up: the receiver, the scan helper, the eight
        // players and the service binding.
        unregisterReceiver(stateChangeReceiver);
        mScanGunKeyEventHelper.onDestroy();
        releseMps();
        unbindService(mServiceConnection);
        CGlobal.isSave = false;
        Log.i("isSave onDestroy", CGlobal.isSave + "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases all eight players created in initListener.
     */
    private void releseMps() {
        for (int i = 0; i < mps.length; i++) {
            if (mps[i].isPlaying()) {
                mps[i].start();
            }
            mps[i].release();
        }
    }


    /**
     * Current time in whole seconds, as a decimal string.
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * 当前时间戳转换成固定格式日期
     */
    public static String timeStamp2Date(String timestampString, String format) {

        // Null, empty or "null" input gives "", and an empty or null format falls back to
        // yyyy-MM-dd HH:mm:ss.
        if (timestampString == null || timestampString.isEmpty() || timestampString.equals("null"))
            return "";
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";

        // Appending "000" turns seconds into milliseconds; for example, "12" becomes 12000.
        Long timestamp = Long.valueOf(timestampString + "000");
        return new SimpleDateFormat(format).format(new Date(timestamp));
    }


    /**
     * ScanGunKeyEventHelper有关操作,接收键盘事件的重写 dispatchKeyEvent
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        //拦截监听到的事件
        if (mScanGunKeyEventHelper.isScanGunEvent(event)) {
            // Scan gun keystrokes are consumed here, so they never reach the focused view, and the
            // helper reports the full code through onScanSuccess.
            mScanGunKeyEventHelper.analysisKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        // Both filters point at the same receiver, so it gets two registrations and onDestroy
        // unregisters it once.
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED); // 蓝牙设备开启的广播监听
        IntentFilter connectStatuFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED); // 蓝牙设备连接状态变化的监听
        this.registerReceiver(stateChangeReceiver, stateChangeFilter);
        this.registerReceiver(stateChangeReceiver, connectStatuFilter);
    }

    /**
     * 关于Scan事件监听处理
     */
    @Override
    public void onScanSuccess(String barcode) {
        // If the barcode equals fristCode, that scan hands out the first listed parcel directly.
        // Any other barcode of four or more characters starts a lookup in the current mode.
        if (!TextUtils.isEmpty(barcode)) {
            if (this.fristCode.equals(barcode)) {
                mSummitList.clear();
                if (mList.size() > 0) {
                    // mSummitList gets only the first row, or nothing if the list is empty, so the
                    // receipt and photo count cover that single parcel.
                    mSummitList.add(mList.get(0));
                }

                showDialog(true);
                httpHelper.putOffStorage("", "1", barcode, "", this, this);
            } else {

                if (!TextUtils.isEmpty(barcode)) {
                    if (barcode.length() < 4) {
                        DialogUtils.showShortToast(context, "请输入四位数字进行查询");
                        return;
                    }
                }
                showDialog(true);
                // The barcode passes through the input box so the request reads it from there; the
                // box is cleared once the request has been issued.
                sancodeCode.setText(barcode);
                httpHelper.get_putoff_package(sancodeCode.getText().toString(), ptype, this, this);
                sancodeCode.setText("");
            }
            // Reached on both paths, but not after a rejected short code, since that path returns
            // early; the next identical scan then takes the hand-out path.
            this.fristCode = barcode;

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // isSave changes only when the intent has extras.
        if (getIntent().getExtras() != null)
            isSave = getIntent().getExtras().getBoolean("value");
        // Logs the global flag to follow its value across lifecycle steps.
        Log.i("isSave onStart", CGlobal.isSave + "");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs the global flag to follow its value across lifecycle steps.
        Log.i("isSave onStop", CGlobal.isSave + "");
    }
}
