/*
 * Binding returns the one stub created with the service. Each print call on it runs printReceipt,
 * which records the JSON, parses it, checks the printer, then queues the byte building and
 * sending. Every failure path only logs and returns, so the caller never gets a result back. The
 * printer is looked up once per call, before queuing.
 */
package com.belviria.feiyu.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.bluetooth.DeviceConnFactoryManager;
import com.belviria.feiyu.bluetooth.PrintContent;
import com.belviria.feiyu.bluetooth.ThreadPool;
import com.belviria.feiyu.utils.ParseUtils;

import java.util.Vector;

/**
 * Local receipt-printing service. Screens start it and bind to it; its IBackService binder takes
 * a pick-up receipt as AcceptServiceBean JSON and sends it to the Bluetooth printer in slot 0 of
 * DeviceConnFactoryManager. When no printer is connected the failure is logged.
 */
public class VoiceService extends Service {

    private static final String TAG = "VoiceService";

    /**
     * JSON of the last print job received, whether or not it could be printed.
     */
    public static volatile String lastPrintedJson;

    /**
     * Created once per service instance, so every bound client gets the same binder.
     */
    private final IBackService.Stub mBinder = new IBackService.Stub() {
        @Override
        public void print(String json) {
            printReceipt(json);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after its process is killed. The intent and
        // startId are not used.
        return START_STICKY;
    }

    private void printReceipt(String json) {
        lastPrintedJson = json;
        if (TextUtils.isEmpty(json)) {
            Log.e(TAG, "print: empty receipt");
            return;
        }
        final AcceptServiceBean bean = ParseUtils.parseJsonObject(json, AcceptServiceBean.class);
        if (bean == null || bean.getData() == null) {
            Log.e(TAG, "print: receipt JSON could not be parsed: " + json);
            return;
        }
        // Only slot 0 is used, and the manager array must be non-empty or this indexing throws.
        final DeviceConnFactoryManager printer = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0];
        if (printer == null || !printer.getConnState()) {
            Log.e(TAG, "print: no Bluetooth printer connected");
            return;
        }
        // Building and sending run on the serial print queue, so the caller's thread is not held
        // up and receipts come out in order.
        ThreadPool.getInstantiation().addSerialTask(() -> {
            Vector<Byte> data = PrintContent.getReceipt(bean);
            // A null or empty byte vector counts as a failure and nothing is sent.
            if (data == null || data.isEmpty()) {
                Log.e(TAG, "print: receipt produced no printer data");
                return;
            }
            printer.sendDataImmediately(data);
        });
    }
}
