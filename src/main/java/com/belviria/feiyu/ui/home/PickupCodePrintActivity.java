/*
 * Lets a user choose a shelf and an optional floor from server lists, enter a start and an end
 * number, and print one TSC label per number on a Bluetooth printer. Picking a shelf requests that
 * shelf's floors by its sid. Each pick rebuilds the code preview from the shelf, the floor and the
 * two-digit day of month. A broadcast receiver, registered in initListener and unregistered in
 * onDestroy, tracks the printer connection, updates the status icon and text, and switches a newly
 * connected printer to TSC mode. Connecting and printing both run as serial tasks on a shared
 * ThreadPool and use the printer manager at slot bluetoothId of DeviceConnFactoryManager's array.
 */
package com.belviria.feiyu.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gprinter.command.FactoryCommand;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.base.BluetoothStatus;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.bluetooth.BluetoothDeviceList;
import com.belviria.feiyu.bluetooth.DeviceConnFactoryManager;
import com.belviria.feiyu.bluetooth.PrintContent;
import com.belviria.feiyu.bluetooth.PrinterCommand;
import com.belviria.feiyu.bluetooth.ThreadPool;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.utils.DateUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses lint's MissingPermission warning for the Bluetooth calls made throughout the class.
 */
@SuppressLint("MissingPermission")
public class PickupCodePrintActivity extends BaseActivity {
    @BindView(R.id.start_code)
    public EditText startCode;
    @BindView(R.id.end_code)
    public EditText endCode;
    @BindView(R.id.shelf_num)
    public TextView shelfNum;
    @BindView(R.id.floor_num)
    public TextView floorNum;
    /**
     * Row holding the floor picker; it is shown only while the selected shelf has floors.
     */
    @BindView(R.id.floor_ll)
    public LinearLayout floorLl;
    /**
     * Shows the first label code that the current shelf, floor and day would produce.
     */
    @BindView(R.id.code_preview)
    public TextView codePreview;
    @BindView(R.id.print_time)
    public TextView printTime;
    /**
     * Holds the loading dialog created by showDialog; dismiss() hides it.
     */
    public Dialog dialog;
    @BindView(R.id.act_img_main_right)
    public ImageView icImg;
    @BindView(R.id.printerState)
    public TextView printerState;

