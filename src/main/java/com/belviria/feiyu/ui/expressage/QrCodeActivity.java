/*
 * Scans QR codes with a ZXingView camera preview, but only after camera permission is obtained
 * through XXPermissions. The scanner is set up in initView, either from onGranted when every
 * requested permission was granted or from onActivityResult under request code 1025 once the
 * permission check passes. Until then mZXingView stays null, so onStop, onRestart and onDestroy
 * all guard on it. A successful decode vibrates and passes the text to UIController.onBack. A
 * light button toggles the flashlight and swaps its own background.
 */
package com.belviria.feiyu.ui.expressage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belviria.feiyu.R;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ScreenUtils;
import com.belviria.feiyu.utils.UIController;

import java.util.List;

public class QrCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private ZXingView mZXingView;
    /**
     * Flashlight state, starting off; it is only flipped by the light button, and the button
     * background is chosen from it.
     */
    private boolean isOpenLights = false;
    private ImageView mImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ScreenUtils.setSystemBar(this,R.color.black);
        // The title's left button just finishes the screen, with no scan result.
        findViewById(R.id.act_title_main_left).setOnClickListener(this::onBackClick);
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scanner starts only when all requested permissions were granted;
                        // otherwise a toast is shown and the preview is never set up.
                        if (all) {
                            initView();
                        } else {
                            DialogUtils.showLongToast(QrCodeActivity.this, "部分权限获取失败!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is true, the denial is permanent: the screen hands off to
                        // UIController.toYingYSet and closes itself. A plain denial only shows a
                        // toast and leaves the screen open without a scanner.
                        if (never) {
                            DialogUtils.showShortToast(QrCodeActivity.this, "没有相关权限!");
                            UIController.toYingYSet(QrCodeActivity.this);
                            finish();
                        } else {
                            DialogUtils.showLongToast(QrCodeActivity.this, "权限获取失败!");
                        }
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * May run from both onGranted and onActivityResult; each call looks up the views again and
     * replaces the delegate and click listener.
     */
    private void initView() {
        mZXingView = findViewById(R.id.vfvCameraScan);
        mImageView = findViewById(R.id.ivCameraScanLight);
        mZXingView.setDelegate(this);
        // Starts the camera preview and continuous decoding; decode results arrive through the
        // delegate set just above.
        mZXingView.startSpot();
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenLights = !isOpenLights;
                // The state is flipped first, so true here means the user just turned the light
                // on.
                if (isOpenLights) {
                    mImageView.setBackgroundResource(R.drawable.scan_flashlight_pressed);
                    mZXingView.openFlashlight();
                } else {
                    mZXingView.closeFlashlight();
                    mImageView.setBackgroundResource(R.drawable.scan_flashlight_normal);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // the scanner view only exists once the camera permission was granted
        if (mZXingView != null) {
            mZXingView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // The scanned text is the only data this screen returns to its caller.
        UIController.onBack(this, result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Restarts the camera and recognition that onStop stopped.
        if (mZXingView != null) {
            mZXingView.startSpot();
        }
    }

    @Override
    public void onStop() {
        // Paired with onRestart, which calls startSpot again, so the camera is released while the
        // screen is not visible.
        if (mZXingView != null) {
            mZXingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission is checked again here instead of being assumed, because the user may have
        // come back without granting it.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
                initView();
            } else {
                DialogUtils.showLongToast(this, "权限获取失败!");
            }
        }
    }
}
