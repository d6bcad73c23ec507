/*
 * Shows three PostExpressageFragment pages in a ViewPager with matching tabs, and manages a
 * Bluetooth printer connection held in slot bluetoothId of the static DeviceConnFactoryManager
 * array. Startup registers stateChangeReceiver, then checkBluetooth() either asks the adapter to
 * turn on or reconnects to a saved address. After that, adapter and connection broadcasts drive
 * the title icon through bluetoothStatus() and show toasts. A device picked in BluetoothDeviceList
 * returns through onActivityResult, which closes the old port, builds a manager for the chosen MAC
 * address and queues openPort via connectDevice(). The receiver is unregistered in onDestroy().
 */
package com.belviria.feiyu.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gprinter.command.FactoryCommand;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.MyFrageStatePagerAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.base.BluetoothStatus;
import com.belviria.feiyu.bluetooth.BluetoothDeviceList;
import com.belviria.feiyu.bluetooth.DeviceConnFactoryManager;
import com.belviria.feiyu.bluetooth.PrinterCommand;
import com.belviria.feiyu.bluetooth.ThreadPool;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.ui.home.fragment.PostExpressageFragment;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PostExpressageListActivity extends BaseActivity {

    @BindView(R.id.tab_0)
    public MyTextView tab0;
    @BindView(R.id.tab_1)
    public MyTextView tab1;
    @BindView(R.id.tab_2)
    public MyTextView tab2;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    private MyFrageStatePagerAdapter adapter;
    @BindView(R.id.act_img_main_right)
    public ImageView icImg;

    /**
     * List order fixes the tab mapping: positions 0, 1 and 2 belong to tab0, tab1 and tab2 in both
     * changeView() and onPageSelected().
     */
    public List<Fragment> fragments;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Index into DeviceConnFactoryManager.getDeviceConnFactoryManagers(); every lookup, the
     * manager built in onActivityResult and the id test on disconnect broadcasts all use this one
     * slot, 0.
     */
    private int bluetoothId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_expressage_list;
    }

    @Override
    public void initView2() {
        hideTitleView();
    }

    @Override
    public void initListener() {
        // The receiver is registered before checkBluetooth() so that the state-change broadcast
        // following mBluetoothAdapter.enable() reaches it and starts the reconnect.
        registerBoradcastReceiver();
        checkBluetooth();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the tab for the page reached by swipe or by changeView(); a position
                // outside 0..2 leaves the colors as they are.
                switch (position) {
                    case 0:
                        resetTextView(tab0);
                        break;
                    case 1:
                        resetTextView(tab1);
                        break;
                    case 2:
                        resetTextView(tab2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData2() {
        fragments = new ArrayList<>();
        // The three fragments differ only by the int passed to newInstance (1, 3, 9); the list
        // index is the page position.
        fragments.add(PostExpressageFragment.newInstance(1));
        fragments.add(PostExpressageFragment.newInstance(3));
        fragments.add(PostExpressageFragment.newInstance(9));
        adapter = new MyFrageStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 4 keeps every page alive once created instead of recreating
        // off-screen ones.
        viewpager.setOffscreenPageLimit(4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled, which is the code used when the Bluetooth
        // icon opens BluetoothDeviceList; cancels and other codes do nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) {
                    // 点击列表返回
                    //关闭连接
                    closeport();
                    // The chosen MAC address arrives as the "address" extra. The old port is
                    // closed first so slot bluetoothId can be rebuilt for it. The value returned
                    // by build() is not kept: connectDevice() reads the manager back from the
                    // static array by bluetoothId.
                    String address = data.getStringExtra("address");
                    //初始化话DeviceConnFactoryManager
                    new DeviceConnFactoryManager.Build()
                            .setId(bluetoothId)
                            //设置连接方式
                            .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                            //设置连接的蓝牙mac地址
                            .setMacAddress(address)
                            .build();
                    //打开端口
                    connectDevice();
                }
                break;
        }
    }

    @Override
    public void onDataProcessed(JSONObject json, String type, boolean isSuccess) {

    }

    @Override
    public void onNetWorkResult(String tag, String result, JSONObject jsonObject) {

    }

    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.act_img_main_right, R.id.act_title_left,R.id.add_post_express})
    public void onViewClicked(View view) {
        // Tab clicks only change the page; onPageSelected() then recolors the tab, so a click and
        // a swipe end in the same state.
        switch (view.getId()) {
            case R.id.tab_0:
                changeView(0);
                break;
            case R.id.tab_1:
                changeView(1);
                break;
            case R.id.tab_2:
                changeView(2);
                break;
            case R.id.act_img_main_right:
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, BluetoothDeviceList.class), 1);
                break;
            case R.id.act_title_left:
                finish();
                break;
            case R.id.add_post_express:
                UIController.toAddPostExpressageActivity(this.context);
                break;
        }
    }

    /**
     * 改变主页
     *
     * @param position page
     */
    private void changeView(int position) {
        viewpager.setCurrentItem(position, true);
    }

    /**
     * 设置底部tab
     *
     * @param view tab textView
     */
    private void resetTextView(View view) {
        // All three tabs are reset to black first, so only the selected one ends up red; view must
        // be one of the tabs and a TextView for the cast.
        tab0.setTextColor(ContextCompat.getColor(this, R.color.black));
        tab1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tab2.setTextColor(ContextCompat.getColor(this, R.color.black));
        ((TextView) view).setTextColor(ContextCompat.getColor(this, R.color.red));
    }

    /**
     * Check the bluetooth
     */
    private void checkBluetooth() {
        // Check to see if the Bluetooth classic feature is available.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, and then nothing is shown or
        // connected.
        if (null != mBluetoothAdapter) {
            if (!mBluetoothAdapter.isEnabled()) {
                bluetoothStatus(BluetoothStatus.UNOPENED);
                // enable() only requests the change; the connection attempt waits for
                // ACTION_STATE_CHANGED in stateChangeReceiver.
                mBluetoothAdapter.enable();
            } else {
                bluetoothStatus(BluetoothStatus.OPENED);
                // Reconnecting needs a saved address under the key expressBluetoothAddress. With
                // none saved, or with no manager in the slot yet, only the icon is updated.
                String address = CommonFunction.getBluetoothAddress(this, "expressBluetoothAddress");
                if (address != null && !address.isEmpty()) {
                    //蓝牙已打开，连接打印机
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId] != null) {
                        // A manager that is already connected is only asked for printer status;
                        // otherwise its port is reopened through connectDevice().
                        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getConnState())
                            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getPrinterStatus();
                        else
                            connectDevice();
                    }
                }
            }
        }
    }

    /**
     * 更新蓝牙图标状态
     *
     * @param status 状态
     */
    private void bluetoothStatus(BluetoothStatus status) {
        // Maps each connection state to a title icon: disabled, enabled or connected.
        switch (status) {
            case UNOPENED:
                icImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_disabled_24));
                break;
            case OPENED:
                icImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_24));
                break;
            case CONNECTED:
                icImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_searching_24));
                break;
        }
    }


    private void registerBoradcastReceiver() {
        // One receiver covers adapter on/off, adapter connection changes and the
        // action_connect_state broadcast, which carries "state" and "id" extras.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("action_connect_state");
        registerReceiver(stateChangeReceiver, filter);
    }

    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    Log.e("xxxxxxxxxxxx", "蓝牙状态已变更");
                    // mBluetoothAdapter is the adapter fetched in checkBluetooth(). Turning on
                    // reconnects to the saved printer, and turning off shows the disabled icon.
                    if (mBluetoothAdapter.isEnabled()) {
                        bluetoothStatus(BluetoothStatus.OPENED);
                        //蓝牙已打开，连接打印机
                        String address = CommonFunction.getBluetoothAddress(PostExpressageListActivity.this, "expressBluetoothAddress");
                        if (address != null && !address.isEmpty()) {
                            // As in checkBluetooth(), the manager in the slot is checked for
                            // null before connectDevice() indexes it.
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId] != null)
                                connectDevice();
                        }
                    } else {
                        bluetoothStatus(BluetoothStatus.UNOPENED);
                    }
                    break;
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    Log.e("xxxxxxxxxxxx", "蓝牙连接设备状态已变更");
                    break;
                case "action_connect_state":
                    int state = intent.getIntExtra("state", -1);
                    // id defaults to -1, so a broadcast without it never passes the slot test on
                    // disconnect.
                    int id = intent.getIntExtra("id", -1);
                    switch (state) {
                        case DeviceConnFactoryManager.CONN_STATE_DISCONNECT:
                            // Only the disconnect toast is limited to this activity's slot; the
                            // other states show a toast for any id.
                            if (bluetoothId == id) {
                                DialogUtils.showLongToast(PostExpressageListActivity.this.context, getString(R.string.str_conn_state_disconnect));
                            }
                            Log.e("*x********x*", "断开连接");
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTING:
                            Log.e("*x********x*", "连接中");
                            DialogUtils.showLongToast(PostExpressageListActivity.this.context, getString(R.string.str_conn_state_connecting));
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTED:
                            Log.e("*x********x*", "已连接");
                            bluetoothStatus(BluetoothStatus.CONNECTED);
                            DialogUtils.showLongToast(PostExpressageListActivity.this.context, getString(R.string.str_conn_state_connected));
                            // Once connected, a printer that is not already in TSC command mode is
                            // switched to it by sending the mode-change bytes at once.
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].getCurrentPrinterCommand() != PrinterCommand.TSC) {
                                byte[] format = FactoryCommand.changPrinterMode(FactoryCommand.printerMode.TSC);
                                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].sendByteDataImmediately(format);
                            }
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_FAILED:
                            Log.e("*x********x*", "连接失败");
                            // A failed attempt or an abnormal drop puts the icon back to plain
                            // enabled, because the adapter itself is still on.
                            bluetoothStatus(BluetoothStatus.OPENED);
                            DialogUtils.showLongToast(PostExpressageListActivity.this.context, getString(R.string.str_conn_fail));
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_ABNORMAL_DISCONNECT:
                            DialogUtils.showLongToast(PostExpressageListActivity.this.context, getString(R.string.str_conn_state_disconnect));
                            Log.e("*x********x*", "异常断开连接");
                            bluetoothStatus(BluetoothStatus.OPENED);
                            break;
                    }
                    break;
            }
        }
    };

    private ThreadPool threadPool;

    /**
     * connect device
     */
    private void connectDevice() {
        // openPort runs in a task given to the ThreadPool instance rather than on the calling
        // thread. The slot's manager is looked up only when the task runs, and openPort receives
        // the key string, not an address.
        threadPool = ThreadPool.getInstantiation();
        threadPool.addSerialTask(new Runnable() {
            @Override
            public void run() {
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId]
                        .openPort("expressBluetoothAddress");
            }
        });
    }

    /**
     * close port
     */
    private void closeport() {
        // Runs only when the slot has a manager with an open port. The reader is cancelled before
        // the port closes, and mPort is set to null so a second call skips this block.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].mPort != null) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].reader.cancel();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[bluetoothId].mPort = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done by registerBoradcastReceiver() in initListener().
        unregisterReceiver(stateChangeReceiver);
    }
}