    private BluetoothAdapter mBluetoothAdapter;
    private ThreadPool threadPool;
    /**
     * Index into DeviceConnFactoryManager's manager array; it stays 0, so connect, print and close
     * all use the same slot.
     */
    private int bluetoothId = 0;
    /**
     * mFloorBeanList and floorList are parallel: entry i of floorList is the name of bean i, so
     * one picker position indexes both. onFloorsLoaded fills them and the error path clears them.
     */
    private List<VclassBean> mFloorBeanList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    /**
     * dateStr is the year-month-day text set in initListener and printed on every label;
     * previewStr is the code prefix built by dataPrint and read later by the print task.
     */
    private String dateStr, previewStr = "";
    /**
     * Names of the currently chosen floor and shelf, kept so the preview can be rebuilt after
     * either pick.
     */
    private String mFloorNmuStr = "", mShelvesNmuStr = "";
    /**
     * Handles the three actions added in registerBoradcastReceiver; a registered receiver runs on
     * the main thread, so it updates views directly.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    Log.e("xxxxxxxxxxxx", "蓝牙连接设备状态已变更");
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    Log.e("xxxxxxxxxxxx", "蓝牙状态已变更");
                    // When the adapter turns on, including after checkBluetooth called enable(), a
                    // reconnect happens only if both a saved printer address and a manager in the
                    // slot exist.
                    if (mBluetoothAdapter.isEnabled()) {
                        bluetoothStatus(BluetoothStatus.OPENED);
                        String address = CommonFunction.getBluetoothAddress(PickupCodePrintActivity.this, "expressBluetoothAddress");
                        if (address != null && !address.isEmpty() && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId] != null) {
                            connectDevice();
                        }
                    } else
                        bluetoothStatus(BluetoothStatus.UNOPENED);
                    break;
                // Custom action whose "state" and "id" extras default to -1 when absent.
                case "action_connect_state":
                    int state = intent.getIntExtra("state", -1);
                    int deviceId = intent.getIntExtra("id", -1);
                    switch (state) {
                        // 断开连接
                        case DeviceConnFactoryManager.CONN_STATE_DISCONNECT:
                            // The disconnect toast appears only for this screen's printer id,
                            // while the status text changes for any id.
                            if (bluetoothId == deviceId)
                                DialogUtils.showLongToast(getDisconnectToastContext(PickupCodePrintActivity.this), getString(R.string.str_conn_state_disconnect));
                            Log.e("*x********x*", "断开连接");
                            printerState.setText("打印机断开连接");
                            break;
                        // 连接中
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTING:
                            Log.e("*x********x*", "连接中");
                            printerState.setText("打印机连接中...");
                            DialogUtils.showLongToast(getConnectingToastContext(PickupCodePrintActivity.this), getString(R.string.str_conn_state_connecting));
                            break;
                        // 连接失败
                        case DeviceConnFactoryManager.CONN_STATE_FAILED:
                            Log.e("*x********x*", "连接失败");
                            // A failed connection sets the icon back to the adapter-on state
                            // instead of the connected one.
                            bluetoothStatus(BluetoothStatus.OPENED);
                            DialogUtils.showLongToast(getConnectFailToastContext(PickupCodePrintActivity.this), getString(R.string.str_conn_fail));
                            printerState.setText("打印机连接失败！");
                            break;
                        // 已连接
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTED:
                            Log.e("*x********x*", "已连接");
                            bluetoothStatus(BluetoothStatus.CONNECTED);
                            DialogUtils.showLongToast(getConnectedToastContext(PickupCodePrintActivity.this), getString(R.string.str_conn_state_connected));
                            // Finds the printer's display name by matching the manager's MAC
                            // address among paired devices; the name stays empty if nothing
                            // matches.
                            Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                            String address = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getMacAddress();
                            String name = "";
                            if (bondedDevices.size() > 0) {
                                Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                                while (iterator.hasNext()) {
                                    BluetoothDevice next = iterator.next();
                                    if (address.equals(next.getAddress())) {
                                        name = next.getName();
                                        break;
                                    }
                                }
                            }
                            printerState.setText("打印机" + name + "已连接");
                            // dataPrint prints only in TSC mode, so a printer in any other mode
                            // gets a mode-change command right after it connects.
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getCurrentPrinterCommand() != PrinterCommand.TSC) {
                                byte[] bytes = FactoryCommand.changPrinterMode(FactoryCommand.printerMode.TSC);
                                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].sendByteDataImmediately(bytes);
                            }
                            break;
                        // 异常断开连接
                        case DeviceConnFactoryManager.CONN_STATE_ABNORMAL_DISCONNECT:
                            DialogUtils.showLongToast(getExceptionToastContext(PickupCodePrintActivity.this), getString(R.string.str_conn_state_disconnect));
                            Log.e("*x********x*", "异常断开连接");
                            bluetoothStatus(BluetoothStatus.OPENED);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Takes the shelf at picker position options1, previews its first code without a floor, then
     * requests that shelf's floors. For shelf A on day 5 the preview is A-05001.
     */
    private void onShelfPicked(List dataList, List listBean, int options1, int options2, int options3, View v) {
        mShelvesNmuStr = (String) dataList.get(options1);
        shelfNum.setText(mShelvesNmuStr);
        codePreview.setText(mShelvesNmuStr + "-" + String.format(Locale.CHINESE, "%02d", DateUtils.getCurrentDayOfMonth()) + "001");
        VclassBean bean = (VclassBean) listBean.get(options1);
        String id = bean.getSid();
        getFloor(id);
    }

