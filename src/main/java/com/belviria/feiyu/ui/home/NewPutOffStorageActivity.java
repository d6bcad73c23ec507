/*
 * An Android screen for taking parcels out of storage. A header inflated into the list holds a
 * code field, an on-screen numeric keypad, a search-mode toggle and a scan button, and confirming
 * the field asks the server for matching parcels. Returned parcels fill the list already selected,
 * tapping a row toggles it, and the bottom button submits the selected ids. A successful submit
 * plays a clip, clears the list and sends a receipt built from the submitted parcels to the bound
 * VoiceService for printing. Other server replies name a sound that picks one of eight preloaded
 * clips.
 */
package com.belviria.feiyu.ui.home;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PutOffPackageAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.bean.PutOffPacageBean;
import com.belviria.feiyu.socket.IBackService;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPutOffStorageActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;

    private List<PutOffPacageBean> mList;
    private PutOffPackageAdapter mAdapter;
    private boolean isSwich = true;
    private EditText sancodeCode;
    private LinearLayout headLlSoft;
    private LinearLayout llSoft;
    private MyTextView head_img_soft;
    /**
     * Search mode sent with every query; each tap on head_img_soft cycles "" (mixed) to "1"
     * (phone) to "2" (pickup code) to "3" (express code) and back to "", and a camera scan forces
     * "3".
     */
    private String ptype = "";
    /**
     * Filled in initListener: indices 0 to 4 hold put_off_01 to put_off_05, index 5 holds
     * put_off_09, and indices 6 and 7 hold put_off_06 and put_off_07, so a clip's index does not
     * follow from its name's number.
     */
    private MediaPlayer[] mps = new MediaPlayer[8];
    /**
     * Read from the launching intent's boolean "value" extra in onStart; copied into
     * CGlobal.isSave before scanning, and it changes the title and adds a toast after a scan.
     */
    private boolean isSave = false;
    private String fristCode = "";
    /**
     * Null until onServiceConnected runs; onDataProcessed calls print on it after a submit.
     */
    public IBackService backService;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the AIDL proxy; onServiceDisconnected leaves this reference
            // as it was.
            backService = IBackService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_put_off_storage;
    }

    @Override
    public void initView2() {
        setTitle("出库", true);
        // Must run before any handler, because building the header assigns sancodeCode,
        // head_img_soft and the other header views that every later handler uses.
        initAdapter();
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void initListener() {
        // MediaPlayer.create is a static factory that returns an already prepared player for the
        // raw resource, or null if preparing fails; the order of these slots matters because
        // playback picks clips by index.
        mps[0] = new MediaPlayer().create(context, R.raw.put_off_01);
        mps[1] = new MediaPlayer().create(context, R.raw.put_off_02);
        mps[2] = new MediaPlayer().create(context, R.raw.put_off_03);
        mps[3] = new MediaPlayer().create(context, R.raw.put_off_04);
        mps[4] = new MediaPlayer().create(context, R.raw.put_off_05);
        mps[5] = new MediaPlayer().create(context, R.raw.put_off_09);
        mps[6] = new MediaPlayer().create(context, R.raw.put_off_06);
        mps[7] = new MediaPlayer().create(context, R.raw.put_off_07);
    }

    @Override
    public void initData2() {
        // Starting the service as well as binding it keeps it running after onDestroy unbinds;
        // BIND_AUTO_CREATE creates it if it is not already running.
        Intent intent = new Intent(this, VoiceService.class);
        startService(intent);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private View.OnClickListener getListener() {
        return this::onKeypadClick;
    }

    /**
     * Inflates the header with the RecyclerView's parent only for layout parameters, without
     * attaching it, caches the input field and toggle views in fields, and routes the scan button,
     * all keypad buttons and the toggle to the one listener.
     */
    private View getView(int layoutId, View.OnClickListener onClickListener) {
        View convertView =
                getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        sancodeCode = convertView.findViewById(R.id.sancode_code);
        headLlSoft = convertView.findViewById(R.id.head_ll_soft);
        llSoft = convertView.findViewById(R.id.ll_soft);
        head_img_soft = convertView.findViewById(R.id.head_img_soft);
        convertView.findViewById(R.id.img_scancode).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_1).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_2).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_3).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_4).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_5).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_6).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_7).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_8).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_9).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_0).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_del).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_del2).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_confirm).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_num_confirm2).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.head_img_soft).setOnClickListener(onClickListener);
        return convertView;
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PutOffPackageAdapter(mList);
        // The header view is added before the adapter is attached, so the keypad sits above the
        // parcel rows.
        mAdapter.addHeaderView(getView(R.layout.headview_put_off_storage, getListener()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view,
                position));
    }

    /**
     * Returns true for an empty list as well, since the loop finds no unselected row.
     */
    private boolean isAllSelect() {
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSeclet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Digits are inserted at the cursor start, so with a selected range the new digit goes in
     * front of it and the selected text stays. Confirm rejects only one to three characters: "12"
     * shows a toast, while an empty field or "1234" sends the query.
     */
    private void onKeypadClick(View view) {
        int index = sancodeCode.getSelectionStart();//获取光标当前位置
        Editable editable = sancodeCode.getText();
        switch (view.getId()) {
            case R.id.btn_num_0:
                editable.insert(index, "0");
                break;
            case R.id.btn_num_1:
                editable.insert(index, "1");
                break;
            case R.id.btn_num_2:
                editable.insert(index, "2");
                break;
            case R.id.btn_num_3:
                editable.insert(index, "3");
                break;
            case R.id.btn_num_4:
                editable.insert(index, "4");
                break;
            case R.id.btn_num_5:
                editable.insert(index, "5");
                break;
            case R.id.btn_num_6:
                editable.insert(index, "6");
                break;
            case R.id.btn_num_7:
                editable.insert(index, "7");
                break;
            case R.id.btn_num_8:
                editable.insert(index, "8");
                break;
            case R.id.btn_num_9:
                editable.insert(index, "9");
                break;
            case R.id.btn_num_confirm:
            case R.id.btn_num_confirm2:
                if (!TextUtils.isEmpty(sancodeCode.getText().toString()) && sancodeCode.getText().toString().length() < 4) {
                    DialogUtils.showShortToast(context, "请输入四位数字进行查询");
                    return;
                }
                showDialog(true);
                // The reply comes back under the url "agent/get_putoff_package", which
                // onDataProcessed and onNetWorkResult handle.
                httpHelper.get_putoff_package(sancodeCode.getText().toString(), ptype, this, this);
                break;
            case R.id.head_img_soft:
                // The hint and label change with the mode so the user knows which kind of code the
                // next query expects.
                if (TextUtils.isEmpty(ptype)) {  //电话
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
                } else {//混合
                    sancodeCode.setHint("快递编号/收件人电话");
                    head_img_soft.setText("混合");
                    ptype = "";
                }
                break;
            case R.id.btn_num_del:
            case R.id.btn_num_del2:
                // Removes the character just before the cursor; at position 0 there is nothing to
                // remove, so the tap is ignored.
                if (index != 0) {
                    editable.delete(index - 1, index);
                }
                break;
            case R.id.img_scancode:
                // The flag is published globally before the scanner opens; onActivityResult and
                // onDestroy reset it to false.
                CGlobal.isSave = isSave;
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The scan result is expected back under request code 1, which
                                // onActivityResult handles.
                                UIController.toOtherActivity(context,
                                        OCRQrCodeActivity.class, 1);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                DialogUtils.showLongToast(NewPutOffStorageActivity.this, "需要拍照权限才能使用此功能！");
                            }
                        });
                break;
        }
    }

    /**
     * Flips the selection flag of the tapped parcel and redraws the whole list so its check state
     * updates.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mList.get(position).isSeclet()) {
            mList.get(position).setSeclet(false);

        } else {
            mList.get(position).setSeclet(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataProcessed(JSONObject data, String url, boolean isSuccess) {
        switch (url) {
            case "agent/get_putoff_package":
                // The input is cleared for every query reply, before the body is parsed.
                sancodeCode.setText("");
                try {
                    // Earlier results are replaced, not appended to.
                    mList.clear();
                    List<PutOffPacageBean> packageBeans = ParseUtils.parseJsonArray(data.getJSONObject(
                            "data").getString("package"), PutOffPacageBean.class);
                    if (packageBeans != null && packageBeans.size() > 0) {
                        mList.addAll(packageBeans);
                        for (int i = 0; i < mList.size(); i++) {
                            // Every returned parcel starts selected, so the user only deselects
                            // the ones to keep in storage.
                            mList.get(i).setSeclet(true);

                        }
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both submit endpoints share this handling. mSummitList was filled by getAllId just
            // before the submit, so the receipt lists exactly the parcels that were sent.
            case "agent/put_off_storage":
            case "agent/put_off_storage_v2":
                try {
                    sancodeCode.setText("");
                    mps[5].start();
                    DialogUtils.showShortToast(context, data.getString("msg"));
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    AcceptServiceBean acceptServiceBean = new AcceptServiceBean();
                    AcceptServiceBean.DataBean dataBean = new AcceptServiceBean.DataBean();
                    dataBean.setTitle(userBean.getAgent().getBuilding_name());
                    dataBean.setTime(timeStamp2Date(timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                    dataBean.setIntro(("代理点"));
                    // For example, three submitted parcels give an amount of 3.
                    dataBean.setAmount(mSummitList.size());
                    List<AcceptServiceBean.DataBean.ListBean> list = new ArrayList<>();
                    for (PutOffPacageBean bean : mSummitList) {
                        // Name and phone are overwritten on each pass, so the receipt shows the
                        // client of the last submitted parcel.
                        dataBean.setName(bean.getClient_name());
                        dataBean.setTel(bean.getClient_tel());
                        AcceptServiceBean.DataBean.ListBean listBean = new AcceptServiceBean.DataBean.ListBean();
                        listBean.setNum(bean.getPcode());
                        // For example, express number 123 with company X gives "123(X)".
                        listBean.setCom(bean.getExpress_num() + "(" + bean.getExpress_com() + ")");
                        list.add(listBean);
                    }
                    dataBean.setList(list);
                    acceptServiceBean.setData(dataBean);
                    try {
                        // Printing goes through the bound VoiceService.
                        backService.print(ParseUtils.parseJsonString(acceptServiceBean));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject data) {
        // For a query reply the stored first code is reset. When a body is present the input is
        // cleared and the clip named in data.sound plays; for example "put_off_06" starts mps[6],
        // and a name not listed plays nothing.
        if (url.equals("agent/get_putoff_package")) {
            fristCode = "";
        }
        if (data != null) {
            sancodeCode.setText("");
            try {
                String sound = data.getJSONObject("data").getString("sound");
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

    /**
     * getAllId also rebuilds mSummitList, so an empty result here means no row is selected. A
     * partial selection asks for confirmation first, and a full selection submits right away.
     */
    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(getAllId())) {
            DialogUtils.showShortToast(context, "请选择！");
            return;
        }
        if (!isAllSelect()) {
            DialogUtils.showHintDialog(context, "尚未全部选中，是否确认？",
                    (dialog, which) -> onConfirmSubmit(dialog, which));
        } else {
            showDialog(true);
            httpHelper.putOffStorage(getAllId(), this, this);
        }
    }

    /**
     * Builds a comma-separated list of selected ids and refills mSummitList with the same parcels.
     * For example, if ids 5 and 9 are selected, the builder holds "5,9," and the last comma is
     * removed, giving "5,9"; with nothing selected it returns "".
     */
    private String getAllId() {
        StringBuilder sb = new StringBuilder();
        mSummitList.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSeclet()) {
                sb.append(mList.get(i).getId());
                sb.append(",");
                mSummitList.add(mList.get(i));
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.deleteCharAt(sb.lastIndexOf(","));

        }
        return sb.toString();
    }

    /**
     * Runs when the confirmation dialog is accepted; the ids are collected again here, so any
     * change made while the dialog was open is included.
     */
    private void onConfirmSubmit(DialogInterface dialog, int which) {
        showDialog(true);
        httpHelper.putOffStorage(getAllId(), this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    switch (resultCode) {
                        case 101:
                            if (isSave) {
                                DialogUtils.showShortToast(context, "拍照成功");
                            }
                            sancodeCode.setText(data.getStringExtra("value"));
                            if (!TextUtils.isEmpty(sancodeCode.getText().toString()) && sancodeCode.getText().toString().length() < 4) {
                                DialogUtils.showShortToast(context, " 请输入四位数字进行查询");
                                return;
                            } else {
                                sancodeCode.setHint("请输入快递编码");
                                head_img_soft.setText("编码");
                                ptype = "3";
                                showDialog(true);
                            }

                            httpHelper.get_putoff_package(sancodeCode.getText().toString(), ptype, this, this);
                            break;
                    }
                    break;
            }
        }
        CGlobal.isSave = false;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The extras are read again on each start, so the title and isSave follow the launching
        // intent.
        if (getIntent().getExtras() != null) {
            isSave = getIntent().getExtras().getBoolean("value");
            if (isSave) {
                setTitle("拍照出库", true);
            }
        }
        Log.i("isSave onStart", CGlobal.isSave + "");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("isSave onStop", CGlobal.isSave + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The players are released before the service is unbound, and the global flag is cleared
        // so another screen does not inherit it.
        releseMps();
        unbindService(mServiceConnection);
        CGlobal.isSave = false;
        Log.i("isSave onDestroy", CGlobal.isSave + "");

    }

    /**
     * Every slot filled in initListener is released here; a released player cannot be used again,
     * so this runs only from onDestroy.
     */
    private void releseMps() {
        for (int i = 0; i < mps.length; i++) {
            if (mps[i].isPlaying()) {
                mps[i].start();
            }
            mps[i].release();
        }
    }

    //获取当前时间戳
    public static String timeStamp() {
        // Whole seconds since the epoch as a string; for example, 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /*
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Input of null, an empty string or the text "null" gives "" instead of a date.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss"; formatting uses the
        // device's default locale and time zone.
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds as text; for example, "12345" becomes
        // 12345000 ms. Input that is not numeric throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * Holds the parcels from the last getAllId call; the receipt built after a submit reads from
     * it.
     */
    private List<PutOffPacageBean> mSummitList = new ArrayList<>();

}
