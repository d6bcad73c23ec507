/*
 * Runs a parcel pickup screen where a phone number or pickup code, entered on an on-screen keypad
 * or read by a scan gun, is used to list a customer's packages, select them and confirm pickup.
 * Keypad entry first asks for the customer (agent/pad_out_getuser) and shows a dialog whose
 * confirm button requests the package list, while a scan asks for the package list directly. The
 * list (agent/get_putoff_package) fills mList with every item preselected, and btn_get sends the
 * selected ids to agent/put_off_storage_v2. A WebView loaded from the intent's "url" extra hides
 * while a list result arrives, returns 10 s after an empty list, and returns at once after pickup.
 * Voice clips in mps are played from the server's "sound" field and on pickup success.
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
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.GetPackageAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutOffPacageBean;
import com.belviria.feiyu.socket.IBackService;
import com.belviria.feiyu.socket.ScanGunKeyEventHelper;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetParcelActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanSuccessListener {

    @BindView(R.id.ll_select_total)
    public LinearLayout llSelectTotal;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.rcy)
    public RecyclerView mRecyclerView;
    @BindView(R.id.cb_all)
    public CheckBox mCbAllSelect;

    /**
     * Built around mList itself, so changes to mList show only after notifyDataSetChanged is
     * called.
     */
    private GetPackageAdapter mAdapter;
    /**
     * Holds the packages currently listed, and each entry's isSeclet flag is the selection state
     * read by getAllId and isAllSelect. It is cleared and refilled on every package lookup and
     * emptied after a successful pickup.
     */
    private List<PutOffPacageBean> mList = new ArrayList<>();
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    /**
     * Last phone number or code that was queried, reused when the user confirms the customer
     * dialog.
     */
    private String phoneNum;
    /**
     * Index-to-clip map used by onNetWorkResult and onDataProcessed: slots 0 to 4 hold put_off_01
     * to put_off_05, slot 5 holds put_off_09, and slots 6 and 7 hold put_off_06 and put_off_07.
     */
    private MediaPlayer[] mps = new MediaPlayer[8];

    public IBackService backService;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // backService is filled only once the VoiceService bound in initData2 connects, so it
            // stays null until then.
            backService = IBackService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Both Bluetooth actions give the same toast; no adapter or device state is read from the
     * intent.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {  //蓝牙状态发生变化
                DialogUtils.showShortToast(GetParcelActivity.this.context, "蓝牙设备连接状态已变更");
            } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) { //蓝牙连接状态发生变化
                DialogUtils.showShortToast(GetParcelActivity.this.context, "蓝牙设备连接状态已变更");
            }
        }
    };

    /**
     * Joins the ids of the selected entries with commas and rebuilds mSummitList with the same
     * entries as a side effect. For example, selected ids 3 and 7 build "3,7," and then "3,7".
     * With nothing selected it returns "", which btn_get treats as no selection.
     */
    private String getAllId() {
        String allId = "";
        mSummitList.clear();
        for (int i = 0; i < mList.size(); i++) {

            if (mList.get(i).isSeclet()) {
                allId += mList.get(i).getId() + ",";
                mSummitList.add(mList.get(i));
            }
        }
        // Strips the trailing comma, and only when at least one id was appended.
        if (!TextUtils.isEmpty(allId)) {
            allId = allId.substring(0, allId.length() - 1);
        }

        return allId;
    }


    @BindView(R.id.webview)
    public WebView webview;

    private Dialog mHintDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_parcel;
    }

    @Override
    public void initView2() {
        setTitle("取件", true);

    }

    @BindView(R.id.sancode_code)
    public EditText sancodeCode;

    @Override
    public void initListener() {
        mps[0] = MediaPlayer.create(context, R.raw.put_off_01);
        mps[1] = MediaPlayer.create(context, R.raw.put_off_02);
        mps[2] = MediaPlayer.create(context, R.raw.put_off_03);
        mps[3] = MediaPlayer.create(context, R.raw.put_off_04);
        mps[4] = MediaPlayer.create(context, R.raw.put_off_05);
        mps[5] = MediaPlayer.create(context, R.raw.put_off_09);
        mps[6] = MediaPlayer.create(context, R.raw.put_off_06);
        mps[7] = MediaPlayer.create(context, R.raw.put_off_07);
        initAdapter();
        init(webview);

    }

    @Override
    public void initData2() {
        // The receiver registered here is unregistered in onDestroy. The service is started as
        // well as bound, so unbinding in onDestroy does not by itself stop it.
        registerBoradcastReceiver();
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(this);
        Intent intent = new Intent(this,
                VoiceService.class);
        startService(intent);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDataProcessed(JSONObject body, String url, boolean isSuccess) {
        // Dispatches on the request url, and any url not listed here is ignored.
        switch (url) {
            case "agent/pad_out_getuser":
                try {
                    // A missing "data", "tel" or "name" throws JSONException, which is printed and
                    // leaves no dialog shown.
                    String tel = body.getJSONObject("data").getString("tel");
                    String name = body.getJSONObject("data").getString("name");
                    sancodeCode.setText("");
                    mHintDialog = DialogUtils.showGetDialog(context, tel, name, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHintDialog.dismiss();
                                    showDialog(true);
                                    // The confirm button dismisses this dialog and then asks for
                                    // the package list of the stored phoneNum.
                                    httpHelper.get_putoff_package(phoneNum, "", GetParcelActivity.this, GetParcelActivity.this);

                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "agent/get_putoff_package":
                // Cancels any pending 10 s reveal, so an older timer cannot put the WebView back
                // over this fresh list.
                mWebViewHandler.removeCallbacks(mShowWebViewTask);
                webview.setVisibility(View.GONE);
                try {
                    mList.clear();
                    List<PutOffPacageBean> slec_putoff_packages = ParseUtils.parseJsonArray(body.getJSONObject("data").getString("package"), PutOffPacageBean.class);
                    if (slec_putoff_packages != null && slec_putoff_packages.size() >0){
                        mList.addAll(slec_putoff_packages);
                        for (int i = 0; i < mList.size(); i++) {
                            // Every fetched package starts selected, so pressing btn_get without
                            // touching the list takes all of them.
                            mList.get(i).setSeclet(true);
                        }
                        llSelectTotal.setVisibility(View.VISIBLE);
                    }else {
                        llSelectTotal.setVisibility(View.GONE);
                        // With no packages the select bar hides and the WebView comes back after
                        // 10000 ms (10 s).
                        mWebViewHandler.postDelayed(mShowWebViewTask, 10000);
                    }

                    // Shows 0 when the result was empty, because mList was cleared above.
                    tvNum.setText(mList.size()+"");
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/put_off_storage_v2":
                try {
                    // Slot 5 is the put_off_09 clip, played on every successful pickup before the
                    // server's msg is toasted.
                    mps[5].start();
                    DialogUtils.showShortToast(context, body.getString("msg"));
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    // After pickup the WebView returns at once, with no delay.
                    webview.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void init(WebView mWebView) {
        // A 3-pixel horizontal bar is added inside the WebView to show page load progress.
        final ProgressBar progressBar =
                new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = this.getResources().getDrawable(R.drawable.web_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        mWebView.addView(progressBar);
        final WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below 100 it is made visible again if hidden and set to
                // the current value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }


        };
        WebSettings mWebSetting = mWebView.getSettings();
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSetting.setGeolocationEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        //设置WebView是否允许执行JavaScript脚本，默认false，不允许。
        mWebSetting.setJavaScriptEnabled(true);

        mWebSetting.setDomStorageEnabled(true);

        mWebView.requestFocus();
        mWebSetting.setUseWideViewPort(true);

        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setBuiltInZoomControls(true);
        // 是否保存表单数据
        mWebSetting.setSavePassword(false);
        mWebSetting.setSaveFormData(false);
        mWebSetting.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象。
        String url = getIntent().getExtras().getString("url");
        // The page address is read from the "url" extra of the intent that started this activity.
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded again in this same WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }

                // Otherwise allow the OS to handle it
                if (url != null && url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mIntent);
                    return true;
                }
                // go: links are handled in the app: go:back steps back in page history, or closes
                // the activity when there is none, and any other go: link is consumed with no
                // action.
                if (url.startsWith("go:")) {
                    if (url.startsWith("go:back")) {
                        if (mWebView.canGoBack()) {
                            mWebView.stopLoading();
                            mWebView.goBack();
                        } else {
                            GetParcelActivity.this.finish();
                        }
                    }
                    return true;
                }
                // Any other url, including the http(s) ones passed to loadUrl above, returns true
                // below Android 8.0 (API 26) and false from 8.0 on.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            }
        });
    }


    //获取列表
    private List<PutOffPacageBean> mSummitList = new ArrayList<>();


    private void initAdapter() {
        // The inflated empty view appears while mList has no entries. A row click flips that row's
        // selection, and the all checkbox sets every row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new GetPackageAdapter(mList);

        mAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.activity_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> toggleItemSelected(adapter, view, position));

        mCbAllSelect.setOnClickListener(view -> toggleSelectAll(view));
    }


    private boolean isAllSelect() {

        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSeclet()) {
                return false;
            }
        }
        return true;
    }

    private void toggleItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // getData() holds the same entries as mList, so flipping the flag here is what getAllId
        // later reads.
        if (mAdapter.getData().get(position).isSeclet()) {
            mAdapter.getData().get(position).setSeclet(false);
        } else {
            mAdapter.getData().get(position).setSeclet(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject jsonObject) {
        // A null jsonObject is skipped. The input box is cleared, and the clip named by data.sound
        // plays, with put_off_06 and put_off_07 in slots 6 and 7. Unlisted values, put_off_09
        // among them, play nothing here.
        if (jsonObject != null) {
            sancodeCode.setText("");
            try {
                switch (jsonObject.getJSONObject("data").getString("sound")) {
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

    /**
     * 全选
     */
    private void toggleSelectAll(View view) {
        // The click has already toggled the checkbox, so its new state decides whether every entry
        // is cleared or selected. The setChecked calls only set that same state again.
        if (!mCbAllSelect.isChecked()) {
            mCbAllSelect.setChecked(false);
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSeclet(false);
            }
        } else {
            mCbAllSelect.setChecked(true);
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSeclet(true);
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取件
     */

    private void confirmPutOff(View view) {
        // Runs as the confirm action of the partial-selection dialog, so mHintDialog is that
        // dialog at this point.
        mHintDialog.dismiss();
        showDialog(true);
        // getAllId is called again, so the id list matches the selection as it stands at confirm
        // time.
        httpHelper.putOffStorage(getAllId(), "pad", this, this);
    }

    private void registerBoradcastReceiver() {
        //注册广播
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // One receiver is registered twice with separate filters, and the single
        // unregisterReceiver in onDestroy removes both registrations.
        IntentFilter connectionStateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(stateChangeReceiver, stateChangeFilter);
        registerReceiver(stateChangeReceiver, connectionStateChangeFilter);
    }

    private void releseMps() {
        // Walks all eight slots and releases each player.
        for (int i = 0; i < mps.length; i++) {
            if (mps[i].isPlaying()){
                mps[i].start();
            }
            mps[i].release();
        }
    }

    @OnClick({R.id.btn, R.id.btn_num_del, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9, R.id.btn_get, R.id.btn_num_clear, R.id.btn_num_0})
    public void onViewClicked(View view) {
        // Keypad digits go in at the cursor position rather than at the end of the text.
        int index = sancodeCode.getSelectionStart();
        Editable barcode = sancodeCode.getText();
        switch (view.getId()) {
            case R.id.btn:
                // An empty box gives a toast and sends no request.
                if (TextUtils.isEmpty(sancodeCode.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入电话号码或者取件码查询快递");
                    return;
                }
                phoneNum = sancodeCode.getText().toString();
                showDialog(true);
                httpHelper.agent_pad_out_getuser(phoneNum, this, this);
                break;
            case R.id.btn_num_1:
                barcode.insert(index, "1");
                break;
            case R.id.btn_num_2:
                barcode.insert(index, "2");
                break;
            case R.id.btn_num_3:
                barcode.insert(index, "3");
                break;
            case R.id.btn_num_4:
                barcode.insert(index, "4");
                break;
            case R.id.btn_num_5:
                barcode.insert(index, "5");
                break;
            case R.id.btn_num_6:
                barcode.insert(index, "6");
                break;
            case R.id.btn_num_7:
                barcode.insert(index, "7");
                break;
            case R.id.btn_num_8:
                barcode.insert(index, "8");
                break;
            case R.id.btn_num_9:
                barcode.insert(index, "9");
                break;
            case R.id.btn_num_0:
                barcode.insert(index, "0");
                break;
            case R.id.btn_get:
                // An empty id string means nothing is selected, so no pickup request is sent.
                if (TextUtils.isEmpty(getAllId())) {
                    DialogUtils.showShortToast(context, "请选择！");
                    return;
                }
                if (!isAllSelect()) {
                    // When only some packages are selected, the user must confirm in a dialog,
                    // whose button calls confirmPutOff.
                    mHintDialog = DialogUtils.showMyHintDialog(context, "尚未全部选中，是否确认取件？", v -> confirmPutOff(v));
                } else {

                    // When every package is selected, the pickup request goes out without a
                    // dialog.
                    showDialog(true);
                    httpHelper.putOffStorage(getAllId(), "pad", this, this);
                }
                break;
            case R.id.btn_num_clear:
                sancodeCode.setText("");
                break;
            case R.id.btn_num_del:
                // At cursor 0 there is nothing to the left to delete. At cursor 3 in "1234", the
                // character at position 2 is removed, leaving "124".
                if (index != 0) {
                    barcode.delete(index - 1, index);

                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // The back key only steps back in WebView history. With no history the press does nothing
        // and the activity stays open; the title bar's left button in onClick is what finishes it.
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending reveals are cancelled so showWebView cannot run on a destroyed activity. The
        // receiver, scan helper, players and service binding are then released.
        mWebViewHandler.removeCallbacks(mShowWebViewTask);
        unregisterReceiver(stateChangeReceiver);
        mScanGunKeyEventHelper.onDestroy();
        releseMps();
        unbindService(mServiceConnection);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan gun key events are consumed here and never reach the focused EditText, so scanned
        // characters arrive only through onScanSuccess.
        if (mScanGunKeyEventHelper.isScanGunEvent(event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanSuccess(String barcode) {
        // An empty scan is ignored. A scan shorter than 4 characters, such as "123", only shows a
        // toast.
        if (TextUtils.isEmpty(barcode)){return;}
        if (!TextUtils.isEmpty(barcode) && barcode.length() < 4) {
            DialogUtils.showShortToast(context, "请输入四位数字进行查询");
            return;
        }
        this.showDialog(true);
        sancodeCode.setText(barcode);
        // The barcode is written to the box and read back as the query, stored in phoneNum for
        // later use, and then the box is cleared.
        httpHelper.get_putoff_package(sancodeCode.getText().toString(), "", this, this);
        phoneNum = barcode;
        sancodeCode.setText("");
    }


    @Override
    public void onClick(View v) {
        // The title bar's left button steps back in WebView history, or finishes the activity when
        // there is none.
        if (v == getBtnLeft()) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }

            return;
        }
    }

    /**
     * The same Runnable instance is posted and removed, so removeCallbacks in onDataProcessed and
     * onDestroy matches the pending 10 s task.
     */
    private final Handler mWebViewHandler = new Handler();
    private final Runnable mShowWebViewTask = () -> showWebView();

    //显示webview
    private void showWebView() {

        webview.setVisibility(View.VISIBLE);
    }

}