    /**
     * Success callback of getGoodsShelf. It closes the loading dialog and collects the shelf names
     * in bean order, so the picker position indexes both lists, then opens the picker. No picker
     * appears when the parsed list is null or empty, or when "data" is missing.
     */
    private void showShelfPicker(JSONObject data, String msg, boolean code) {
        dismiss();
        List beanList = new ArrayList();
        List dataList = new ArrayList();
        try {
            String arr = data.getString("data");
            List tempList = ParseUtils.parseJsonArray(arr, VclassBean.class);
            if (tempList != null && tempList.size() > 0) {
                beanList.addAll(tempList);
                Iterator beanIter = beanList.iterator();
                while (beanIter.hasNext()) {
                    VclassBean tempBean = (VclassBean) beanIter.next();
                    dataList.add(tempBean.getName());
                }
                PickerUtil.showOptionssPickerView(this, dataList, shelfNum, (options1, options2, options3, v) -> {
                    onShelfPicked(dataList, beanList, options1, options2, options3, v);
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    /**
     * Error callback of getGoodsShelf: closes the loading dialog and shows the server's message.
     */
    private void onShelvesError(String path, String msg, JSONObject data) {
        dismiss();
        DialogUtils.showShortToast(this, msg);
    }

    //弹出楼层选择窗口
    private void ShowGoodsShelfDialog() {
        // Does nothing until a shelf's floors have loaded into both lists.
        if (mFloorBeanList.size() > 0 && floorList.size() > 0)
            PickerUtil.showOptionssPickerView(this, floorList, floorNum, (options1, options2, options3, v) -> {
                onFloorPicked(options1, options2, options3, v);
            });
    }

    //打印机连接状态
    private void bluetoothStatus(BluetoothStatus status) {
        // Maps a connection state to the toolbar icon; CONNECTED uses the searching icon.
        switch (status) {
            case UNOPENED:
                this.icImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_disabled_24));
                break;
            case OPENED:
                this.icImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_24));
                break;
            case CONNECTED:
                this.icImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_searching_24));
                break;
        }
    }

    // 检测蓝牙功能
    private void checkBluetooth() {
        // On a device without Bluetooth the adapter is null and nothing else happens.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            // 判断蓝牙是否开启， 没有开启，则打开蓝牙；否则，直接连接蓝牙设备
            if (!mBluetoothAdapter.isEnabled()) {
                bluetoothStatus(BluetoothStatus.UNOPENED);
                // After enable(), the reconnect is left to the ACTION_STATE_CHANGED branch of the
                // receiver.
                mBluetoothAdapter.enable();
            } else {
                bluetoothStatus(BluetoothStatus.OPENED);
                String address = CommonFunction.getBluetoothAddress(this, "expressBluetoothAddress");
                if (address != null && !address.isEmpty()) {
                    // Without a manager in the slot there is nothing to connect; one is built only
                    // after a device is picked in onActivityResult.
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId] == null)
                        return;
                    // An already connected printer is asked for its status instead of having its
                    // port reopened.
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId].getConnState())
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId].getPrinterStatus();
                    else
                        connectDevice();
                }
            }
        }
    }

    //关闭端口
    private void closePort() {
        // Cancels the reader before closing the port, then sets mPort to null so this null check
        // skips a port that is already closed.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId].mPort != null) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId].reader.cancel();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[this.bluetoothId].mPort = null;
        }
    }

    //连接蓝牙设备
    private void connectDevice() {
        // Opens the port on the serial pool, off the UI thread and in order with any queued print
        // task.
        threadPool = ThreadPool.getInstantiation();
        this.threadPool.addSerialTask(new Runnable() {
            @Override
            public void run() {
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].openPort("expressBluetoothAddress");
            }
        });
    }

    //获取楼层
    private void getFloor(String sid) {
        // Type "2" requests the floors of shelf sid. No loading dialog is opened here, although
        // onFloorsLoaded and onFloorsError still call dismiss.
        httpHelper.getShelves("2", sid, (data, msg, code) -> {
            onFloorsLoaded(data, msg, code);
        }, (path, msg, data) -> onFloorsError(path, msg, data));
    }

    //获取货架
    private void getGoodsShelf() {
        // Opens a non-cancelable loading dialog and requests type "1" with an empty sid for the
        // shelf list; both callbacks dismiss the dialog.
        dialog = showDialog();
        httpHelper.getShelves("1", "", (data, msg, code) -> {
            showShelfPicker(data, msg, code);
        }, (path, msg, data) -> onShelvesError(path, msg, data));
    }

    @OnClick({R.id.act_title_left, R.id.floor_num, R.id.act_img_main_right, R.id.shelf_num, R.id.printBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_title_left:
                finish();
                break;
            case R.id.floor_num:
                ShowGoodsShelfDialog();
                break;
            // Request code 1 is the one handled in onActivityResult.
            case R.id.act_img_main_right:
                Intent intent = new Intent(this, BluetoothDeviceList.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.shelf_num:
                getGoodsShelf();
                break;
            case R.id.printBtn:
                dataPrint();
                break;
        }
    }

    /**
     * Preview including the floor; for shelf A, floor 2 and day 5 it reads A-2-05001.
     */
    private void onFloorPicked(int options1, int options2, int options3, View v) {
        mFloorNmuStr = floorList.get(options1);
        floorNum.setText(mFloorNmuStr);
        codePreview.setText(mShelvesNmuStr + "-" + mFloorNmuStr + "-" + String.format(Locale.CHINESE, "%02d", DateUtils.getCurrentDayOfMonth()) + "001");
    }

    /**
     * Replaces the floor lists, selects the first floor by default and shows the row. The finally
     * block hides the row whenever no floors were kept, which also covers a JSON error thrown
     * before the list was filled.
     */
    private void onFloorsLoaded(JSONObject data, String msg, boolean code) {
        dismiss();
        mFloorBeanList.clear();
        floorList.clear();
        try {
            String data2 = data.getString("data");
            List tempBeans = ParseUtils.parseJsonArray(data2, VclassBean.class);
            if (tempBeans != null && tempBeans.size() > 0) {
                mFloorBeanList.addAll(tempBeans);

                for (VclassBean vclassBean : mFloorBeanList)
                    floorList.add(vclassBean.getName());
                mFloorNmuStr = floorList.get(0);
                floorNum.setText(mFloorNmuStr);
                floorLl.setVisibility(View.VISIBLE);
                codePreview.setText(mShelvesNmuStr + "-" + mFloorNmuStr + "-" + String.format(Locale.CHINESE, "%02d", DateUtils.getCurrentDayOfMonth()) + "001");
            } else {
                floorNum.setText("");
                floorLl.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        } finally {
            if (mFloorBeanList.isEmpty()) {
                floorNum.setText("");
                floorLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clearing both lists stops ShowGoodsShelfDialog from offering the previous shelf's floors.
     */
    private void onFloorsError(String path, String msg, JSONObject data) {
        dismiss();
        mFloorBeanList.clear();
        floorList.clear();
        floorNum.setText("");
        floorLl.setVisibility(View.GONE);
    }

    @Override
    public void initView2() {
        hideTitleView();
    }

    @Override
    public void initData2() {

    }

    /**
     * Checks the input on the UI thread, then queues a task that prints labels start through end,
     * both included. For shelf A, floor 2, day 5, start 1 and end 3 the labels are A-2-05001,
     * A-2-05002 and A-2-05003. A number wider than three digits is printed in full, so 1000 gives
     * A-2-051000.
     */
    public void dataPrint() {
        String start = this.startCode.getText().toString().trim();
        String end = this.endCode.getText().toString().trim();
        String shelfTxt = shelfNum.getText().toString().trim();
        String floorTxt = floorNum.getText().toString().trim();
        if (!shelfTxt.isEmpty() && !start.isEmpty() && !end.isEmpty()) {
            // parseInt throws NumberFormatException on non-numeric or out-of-range input; such
            // input is rejected with a toast.
            int startCode;
            int endCode;
            try {
                startCode = Integer.parseInt(start);
                endCode = Integer.parseInt(end);
            } catch (NumberFormatException e) {
                DialogUtils.showLongToast(this, "请选择货架好与输入开始编号和结束编号！");
                return;
            }
            // Equal start and end numbers print a single label.
            if (startCode > endCode) {
                DialogUtils.showLongToast(this, "开始编号与结束编号顺序错误！");
                return;
            }
            // Without a floor the prefix leaves out that segment, so shelf A on day 5 gives A-05.
            if (floorTxt.isEmpty())
                previewStr = shelfTxt + "-" + String.format(Locale.CHINESE, "%02d", DateUtils.getCurrentDayOfMonth());
            else
                previewStr = shelfTxt + "-" + floorTxt + "-" + String.format(Locale.CHINESE, "%02d", DateUtils.getCurrentDayOfMonth());
            // The connection and TSC mode are checked when the task runs, not when it is queued.
            threadPool = ThreadPool.getInstantiation();
            this.threadPool.addSerialTask(new Runnable() {
                @Override
                public void run() {
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getConnState()) {
                        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                            // Sets the 40 by 30 label size once, before every label in the range.
                            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].sendDataImmediately(PrintContent.setLabelSize(40, 30));
                            for (int i = startCode; i <= endCode; i++) {
                                String toString = previewStr + String.format(Locale.CHINESE, "%03d", i);
                                Log.e(getClass().getSimpleName() + ".dataPrint//////", toString);
                                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].sendDataImmediately(PrintContent.getLabel(toString, dateStr));
                            }
                        } else {
                            Log.e("*x********x*", "连接失败");
                            // The task runs off the main thread, so its toasts go through
                            // runOnUiThread. This branch is reached when the printer is connected
                            // but not in TSC mode.
                            runOnUiThread(() -> DialogUtils.showLongToast(getFailThreadToastContext(PickupCodePrintActivity.this), getString(R.string.str_conn_fail)));
                        }
                    } else
                        runOnUiThread(() -> DialogUtils.showLongToast(getNotFoundToastContext(PickupCodePrintActivity.this), getString(R.string.none_bluetooth_device_found)));
                }
            });
        } else
            DialogUtils.showLongToast(this, "请选择货架好与输入开始编号和结束编号！");
    }

    @Override
    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing())
            this.dialog.dismiss();
    }

    @Override
    public void initListener() {
        // The receiver is registered before checkBluetooth so that the state change caused by
        // enable() is received.
        registerBoradcastReceiver();
        this.checkBluetooth();
        dateStr = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-" + DateUtils.getCurrentDayOfMonth();
        printTime.setText(dateStr);
        this.codePreview.setText(DateUtils.getCurrentDayOfMonth() + "001");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled device pick leaves the current connection alone.
                if (resultCode == RESULT_OK) {
                    // Closes the old port, builds a new manager in the same slot for the chosen
                    // address, and then queues the connection.
                    closePort();
                    String address = data.getStringExtra("address");
                    new DeviceConnFactoryManager.Build().setId(bluetoothId).setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH).setMacAddress(address).build();
                    connectDevice();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pickup_code_print;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetWorkResult(String path, String msg, JSONObject data) {

    }

    @Override
    public void onDataProcessed(JSONObject data, String msg, boolean code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateChangeReceiver);
    }

    /**
     * Replaces any showing loading dialog with a new full-screen one. Back and outside touches
     * cannot cancel it, so only dismiss() closes it.
     */
    public Dialog showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * These static helpers take the activity explicitly and return or act on its private state.
     */
    public static int getBluetoothId(PickupCodePrintActivity mainActivity) {
        return mainActivity.bluetoothId;
    }

    public static String getPreviewStr(PickupCodePrintActivity mainActivity) {
        return mainActivity.previewStr;
    }

    /**
     * Like the other toast-context helpers, this returns the base class's context field.
     */
    public static Context getExceptionToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }

    public static BluetoothAdapter getBluetoothAdapter(PickupCodePrintActivity mainActivity) {
        return mainActivity.mBluetoothAdapter;
    }

    /**
     * Queues another open of the port at the same slot.
     */
    public static void reconnectDevice(PickupCodePrintActivity mainActivity) {
        mainActivity.connectDevice();
    }

    public static String getDateStr(PickupCodePrintActivity mainActivity) {
        return mainActivity.dateStr;
    }

    public static Context getFailThreadToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getNotFoundToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getDisconnectToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getConnectingToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }

    private void registerBoradcastReceiver() {
        // These three actions must match the cases handled in stateChangeReceiver.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED); //监视蓝牙设备与APP连接的状态
        filter.addAction("action_connect_state");
        registerReceiver(stateChangeReceiver, filter);
    }

    public static void setBluetoothStatus(PickupCodePrintActivity mainActivity, BluetoothStatus bluetoothStatus) {
        mainActivity.bluetoothStatus(bluetoothStatus);
    }

    public static Context getConnectedToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getConnectFailToastContext(PickupCodePrintActivity mainActivity) {
        return mainActivity.context;
    }
}
