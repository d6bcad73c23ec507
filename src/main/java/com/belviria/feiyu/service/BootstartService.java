/*
 * Does nothing except log each start request and return START_STICKY. onBind returns null, so
 * binding attempts get no interface.
 */
package com.belviria.feiyu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Small keep-alive service started by AdvertisingService each time that service is created. It
 * asks the system to restart it if its process is killed (START_STICKY) and starts no other work;
 * it cannot be bound.
 */
public class BootstartService extends Service {

    private static final String TAG = "BootstartService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand startId=" + startId);
        // After the process is killed, the system may recreate the service and call this again
        // with a null intent, which this method never reads.
        return START_STICKY;
    }
}
