/*
 * Background service that starts BootstartService, sets up a Baidu LocationClient with an
 * AppLocationListener, and then either waits for connectivity or starts locating. Location results
 * come back through handler as message 1101. saveDate writes each field through CommonFunction and
 * stops the service. onDestroy then stops the client, cancels any timer and drops foreground
 * state. When the device is offline at creation, a Timer polls every 30 seconds and starts the
 * client on the first poll that sees a connection. downloadFile saves an image to external storage
 * and calls stopSelf once both success flags are set.
 */
package com.belviria.feiyu.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.utils.GPSUtil;
import com.belviria.feiyu.utils.NetUtils;
import com.belviria.feiyu.utils.NotificationUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertisingService extends Service {

    private static final String TAG = "AdvertisingService";

    private String imgUrl = "http://image.tianjimedia.com/uploadImages/2015/209/42/6H182F668EP9.jpg";

    /**
     * Used as both the first delay and the repeat period of the reconnect Timer, in milliseconds:
     * 30000 ms is 30 s, the same as the location scan span set in initLocationService.
     */
    private static final int DELAY_TIME = 30000;

    /**
     * Set to this in onCreate. The NetUtils, GPSUtil, NotificationUtil and CommonFunction calls
     * here all take it, so none of them may run before onCreate.
     */
    private Context mContext;

    /**
     * Built in initLocationService. start() is called from doCheckNetWork or from its timer task,
     * and stop() from onDestroy.
     */
    private LocationClient mLocationClient;
    // 用于状态栏提醒
    private NotificationUtil mNotificationUtil;

    /**
     * Created only when doCheckNetWork finds no connection and stays null otherwise, which is why
     * onDestroy checks it before cancelling.
     */
    private Timer mTimer;

    /**
     * islocSuc is set by saveDate and isdownSuc by a successful download. downloadFile stops the
     * service only when both are true, while saveDate stops it whatever isdownSuc holds.
     */
    private boolean islocSuc;
    private boolean isdownSuc;

    public AdvertisingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;

        // BootstartService is started first, every time this service is created.
        startService(new Intent(this, BootstartService.class));

        mNotificationUtil = new NotificationUtil(mContext);
        // The client must exist and have its listener registered before doCheckNetWork, because
        // that call may start it at once.
        initLocationService();

        doCheckNetWork();
    }

    /**
     * Registered with mLocationClient in initLocationService; it posts every result and failure
     * code to handler.
     */
    private AppLocationListener mLocationListener;

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        // Clears foreground state and removes its notification; this does nothing if the service
        // was never made foreground.
        stopForeground(true);
        super.onDestroy();
    }


    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * service, the main thread. Messages from the timer thread and from AppLocationListener are
     * handled there. Codes 63 and 68 are only logged, 1100 reruns the network check, and 1101
     * carries the location bundle.
     */
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 定位网络异常
                case 63:
                    Log.e(TAG, "网络异常！请检查您的网络连接。");
                    break;
                // 离线定位时网络连接失败
                case 68:
                    Log.e(TAG, "网络连接失败，请将网络关闭再重新打开试试！");
                    break;
                // 重新检查网络
                case 1100:
                    Log.e(TAG, "CHECK_NETWORK_CONNECT");
                    doCheckNetWork();
                    break;
                // 定位信息获取成功
                case 1101:
                    Log.e(TAG, "更新LBS信息成功！");
                    saveDate(msg);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void doCheckNetWork() {
        // Offline: poll instead of starting the client. Online: start the client only if GPS is
        // on. Otherwise only a GPS notification is posted, so this call leads to no fix and no
        // stopSelf.
        if (!NetUtils.isConnected(mContext)) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (NetUtils.isConnected(mContext)) {
                        // 网络已恢复，开始定位
                        Message msg = new Message();
                        // No case in handler matches 9999, so this message falls to the default
                        // branch and nothing happens.
                        msg.what = 9999;
                        handler.sendMessage(msg);
                        // Runs on the Timer's own thread, not on the main thread.
                        mLocationClient.start();
                        // Stops further polls; the task that is running now finishes normally.
                        mTimer.cancel();
                    }
                }
            }, DELAY_TIME, DELAY_TIME);
        } else {
            if (!GPSUtil.isOPen(mContext)) {
                mNotificationUtil.sendGPSNotification();
            } else {
                mLocationClient.start();
            }
        }
    }

    private void initLocationService() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationListener = new AppLocationListener(handler);
        mLocationClient.registerLocationListener(mLocationListener);
        // GPS is allowed, coordinates come as bd09ll, and address fields are requested so
        // province, city and district are filled. High-accuracy mode is used, and a 30 000 ms scan
        // span keeps the client reporting every 30 s until it is stopped.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); //返回的定位结果是百度经纬度
        option.setIsNeedAddress(true);// 需要地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(30 * 1000);// 扫描间隔时间30秒
        option.setAddrType("all");// 返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
    }

    /**
     * SD卡是否可用
     */
    private boolean isSDCARDMounted() {
        // Returns true only for MEDIA_MOUNTED; a read-only mount and every other state return
        // false.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }


    /**
     * Reads the keys written by AppLocationListener.sendMsg. The spellings latitute and longitute
     * must match on both sides, or null is saved. Each value is stored as the string received.
     */
    private void saveDate(Message msg){
        Log.e(TAG, "latitute---" + msg.getData().getString("latitute") +
                "----------longitute---" + msg.getData().getString("longitute") +
                "----------city---" + msg.getData().getString("city") +
                "----------address" + msg.getData().getString("address"));

        // 保存经纬度
        CommonFunction.saveLocLat(mContext,
                msg.getData().getString("latitute"));
        CommonFunction.saveLocLon(mContext,
                msg.getData().getString("longitute"));
        // 保存省
        CommonFunction.saveLocProvince(mContext,
                msg.getData().getString("province"));
        // 保存市
        CommonFunction.saveLocCity(mContext,
                msg.getData().getString("city"));
        // 保存区县
        CommonFunction.saveLocDistrict(mContext,
                msg.getData().getString("district"));
        // 保存详细地址信息
        CommonFunction.saveLocAddress(mContext,
                msg.getData().getString("address"));
        // Stopping here ends the service after the first successful fix, and onDestroy then stops
        // the client. Despite the 30 s scan span, each start of the service therefore saves one
        // location.
        islocSuc = true;
        stopSelf();
    }

    /**
     * Downloads url into <external storage>/com.belviria.feiyu/Advertising/cj_prestrain_ad.jpg. It
     * returns quietly when external storage is not mounted. Only onSuccess is handled, so a failed
     * download never sets isdownSuc.
     */
    public void downloadFile(String url) {
        if (!isSDCARDMounted())
            return;
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "com.belviria.feiyu"
                + File.separator +
                "Advertising" + File.separator;
        // Tagging the request with this service lets OkGo find or cancel it by that tag.
        GetRequest<File> request = OkGo.<File>get(url)
                .tag(this);

        request.execute(new FileCallback(path, "cj_prestrain_ad.jpg") {
            @Override
            public void onSuccess(Response<File> response) {
                // Logs the absolute path of the saved file, using the url as the Logger tag.
                Logger.t(url).i(response.body().getAbsolutePath());
                isdownSuc = true;
                if (islocSuc && isdownSuc) {
                    stopSelf();
                }
            }
        });
    }
}
