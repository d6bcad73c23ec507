package com.belviria.feiyu.base;

import android.app.Application;
import android.content.Intent;

import com.belviria.feiyu.BuildConfig;
import com.belviria.feiyu.cache.SPUtil;
import com.belviria.feiyu.service.AdvertisingService;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import update.UpdateAppUtils;

/**
 * The app's Application. Third-party SDKs start in initSdk, which runs only once the user has
 * accepted the privacy terms: from the splash screen on acceptance, or here at start-up when the
 * acceptance is already stored.
 */
public class MyApplication extends Application {

    /**
     * Key of the stored privacy acceptance; the splash screen writes it under the same name.
     */
    private static final String SP_PRIVACY = "sp_privacy";

    /**
     * iFlytek speech app id; the real id of the app's speech account goes here.
     */
    private static final String IFLYTEK_APPID = "YOUR_IFLYTEK_APPID";

    private static MyApplication instance;

    private boolean sdkStarted;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        // Only tracks the foreground screen for the update dialog; sends nothing.
        UpdateAppUtils.init(this);
        if ((boolean) SPUtil.get(this, SP_PRIVACY, false)) {
            initSdk();
        }
    }

    /**
     * Starts the SDKs the app uses; later calls do nothing.
     */
    public synchronized void initSdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("feiyu")
                .build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.DEBUG || BuildConfig.LOG_DEBUG;
            }
        });
        // Speech synthesis and dictation (voice prompts, spoken amounts).
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=" + IFLYTEK_APPID);
        // The located city is signed into every request and fills the real-name address.
        startService(new Intent(this, AdvertisingService.class));
    }
}
