// Stand-in for the Baidu location SDK, not the real SDK: reports Android's last known location (LocationManager) as a BDLocation.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Location client. After start() it reads the newest last known location of the providers the
 * option allows (GPS when asked for, network, then passive), fills in the address through Geocoder when
 * the option asks for it, and reports the result to every registered listener on the main
 * thread. With a scanSpan of at least 1000 ms the report repeats until stop(). When no fix is
 * available (no permission, no provider, nothing known yet) the report has type
 * BDLocation.TypeNoLocation. Coordinates are those Android reports (WGS84); the option's
 * coordinate type is not applied.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";
    private static final int MIN_SCAN_SPAN = 1000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private HandlerThread worker;
    private Handler workerHandler;
    private volatile boolean started;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = new LocationClientOption(option);
    }

    /**
     * Starts locating; may be called from any thread. A second call while started does nothing.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        worker = new HandlerThread(TAG);
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        workerHandler.post(locateTask);
    }

    /**
     * Stops locating; results still queued are dropped.
     */
    public synchronized void stop() {
        started = false;
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
        if (worker != null) {
            worker.quit();
            worker = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            locateOnce();
            synchronized (LocationClient.this) {
                int span = option.getScanSpan();
                if (started && workerHandler != null && span >= MIN_SCAN_SPAN) {
                    workerHandler.postDelayed(this, span);
                }
            }
        }
    };

    private void locateOnce() {
        final BDLocation result = buildLocation();
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            List<BDLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (BDLocationListener l : copy) {
                l.onReceiveLocation(result);
            }
        });
    }

    private BDLocation buildLocation() {
        BDLocation bd = new BDLocation();
        bd.setTime(formatTime(System.currentTimeMillis()));
        Location fix = lastKnownLocation();
        if (fix == null) {
            bd.setLocType(BDLocation.TypeNoLocation);
            return bd;
        }
        bd.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        bd.setLatitude(fix.getLatitude());
        bd.setLongitude(fix.getLongitude());
        bd.setTime(formatTime(fix.getTime()));
        if (fix.hasAccuracy()) {
            bd.setRadius(fix.getAccuracy());
        }
        if (fix.hasSpeed()) {
            // Android gives m/s; the result carries km/h.
            bd.setSpeed(fix.getSpeed() * 3.6f);
        }
        Bundle extras = fix.getExtras();
        if (extras != null) {
            bd.setSatelliteNumber(extras.getInt("satellites", 0));
        }
        if (option.isNeedAddress()) {
            fillAddress(bd);
        }
        return bd;
    }

    private Location lastKnownLocation() {
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = fine || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!coarse) {
            Log.w(TAG, "no location permission");
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (fine && option.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location best = null;
        for (String provider : providers) {
            Location l;
            try {
                // Only cached fixes are read, and no new position is ever requested. Baidu's SDK
                // asks its location service for a fresh position on each request.
                l = lm.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    private void fillAddress(BDLocation bd) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(bd.getLatitude(), bd.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return;
            }
            Address a = list.get(0);
            bd.setProvince(a.getAdminArea());
            bd.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
            bd.setDistrict(a.getSubLocality());
            if (a.getMaxAddressLineIndex() >= 0) {
                bd.setAddrStr(a.getAddressLine(0));
            }
        } catch (Exception e) {
            // No geocoder service or no network: the result keeps its coordinates only.
            Log.w(TAG, "address lookup failed: " + e);
        }
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
