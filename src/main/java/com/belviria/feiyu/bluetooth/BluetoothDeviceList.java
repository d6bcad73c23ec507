package com.belviria.feiyu.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.belviria.feiyu.R;
import com.belviria.feiyu.databinding.DialogBluetoothListBinding;
import com.belviria.feiyu.utils.DialogUtils;

import java.util.Set;

/**
 * Dialog-style printer picker: lists the paired Bluetooth devices and, after "scan", the devices
 * found nearby, each as "name\nMAC". A tap returns RESULT_OK with the MAC in the extra
 * {@link #EXTRA_DEVICE_ADDRESS}.
 */
@SuppressLint("MissingPermission")
public class BluetoothDeviceList extends AppCompatActivity {

    private static final String TAG = "BluetoothDeviceList";

    /** Result extra: the MAC address of the chosen device. */
    public static final String EXTRA_DEVICE_ADDRESS = "address";

    private DialogBluetoothListBinding binding;
    private BluetoothAdapter bluetoothAdapter;
    private ArrayAdapter<String> devicesAdapter;
    private boolean receiverRegistered;

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    addDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                showScanning(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBluetoothListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("选择打印机");
        // Backing out without a pick leaves the caller's connection alone.
        setResult(RESULT_CANCELED);

        devicesAdapter = new ArrayAdapter<>(this, R.layout.bluetooth_device_name_item);
        binding.lvPairedDevices.setAdapter(devicesAdapter);
        binding.lvPairedDevices.setOnItemClickListener(this::onDeviceClick);
        binding.btBluetoothScan.setOnClickListener(v -> startScan());

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            DialogUtils.showLongToast(this, getString(R.string.none_bluetooth_device_found));
            binding.btBluetoothScan.setEnabled(false);
            return;
        }
        listPairedDevices();
    }

    /** Fills the list with the paired devices. */
    private void listPairedDevices() {
        devicesAdapter.clear();
        try {
            Set<BluetoothDevice> bonded = bluetoothAdapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    addDevice(device);
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no permission to list paired devices", e);
        }
        if (devicesAdapter.isEmpty()) {
            DialogUtils.showShortToast(this, "没有已配对的设备，请搜索设备");
        }
    }

    /** Adds a device as "name\nMAC" unless its address is listed already. */
    private void addDevice(BluetoothDevice device) {
        String address = device.getAddress();
        if (address == null) {
            return;
        }
        for (int i = 0; i < devicesAdapter.getCount(); i++) {
            if (address.equals(addressOf(devicesAdapter.getItem(i)))) {
                return;
            }
        }
        String name = device.getName();
        if (name == null || name.isEmpty()) {
            name = "未知设备";
        }
        devicesAdapter.add(name + "\n" + address);
    }

    /** Starts discovery; found devices are appended to the list. */
    private void startScan() {
        if (bluetoothAdapter == null) {
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(discoveryReceiver, filter);
            receiverRegistered = true;
        }
        try {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            if (bluetoothAdapter.startDiscovery()) {
                showScanning(true);
            } else {
                DialogUtils.showShortToast(this, "无法搜索设备，请确认蓝牙已打开");
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no permission to scan", e);
            DialogUtils.showShortToast(this, "没有搜索蓝牙设备的权限");
        }
    }

    private void showScanning(boolean scanning) {
        binding.btBluetoothScan.setEnabled(!scanning);
        binding.btBluetoothScan.setText(scanning ? "搜索中…" : "搜索设备");
    }

    private void onDeviceClick(AdapterView<?> parent, View view, int position, long id) {
        String address = addressOf(devicesAdapter.getItem(position));
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        cancelDiscovery();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** The MAC of a "name\nMAC" row. */
    private static String addressOf(String item) {
        if (item == null) {
            return null;
        }
        int nl = item.lastIndexOf('\n');
        return nl < 0 ? item : item.substring(nl + 1);
    }

    private void cancelDiscovery() {
        try {
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no permission to stop the scan", e);
        }
    }

    @Override
    protected void onDestroy() {
        cancelDiscovery();
        if (receiverRegistered) {
            unregisterReceiver(discoveryReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }
}
