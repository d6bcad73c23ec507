/*
 * Presents a set of options and opens a different screen for each tapped one. The first option
 * requests a Baidu OCR access token and navigates only when the asynchronous callback returns on
 * the UI thread. The camera-based options first go through an XXPermissions request. When
 * CGlobal.isBaiDuOCR is false, the Tesseract engine is prepared in initListener and ended in
 * onDestroy. onDestroy also clears isJumpOcr, so late OCR callbacks do nothing.
 */
package com.belviria.feiyu.ui.home;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.base.MobileConstants;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyLinearLayout;
import com.zl.tesseract.scanner.tess.TessDataManager;
import com.zl.tesseract.scanner.tess.TessEngine;

import java.util.List;

import org.json.JSONObject;

public class SelectStyleActivity extends BaseActivity {
    /**
     * Cleared in onDestroy. Both OCR token callbacks return early when it is false, so a reply
     * that arrives after the screen is gone neither touches views nor opens another activity.
     */
    private boolean isJumpOcr = true;

    @BindView(R.id.style_one)
    public MyLinearLayout mOcrBtn;
    @BindView(R.id.select_ll_up)
    public LinearLayout selectLlUp;
    @BindView(R.id.select_ll_join)
    public LinearLayout selectLlJoin;
    /**
     * Picks the destination after a successful OCR token: 0 opens OcrPutInActivity and any other
     * value opens TakePhotoDiscernActivity.
     */
    private int goType;
    private boolean isSave;


    /**
     * Requests the OCR access token asynchronously, so nothing opens when this method returns,
     * only inside the callback. Both outcomes switch to the UI thread with runOnUiThread because
     * they touch views and start activities.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                runOnUiThread(() -> {
                    if (!isJumpOcr) {
                        return;
                    }
                    // 调用成功，返回AccessToken对象
                    mOcrBtn.setTouch(true);
                    MobileConstants.hasGotToken = true;
                    isJumpOcr = true;
                    if (goType == 0) {
                        UIController.toOtherActivity(context, OcrPutInActivity.class);
                    } else {
                        UIController.toOtherActivity(context, TakePhotoDiscernActivity.class);

                    }

                });
            }

            @Override
            public void onError(OCRError error) {
                runOnUiThread(() -> {
                    if (!isJumpOcr) {
                        return;
                    }
                    mOcrBtn.setTouch(true);

                    // On failure the user only sees a hint dialog whose button does nothing more;
                    // tapping the first option again repeats the whole token request.
                    DialogUtils.showHintDialog(context, "OCR组件初始化失败，请检查网络后再次尝试。",
                            (dialog, which) -> {
                            });
                });

                // Runs on the callback's own thread, outside the runOnUiThread block, so it is
                // logged even when isJumpOcr is already false.
                error.printStackTrace();
            }
        }, getApplicationContext());


    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_style;
    }

    @Override
    public void initView2() {
        setTitle("选择方式",true);
    }

    @Override
    public void initListener() {
        // Tesseract is used only when Baidu OCR is switched off. The trained data is prepared
        // before the engine loads it, and onDestroy ends the engine under the same condition, so
        // these two checks must stay in step.
        if (!CGlobal.isBaiDuOCR) {
            TessDataManager.initTessTrainedData(context);
            TessEngine.Generate().initData();
        }
    }

    @Override
    public void initData2() {
        // With no extras, neither section's visibility is changed and the layout defaults apply. A
        // "value" of "main" shows the upper section and hides the join section; any other value,
        // including a missing key, does the reverse.
        if (getIntent().getExtras() != null) {
            String tag = getIntent().getExtras().getString("value");
            if ("main".equals(tag)) {
                selectLlUp.setVisibility(View.VISIBLE);
                selectLlJoin.setVisibility(View.GONE);
                isSave = false;
            } else {
                selectLlJoin.setVisibility(View.VISIBLE);
                selectLlUp.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onNetWorkResult(String url, String result, JSONObject order) {
    }

    @Override
    public void onDataProcessed(JSONObject resJSON, String url, boolean isSuccess) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so any OCR callback still pending finds it false and stops.
        isJumpOcr = false;
        if (!CGlobal.isBaiDuOCR) {
            TessEngine.Generate().end();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.style_one, R.id.style_four, R.id.style_three, R.id.style_two, R.id.style_five})
    public void onViewClicked(View view) {
        // Each case either starts a screen directly or defers it: style_one waits for the OCR
        // token, while style_three and style_five wait for the permission result.
        switch (view.getId()) {
            case R.id.style_one:
                initAccessToken();
                break;
            case R.id.style_two:
                UIController.toOtherActivity(context, NewPutawayActivity.class);
                break;
            case R.id.style_three:
                // Only the camera is requested here; a refusal shows a toast and nothing is
                // opened.
                XXPermissions.with(SelectStyleActivity.this)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                DialogUtils.showLongToast(SelectStyleActivity.this, "需要相机权限才能使用此功能！");
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                UIController.toOtherActivity(context, RapidWarehousingActivity.class);
                            }
                        });
                break;
            case R.id.style_four:
                isSave = false;
                UIController.toNewPutOffStorageActivity(context, false);
                break;
            case R.id.style_five:
                // isSave is set before the permission request, so it stays true even when the
                // permissions are denied.
                isSave = true;
                XXPermissions.with(SelectStyleActivity.this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                DialogUtils.showLongToast(SelectStyleActivity.this, "需要拍照权限与文件读写权限才能使用此功能！");
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                UIController.toNewPutOffStorageTakePhotoActivity(context, false);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
