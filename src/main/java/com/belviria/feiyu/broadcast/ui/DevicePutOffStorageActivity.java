/*
 * Runs the check-out screen for stored packages. A header with an on-screen keypad, or a hardware
 * scanner broadcast, supplies a code; get_putoff_package loads the matching packages into mList
 * with every one preselected; the btn click sends the selected ids to putOffStorage. Results come
 * back through onNetWorkResult and onDataProcessed. These pick a prompt sound from mps by the
 * server's "sound" field and, after a check-out, build a receipt from mSummitList for the bound
 * service to print. initData2 must run before any keypad or scan event, because it creates the
 * players, binds the service and inflates the header that sets sancodeCode.
 */
package com.belviria.feiyu.broadcast.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PutOffPackageAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.bean.PutOffPacageBean;
import com.belviria.feiyu.broadcast.DeviceManagement;
import com.belviria.feiyu.broadcast.ScanServiceReceiver;
import com.belviria.feiyu.broadcast.SendBroadcastListener;
import com.belviria.feiyu.socket.IBackService;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.view.MyTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePutOffStorageActivity extends BaseActivity implements SendBroadcastListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    private boolean isSwich = true;
    private String ptype = "";//1：手机号，2：取件码,3：快递编号,混合不传
    /**
     * mAdapter is created with this same list instance, so the list is only cleared and refilled,
     * each time followed by notifyDataSetChanged.
     */
    private List<PutOffPacageBean> mList;
    private PutOffPackageAdapter mAdapter;
    /**
     * Slots are not file numbers: slots 0 to 4 hold put_off_01 to put_off_05, slot 5 holds
     * put_off_09 and plays after a check-out, and slots 6 and 7 hold put_off_06 and put_off_07.
     */
    private MediaPlayer[] mps = new MediaPlayer[8];
    /**
     * Assigned only in onServiceConnected, some time after bindService in initData; it is null
     * until then.
     */
    public IBackService backService;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backService = IBackService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Selected packages captured by the latest getAllId call; the check-out handler reads it to
     * fill the printed receipt.
     */
    private List<PutOffPacageBean> mSummitList = new ArrayList<>();
    /**
     * Reset to empty whenever a get_putoff_package response arrives.
     */
    private String fristCode = "";
    /**
     * Header widgets assigned in getView; they stay null until initAdapter has inflated the
     * header.
     */
    private EditText sancodeCode;
    private LinearLayout headLlSoft;
    private LinearLayout llSoft;
    private MyTextView head_img_soft;

    /**
     * Joins the ids of selected items with commas and, as a side effect, rebuilds mSummitList from
     * the same items. Example: ids 11, 12, 13 with only 11 and 13 selected build "11,13,", and the
     * trailing comma is then removed to give "11,13". With nothing selected it returns an empty
     * string, which callers read as no selection.
     */
    private String getAllId() {
        StringBuilder stringBuilder = new StringBuilder();
        mSummitList.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSeclet()) {
                stringBuilder.append(mList.get(i).getId()).append(",");
                mSummitList.add(mList.get(i));
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        return stringBuilder.toString();
    }

    private View.OnClickListener getListener() {
        return this::onKeypadClick;
    }

    /**
     * Inflates the layout against the RecyclerView's parent without attaching it, because the
     * adapter adds it as a header. It caches the input widgets in fields, hides the scan icon and
     * sends every keypad button and the type badge to one listener.
     */
    private View getView(int id, View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerView.getParent(), false);
        sancodeCode = view.findViewById(R.id.sancode_code);
        headLlSoft = view.findViewById(R.id.head_ll_soft);
        llSoft = view.findViewById(R.id.ll_soft);
        head_img_soft = view.findViewById(R.id.head_img_soft);
        view.findViewById(R.id.img_scancode).setVisibility(View.GONE);
        view.findViewById(R.id.btn_num_1).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_2).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_3).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_4).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_5).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_6).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_7).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_8).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_9).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_0).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_del).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_del2).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_confirm).setOnClickListener(listener);
        view.findViewById(R.id.btn_num_confirm2).setOnClickListener(listener);
        view.findViewById(R.id.head_img_soft).setOnClickListener(listener);

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_put_off_storage;
    }

    @Override
    public void initListener() {

    }

    /**
     * Digits are inserted at the caret, not appended, so the user can edit inside an existing
     * code.
     */
    private void onKeypadClick(View v) {
        int start = sancodeCode.getSelectionStart();
        Editable edit = sancodeCode.getText();
        switch (v.getId()) {
            case R.id.btn_num_0:
                edit.insert(start, "0");
                break;
            case R.id.btn_num_1:
                edit.insert(start, "1");
                break;
            case R.id.btn_num_2:
                edit.insert(start, "2");
                break;
            case R.id.btn_num_3:
                edit.insert(start, "3");
                break;
            case R.id.btn_num_4:
                edit.insert(start, "4");
                break;
            case R.id.btn_num_5:
                edit.insert(start, "5");
                break;
            case R.id.btn_num_6:
                edit.insert(start, "6");
                break;
            case R.id.btn_num_7:
                edit.insert(start, "7");
                break;
            case R.id.btn_num_8:
                edit.insert(start, "8");
                break;
            case R.id.btn_num_9:
                edit.insert(start, "9");
                break;
            case R.id.btn_num_del:
            case R.id.btn_num_del2:
                // Removes the character before the caret, and at position 0 there is nothing to
                // remove. Example: "1234" with the caret at 2 becomes "134".
                if (start != 0) {
                    edit.delete(start - 1, start);
                }
                break;
            case R.id.btn_num_confirm:
            case R.id.btn_num_confirm2:
                // A non-empty code shorter than four characters is rejected with a toast asking
                // for four digits. An empty code still goes through. Example: "123" is rejected,
                // while "" and "1234" are both queried.
                if (!TextUtils.isEmpty(sancodeCode.getText().toString()) && sancodeCode.getText().toString().length() < 4) {
                    DialogUtils.showShortToast(context, "请输入四位数字进行查询");
                    return;
                }

                showDialog(true);
                httpHelper.get_putoff_package(sancodeCode.getText().toString(), ptype, this, this);
                break;
            case R.id.head_img_soft:
                // Each tap moves the search type one step: mixed ("") to phone "1", then pickup
                // code "2", then express number "3", then back to mixed. The hint and badge text
                // change with it.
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
        }

    }


    /**
     * Needs mRecyclerView already bound. It creates mList, adds the header that sets the input
     * fields, and sets a tap on an item to toggle that item's selection.
     */
    private void initAdapter() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PutOffPackageAdapter(mList);
        mAdapter.addHeaderView(getView(R.layout.headview_put_off_storage, getListener()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            toggleItemSelect(adapter, view, position);
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The service is started before it is bound, so it keeps running after this activity
        // unbinds; the binding only supplies backService.
        userBean = getUserBean();
        mps[0] = MediaPlayer.create(this, R.raw.put_off_01);
        mps[1] = MediaPlayer.create(this, R.raw.put_off_02);
        mps[2] = MediaPlayer.create(this, R.raw.put_off_03);
        mps[3] = MediaPlayer.create(this, R.raw.put_off_04);
        mps[4] = MediaPlayer.create(this, R.raw.put_off_05);
        // Slot 5 gets put_off_09, which is why the sound switch in onNetWorkResult sends
        // put_off_06 and put_off_07 to slots 6 and 7.
        mps[5] = MediaPlayer.create(this, R.raw.put_off_09);
        mps[6] = MediaPlayer.create(this, R.raw.put_off_06);
        mps[7] = MediaPlayer.create(this, R.raw.put_off_07);
        Intent mIntent = new Intent(this, VoiceService.class);
        startService(mIntent);
        bindService(mIntent, mServiceConnection, BIND_AUTO_CREATE);

    }

    /**
     * 是否全选
     */
    private boolean isAllSelect() {
        // Returns true for an empty list, since no item is unselected.
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSeclet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 切换选中状态
     */
    private void toggleItemSelect(BaseQuickAdapter adapter, View view, int position) {
        // Flips the tapped package's selection flag and redraws the whole list.
        if (mList.get(position).isSeclet()) {
            mList.get(position).setSeclet(false);
        } else {
            mList.get(position).setSeclet(true);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 出库
     */
    private void onPutOffConfirmed(DialogInterface dialog, int which) {
        // Runs when the user accepts the partial-selection dialog. getAllId is recomputed here, so
        // mSummitList matches the ids that are sent.
        showDialog(true);
        httpHelper.putOffStorage(getAllId(), this, this);
    }


    /**
     * 在接收返回结果之前开启动态注册
     */
    private ScanServiceReceiver mScanServiceReceiver;

    /**
     * Listens for the scanner's decode action named by DeviceManagement.getParameter, using a
     * default action name when that is null or blank, and also for the image-capture result.
     * ScanServiceReceiver reports results back through this activity's SendBroadcastListener
     * methods.
     */
    private void registerReceiver() {
        mScanServiceReceiver = new ScanServiceReceiver(this);
        IntentFilter mFilterSysen = new IntentFilter();
        String[] mParams = DeviceManagement.getParameter();
        if (mParams == null || mParams[0] == null || mParams[0].equals("")) {
            mFilterSysen.addAction("android.intent.ACTION_DECODE_DATA");
        } else {
            mFilterSysen.addAction(mParams[0]);
        }
        // 图片识别
        mFilterSysen.addAction("scanner_capture_image_result");
        registerReceiver(mScanServiceReceiver, mFilterSysen);
    }

    /**
     * Called from onDestroy; every slot must already hold a player, since each one is
     * dereferenced, and none can be used after release.
     */
    private void releseMps() {
        for (MediaPlayer mp : mps) {
            if (mp.isPlaying()) {
                mp.start();
            }
            mp.release();
        }
    }

    /**
     * Whole seconds since the epoch as text; example: 12345678 ms gives "12345".
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * Appends "000" to the seconds text to get milliseconds, so "12" becomes 12000 ms. Null, empty
     * or the literal "null" return an empty string, and a null or empty format falls back to
     * yyyy-MM-dd HH:mm:ss. Non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * The null check skips unregistering when no receiver has been created yet.
     */
    private void unRegisterReceiver() {
        if (mScanServiceReceiver != null)
            unregisterReceiver(mScanServiceReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding does not stop VoiceService, because the service was also started with
        // startService.
        releseMps();
        unbindService(mServiceConnection);
    }

    @Override
    public void initView2() {
        setTitle("出库");
    }

    @Override
    public void initData2() {
        // Order matters: initData creates the players and binds the service, then initAdapter
        // builds the list and the header whose fields the handlers use.
        initData();
        initAdapter();
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void onNetWorkResult(String requestUrl, String code, JSONObject data) {
        // fristCode is reset on every get_putoff_package response, even when data is null.
        if (requestUrl.equals("agent/get_putoff_package")) {
            fristCode = "";
        }
        // With data present, the input is cleared and the server's "sound" name picks a player.
        // Unknown names play nothing, put_off_05 maps to slot 4, and put_off_06 and put_off_07
        // skip slot 5.
        if (data != null) {
            sancodeCode.setText("");
            try {
                switch (data.getJSONObject("data").getString("sound")) {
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
    public void onDataProcessed(JSONObject data, String requestUrl, boolean isSuccess) {

        switch (requestUrl) {
            case "agent/get_putoff_package":
                sancodeCode.setText("");
                try {
                    // The list is cleared before parsing, so a JSON failure or an empty "package"
                    // array leaves the list empty. Every returned package starts selected, so
                    // confirming right away checks out all of them.
                    mList.clear();
                    List<PutOffPacageBean> getList = ParseUtils.parseJsonArray(data.getJSONObject("data").getString("package"), PutOffPacageBean.class);
                    if (getList != null && getList.size() > 0) {
                        mList.addAll(getList);
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSeclet(true);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/put_off_storage":
            // Both check-out paths share this handler: clear the input and list, play slot 5, show
            // the server's msg, then build and print a receipt.
            case "agent/put_off_storage_v2":
                try {
                    sancodeCode.setText("");
                    mps[5].start();
                    DialogUtils.showShortToast(context, data.getString("msg"));
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    AcceptServiceBean bean = new AcceptServiceBean();
                    AcceptServiceBean.DataBean dataBean = new AcceptServiceBean.DataBean();
                    dataBean.setTitle(userBean.getAgent().getBuilding_name());
                    dataBean.setTime(timeStamp2Date(timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                    dataBean.setIntro("代理点");
                    // The amount is the number of packages sent, taken from mSummitList, not from
                    // the reply.
                    dataBean.setAmount(mSummitList.size());
                    List<AcceptServiceBean.DataBean.ListBean> listBeans = new ArrayList<>();
                    // Name and tel are overwritten on each pass, so the receipt keeps the last
                    // package's recipient. Each package adds one line with its pickup code and
                    // "number(company)", e.g. "A1" and "X" give "A1(X)".
                    for (PutOffPacageBean pop : mSummitList) {
                        dataBean.setName(pop.getClient_name());
                        dataBean.setTel(pop.getClient_tel());

                        AcceptServiceBean.DataBean.ListBean listBean = new AcceptServiceBean.DataBean.ListBean();
                        listBean.setNum(pop.getPcode());
                        listBean.setCom(pop.getExpress_num() + "(" + pop.getExpress_com() + ")");
                        listBeans.add(listBean);
                    }
                    dataBean.setList(listBeans);
                    bean.setData(dataBean);
                    try {
                        // Printing goes through the bound VoiceService.
                        backService.print(ParseUtils.parseJsonString(bean));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 暂停扫描
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisterReceiver();
    }

    /**
     * 开启动态注册扫描
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    }


    /**
     * 扫码确认
     */
    @Override
    public void scanCodeConfirm(String msg) {
        // Scans shorter than eight characters are ignored. Longer ones send the image-capture
        // broadcast, fill the input and query with type "3" whatever the badge shows.
        if (msg != null && msg.length() >= 8) {
            Intent intent = new Intent("action.scanner_capture_image");
            sendBroadcast(intent);
            Log.e(getClass().getSimpleName(), msg);
            sancodeCode.setText(msg);
            showDialog(true);
            httpHelper.get_putoff_package(msg, "3", this, this);
        }
    }

    @Override
    public void scanFailure() {
        DialogUtils.showLongToast(this, "扫描失败，请重新扫描！");
    }

    @Override
    public void scanImgConfirm(Bitmap img) {

    }

    @Override
    public void scanCodeAndPhoneConfirm(String code, String phone) {

    }

    @Override
    public void scanPhoneConfirm(String msg) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked(View v) {
        // This call only tests for an empty selection, but it also refreshes mSummitList; the
        // later call computes the same ids again.
        if (TextUtils.isEmpty(getAllId())) {
            DialogUtils.showShortToast(context, "请选择！");
            return;
        }
        // A partial selection asks for confirmation first and sends the request from
        // onPutOffConfirmed. A full selection sends it at once.
        if (!isAllSelect()) {
            DialogUtils.showHintDialog(context, "尚未全部选中，是否确认？", this::onPutOffConfirmed);
            return;
        }
        showDialog(true);
        httpHelper.putOffStorage(getAllId(), this, this);
    }


}
