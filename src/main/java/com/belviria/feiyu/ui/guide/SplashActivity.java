/*
 * Splash screen that decides between the privacy dialog and the main screen. initListener reads a
 * stored acceptance flag. If it is set, MainActivity opens at once. If not, a dialog with two
 * clickable links is shown: exit stores the refusal and closes the activity, and enter stores the
 * acceptance, initialises the SDK and opens MainActivity. mHandler turns delayed messages into
 * goHome, or first shows a saved advertising image. The jump button and the back key clear pending
 * messages so that no delayed message opens the main screen later.
 */
package com.belviria.feiyu.ui.guide;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.base.MobileConstants;
import com.belviria.feiyu.base.MyApplication;
import com.belviria.feiyu.cache.SPUtil;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.GlideImgLoader;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.PrivacyDialog;

import java.io.File;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Set by init from the "isFirstIn" preference.
     */
    public boolean isFirstIn = false;
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_ADVERTISING = 1002;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * Delay in milliseconds, 3 seconds, before the GO_HOME or GO_GUIDE message posted by init.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;
    private ImageView splash;
    private TextView jump;

    /**
     * Keys for values stored through SPUtil; SP_PRIVACY holds whether the privacy terms were
     * accepted.
     */
    private String SP_PRIVACY = "sp_privacy", SP_VERSION_CODE = "sp_version_code";
    /**
     * Copy of the stored acceptance flag, taken in initListener.
     */
    private boolean isCheckPrivacy = false;
    /**
     * Address opened by the agreement link; the privacy link builds its address from it too.
     */
    private String registrationUrl = "https://service.example/CourierAgreement";

    /**
     * Closes the splash after starting MainActivity.
     */
    private void goHome() {
        UIController.toOtherActivity(this, MainActivity.class);
        finish();
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                // GO_GUIDE leads to the same place as GO_HOME.
                case GO_GUIDE:
                    goHome();
                    break;
                // If the advertising file exists it is shown with the jump button visible and the
                // main screen follows after 5 seconds; otherwise the main screen follows after 1
                // second.
                case GO_ADVERTISING:
                    File file = new File(MobileConstants.ADVERTISINGFILE);
                    if (file.exists()) {
                        GlideImgLoader.showAdverting(SplashActivity.this, splash, file);
                        mHandler.sendEmptyMessageDelayed(GO_HOME, 5000);
                        jump.setVisibility(View.VISIBLE);
                    } else {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, 1000);
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initView2() {
        hideTopView();
    }

    //初始化
    private void init() {
        // 读取SharedPreferences中需要的数据
        SharedPreferences preferences = SharedPreferencesUtils.getSharedPreferences(SplashActivity.this, SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用false作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", false);
        // A stored true sends GO_HOME after 3 seconds. Otherwise true is written first,
        // synchronously with commit, so the next launch takes the first branch, and GO_GUIDE is
        // posted with the same delay.
        if (isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstIn", true);
            editor.commit();
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }


    @Override
    public void initListener() {
        jump.setOnClickListener(v -> {
            // Pending messages are removed so a delayed GO_HOME does not call goHome a second time
            // after the tap.
            mHandler.removeCallbacksAndMessages(null);
            goHome();
        });

        // Reads and keeps the stored flag, false if never written. Until the user accepts, the
        // dialog is shown; after that the splash goes straight to the main screen without waiting
        // for any delayed message.
        if (!(isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false))) {
            showPrivacy();
        } else {
            goHome();
        }
    }

    @Override
    public void onDataProcessed(JSONObject js, String method, boolean isCache) {

    }

    @Override
    public void onNetWorkResult(String type, String result, JSONObject js) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    public void initData2() {
        // The handler and initListener use these two views.
        splash = findViewById(R.id.splash);
        jump = findViewById(R.id.jump);
    }

    /**
     * 显示对话框
     */
    private void showPrivacy() {
        PrivacyDialog mDialog = new PrivacyDialog(this);
        TextView mTvTips = mDialog.findViewById(R.id.tv_privacy_tips);
        TextView mBtnExit = mDialog.findViewById(R.id.btn_exit);
        TextView mBtnEnter = mDialog.findViewById(R.id.btn_enter);
        mDialog.show();
        String tips = getResources().getString(R.string.privacy_tips);
        String tipsKey1 = getResources().getString(R.string.privacy_tips_key1);
        String tipsKey2 = getResources().getString(R.string.privacy_tips_key2);
        // Both keys must occur in tips: indexOf returns -1 otherwise, and setSpan rejects a
        // negative start. For example, with tips "Read A and B" and key "A", the span covers 5 to
        // 6.
        int startIndex1 = tips.indexOf(tipsKey1);
        int startIndex2 = tips.indexOf(tipsKey2);
        SpannableString spannableString = new SpannableString(tips);
        //设置不同字体和大小
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), startIndex1, startIndex1 + tipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), startIndex2, startIndex2 + tipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), startIndex1, startIndex1 + tipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), startIndex2, startIndex2 + tipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the first key opens the agreement page in a web view; an empty address shows a
        // toast instead.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (TextUtils.isEmpty(registrationUrl)) {
                    DialogUtils.showShortToast(SplashActivity.this, "用户协议获取失败");
                    return;
                }
                UIController.toWebViewActivity(SplashActivity.this, "用户协议", registrationUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex1, startIndex1 + tipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the second key opens the privacy page in the same way.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (TextUtils.isEmpty(registrationUrl)) {
                    DialogUtils.showShortToast(SplashActivity.this, "隐私政策获取失败");
                    return;
                }
                UIController.toWebViewActivity(SplashActivity.this, "隐私政策", registrationUrl + 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex2, startIndex2 + tipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight color leaves no colored background when a link is tapped.
        mTvTips.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可点击
        mTvTips.setText(spannableString);

        //调整dialog的宽度
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, e.g. 1080 px gives 864 px.
        lp.width = (int) (d.getWidth() * 0.8);
        mDialog.getWindow().setAttributes(lp);

        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Storing false means the dialog appears again on the next launch; finish closes
                // the app's splash.
                SPUtil.put(SplashActivity.this, SP_PRIVACY, false);
                finish();
            }
        });
        mBtnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored before the SDK is initialised, and the dialog is dismissed
                // before leaving the splash.
                SPUtil.put(SplashActivity.this, SP_PRIVACY, true);
                Toast.makeText(SplashActivity.this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
                MyApplication.getInstance().initSdk();
                mDialog.dismiss();
                goHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clearing pending messages stops a delayed GO_HOME from opening the main screen after the
        // splash has been closed.
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }

}
