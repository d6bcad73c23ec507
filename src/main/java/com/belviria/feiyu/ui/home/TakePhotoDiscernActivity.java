/*
 * Runs a camera-based parcel check-in form. Live preview frames are scanned on worker threads for
 * a code, which fills the tracking number and looks up the courier company. The same saved image
 * is then read by text recognition for phone numbers. The user completes shelf, recipient and fee
 * fields and submits. The isScanning flag is shared by the preview callback, the scan thread and
 * the UI handlers so that only one frame is analysed at a time. Server replies come back through
 * onDataProcessed, keyed by endpoint path. The camera is opened only after permissions are granted
 * and initView has registered the surface callback.
 */
package com.belviria.feiyu.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.zxing.decode.BitmapDecoder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PhoneAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.bean.WordOcrBean;
import com.belviria.feiyu.ocr.RecognizeService;
import com.belviria.feiyu.pop.PhonePop;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.ui.home.takephotoutils.CameraHelper;
import com.belviria.feiyu.ui.home.takephotoutils.FileUtils;
import com.belviria.feiyu.ui.home.takephotoutils.IOUtil;
import com.belviria.feiyu.ui.home.takephotoutils.ImageUtils;
import com.belviria.feiyu.utils.DensityUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.TesseractUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.utils.ValidationUtils;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Camera.PreviewCallback, so while a preview callback is registered, each preview frame
 * reaches onPreviewFrame. The start and stop helpers add and remove this registration together
 * with the isScanning flag.
 */
public class TakePhotoDiscernActivity extends BaseActivity implements Camera.PreviewCallback {


    @BindView(R.id.img_preview)
    public ImageView imgPreview;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(R.id.et_company)
    public TextView etCompany;
    @BindView(R.id.et_apply)
    public EditText etApply;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.del_two)
    public MyImageView delTwo;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.del_one)
    public MyImageView delOne;
    @BindView(R.id.save_et_pay)
    public EditText save_et_pay;
    @BindView(R.id.save_tv_num)
    public MyTextView saveTvNum;
    @BindView(R.id.save_tv_floor)
    public MyTextView saveTvFloor;
    @BindView(R.id.btn)
    public MyButton btn;
    @BindView(R.id.svCameraScan)
    public SurfaceView surfaceView;
    @BindView(R.id.phone_rcv)
    public RecyclerView phone_rcv;


    /**
     * Created in onDataProcessed after a successful submit. resetForm dismisses it and assumes it
     * has already been set.
     */
    private Dialog mPutawayDialog; //快递入库确认弹框

    /**
     * Sent as the shelf level to getShelves. When the reply arrives, onDataProcessed reads it
     * again to decide whether the picker fills the area field or the number field.
     */
    private String vCLASS = "1";//1货架区，2货架号
    /**
     * Set when a shelf area is picked in onShelfNumSelected. It is passed to the level-2 shelf
     * query so that only that area's shelves are returned.
     */
    private String sid = ""; //货架id

    /**
     * Filled in parallel with stringList: entry i of stringList is the name of entry i here.
     * Picker callbacks return one index that is used on both lists.
     */
    private List<VclassBean> mVclassBeanList = new ArrayList<>();
    /**
     * Shared by the shelf pickers and the company picker. Each server reply clears it before
     * refilling, so it always mirrors the most recent list shown.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Backing list for the phone suggestion RecyclerView. setNewData(null) is used throughout to
     * empty the suggestions.
     */
    public List<AllBean> phoneList = new ArrayList<>();
    /**
     * Rebuilt from scratch for each recognition result in handleOcrResult. Only digit strings that
     * pass isMobile are added.
     */
    public List<AllBean> phoneCandidates; //相机识别出的手机号码

    private PhoneAdapter phoneAdapter;
    /**
     * Length of the phone field at its last edit. The get_my_user reply compares it with 11 to
     * choose between filling the name and showing suggestions.
     */
    private int maxPhone;

    /**
     * Set automatically from the first company match after a scan, or from the company picker. It
     * is sent as the company id on submit.
     */
    private String comcode = ""; //公司id
    private PhonePop phonePop; //手机号选择弹框

    private boolean isTakePhoto = true;
    private Camera.Parameters parameters = null;
    private Camera cameraInst = null;
    private MediaPlayer mediaPlayer;
    private DisplayMetrics displayMetrics = null;
    public boolean isScanning = false;
    /**
     * Both sizes are cached after the first initCamera call. releaseCamera resets them so that a
     * newly opened camera gets its own choice.
     */
    private Camera.Size adapterSize = null;
    private Camera.Size previewSize = null;

    private CameraHelper mCameraHelper;
    /**
     * Overwritten in saveToSDCard with the decoded photo width. decodeRegionCrop then uses it,
     * together with height, as the crop size and rotation pivot.
     */
    private int PHOTO_SIZE = 2000;
    /**
     * Set in onDestroy so that recognition callbacks arriving after the screen is gone are ignored
     * by recognizePhoneFromOcr.
     */
    private boolean isRecognition;
    /**
     * Customer name picked from the server lookup. It is submitted alongside the typed name and
     * cleared by resetForm.
     */
    private String client_name_tmp;
    /**
     * A value of 1 is treated as the front camera: decodeRegionCrop mirrors the image for it.
     * switchCamera cycles this value.
     */
    private int mCurrentCameraId = 0;

    private SavePicTask mSavePicTask;

    /**
     * Height of the last photo decoded in saveToSDCard. It is paired with PHOTO_SIZE.
     */
    private int height;

    /**
     * Read and reset to false by the public/express_company reply. While it is true, the reply
     * takes the first company without showing a picker.
     */
    private boolean isCode; //扫描出来的二维码， 为true


    private static final String TAG = "Camera";
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;


    /**
     * Largest allowed difference between a candidate's short/long side ratio and the screen's
     * width/height ratio. For example, on a 1080x1920 screen (ratio 0.5625), 1280x720 gives
     * 720/1280 = 0.5625 and is kept, while 640x480 gives 0.75, a distortion of 0.1875, and is
     * dropped.
     */
    private static final double MAX_ASPECT_DISTORTION = 0.15;//容许摄像图片拉伸
    /**
     * 预览分辨率的最小像素数
     */
    private static final int MIN_PREVIEW_PIXELS = 153600;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_photo_discern;
    }


    @Override
    public void onNetWorkResult(String param, String code, JSONObject jsonObject) {

    }

    @Override
    public void initView2() {
        setTitle("拍照入库");
        surfaceView.setOnClickListener(this);
    }


    /**
     * Requests camera, vibrate and storage permissions. The camera is set up through initView only
     * when all of them are granted. A permanent denial opens the app settings screen and closes
     * the activity. A partial denial only shows a toast, so the preview stays blank until
     * onActivityResult rechecks the permissions.
     */
    @Override
    public void initData2() {
        XXPermissions.with(this).permission(
                Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // With only some permissions granted, all is false and initView is not run, so no
                // surface callback exists and no camera is opened.
                if (all) {
                    initView();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

                if (never) {
                    DialogUtils.showShortToast(context, "没有相关权限");
                    UIController.toYingYSet(context);
                    finish();
                } else {
                    DialogUtils.showLongToast(TakePhotoDiscernActivity.this, "权限获取失败!");
                }
            }
        });


    }


    @Override
    public void initListener() {
        phonePop = new PhonePop(context);
        // May be null if the beep resource fails to load; see buildMediaPlayer.
        mediaPlayer = buildMediaPlayer(this);
        phonePop.setOnItemClickListener((adapter, view, position) -> onPopPhoneSelected(adapter, view, position));


        phone_rcv.setLayoutManager(new LinearLayoutManager(context));
        phoneAdapter = new PhoneAdapter(phoneList);
        phone_rcv.setAdapter(phoneAdapter);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty number resumes frame scanning. Any text freezes the preview and removes
                // the frame callback, so a later scan cannot overwrite a number that is already
                // entered.
                if (s.length() == 0) {
                    startPreview();
                } else {
                    stopPreview();
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before the request is sent, so that the reply handler can tell whether
                // the lookup was for a complete 11-digit number.
                maxPhone = s.length();
                // A lookup runs only at 4, 8 or 11 characters. For example, typing "1381" queries
                // with "1381". Suggestions are cleared first so that results for a shorter prefix
                // do not remain on screen.
                if (s.length() == 4 || s.length() == 8 || s.length() == 11) {
                    phoneAdapter.setNewData(null);

                    httpHelper.agent_get_my_user(s.toString(), TakePhotoDiscernActivity.this, TakePhotoDiscernActivity.this);
                }
                // Clearing the phone resumes scanning and empties the suggestions. Any non-empty
                // phone keeps the preview stopped.
                if (s.length() == 0) {
                    startPreview();
                    phoneAdapter.setNewData(null);

                } else {
                    stopPreview();
                }
            }
        });

        etPhone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));

        phoneAdapter.setOnItemClickListener((adapter, view, position) -> onPhoneAdapterItemClick(adapter, view, position));

    }

    /**
     * Handles server replies, dispatching on the endpoint path. Each case reads the "data" field.
     * A JSONException is only printed, and the screen is left unchanged.
     */
    @Override
    public void onDataProcessed(JSONObject jsonObject, final String param, boolean isOk) {
        switch (param) {
            // Reads pcode from the reply and shows the confirmation dialog, whose action calls
            // resetForm. The empty RxBus post tells subscribers that stored data has changed.
            case "agent/put_storage_v2"://快递入库接口

                try {
                    String pcode = jsonObject.getJSONObject("data").getString("pcode");
                    mPutawayDialog = DialogUtils.showPutawayDialog(context, pcode, (view) -> resetForm(view));

                    //数据发生改变，刷新
                    RxBusHelper.post("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case "agent/get_my_user":

                try {
                    String data = jsonObject.getString("data");
                    List<AllBean> allBeanList = ParseUtils.parseJsonArray(data, AllBean.class);
                    // At 11 digits the number is treated as complete: the name of the match with
                    // that number is filled in and the suggestion list is cleared. With no such
                    // match the name is left untouched.
                    if (maxPhone == 11) {
                        phoneAdapter.setNewData(null);
                        AllBean user = AllBean.findByTel(allBeanList, etPhone.getText().toString());
                        if (user != null) {
                            etName.setText(user.getName());
                            client_name_tmp = user.getName();
                        }
                    } else {
                        phoneAdapter.setNewData(allBeanList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Both parallel lists are cleared before parsing. A null or empty list shows no picker
            // and leaves them empty.
            case "agent/get_shelves":
                mVclassBeanList.clear();
                stringList.clear();
                try {
                    List<VclassBean> list = ParseUtils.parseJsonArray(jsonObject.getString("data"), VclassBean.class);
                    if (list != null && list.size() > 0) {
                        mVclassBeanList.addAll(list);
                        for (VclassBean vclassBean : mVclassBeanList) {
                            stringList.add(vclassBean.getName());
                        }
                        switch (vCLASS) {
                            case "1"://查看货架区
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvNum, (options1, option2, options3, v) -> onShelfNumSelected(options1, option2, options3, v));
                                break;
                            case "2"://查看货架号
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvFloor, (options1, option2, options3, v) -> onShelfFloorSelected(options1, option2, options3, v));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case "public/express_company": //获取快递公司

                try {
                    stringList.clear();
                    String data = jsonObject.getString("data");

                    List<AllBean> allBeanList = ParseUtils.parseJsonArray(data, AllBean.class);
                    if (allBeanList != null && allBeanList.size() > 0) {
                        // True means the request came from handleRecognizedCode after a scan, so
                        // the first company is applied directly. Otherwise the user tapped the
                        // company field and gets a picker.
                        if (isCode) {
                            isCode = false;
                            etCompany.setText(allBeanList.get(0).getComname());
                            comcode = allBeanList.get(0).getComcode(); //公司id
                        } else {//手动点击
                            for (AllBean allBean : allBeanList) {
                                stringList.add(allBean.getComname());
                            }
                            // The callback captures this reply's allBeanList, so the picked index
                            // maps to the same company's comcode, because stringList was built
                            // from that list in the same order.
                            PickerUtil.showOptionssPickerView(context, stringList, etCompany, (options1, options2, options3, v) -> onCompanySelected(allBeanList, options1, options2, options3, v));
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


        }

    }


    /**
     * Configures the open camera. The caller must have set cameraInst first. Picture and preview
     * sizes are chosen once and cached, then focus and display orientation are set. A
     * setParameters failure is only printed, which leaves the camera's earlier settings in force.
     * It ends by registering this activity for preview frames.
     */
    private void initCamera() {
        parameters = cameraInst.getParameters(); //获取参数
        parameters.setPictureFormat(ImageFormat.JPEG);
        // 选择合适的分辨率
        setUpPicSize(parameters);
        setUpPreviewSize(parameters);

        if (null != adapterSize) {
            parameters.setPictureSize(adapterSize.width, adapterSize.height);
        }
        if (null != previewSize) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }

        // Continuous-picture focus first became available in ICE_CREAM_SANDWICH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);  //连续对焦
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // Rotates the preview by 90 degrees so that the landscape sensor image appears upright in
        // the portrait layout.
        setDispaly(parameters, cameraInst);

        try {
            cameraInst.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registering the callback here lets frames flow to onPreviewFrame once the preview
        // starts.
        cameraInst.cancelAutoFocus();
        cameraInst.setPreviewCallback(this);

    }

    /**
     * From API 8 the preview display itself is rotated by 90 degrees. On older versions only the
     * JPEG rotation parameter is set.
     */
    private void setDispaly(Camera.Parameters parameters, Camera camera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }

    }

    /**
     * Looks up setDisplayOrientation(int) by reflection and invokes it with the given degrees. Any
     * failure is logged, and the preview is left unrotated.
     */
    private void setDisplayOrientation(Camera camera, int degrees) {
        Method downPolymorphic;
        try {
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, new Object[]{degrees});
        } catch (Exception e) {
            Log.e("Came_e", "图像出错");
        }
    }

    /**
     * Runs on a worker thread started by onPreviewFrame. It turns the raw NV21 frame into a JPEG
     * of the top band, rotates it upright, saves it to a fixed file and decodes a QR code from
     * that file. The result is handed to the UI thread. On any exception, isScanning is cleared so
     * that the next frame is tried. On success the flag stays set until handleRecognizedCode
     * decides.
     */
    private void scanFrame(final Camera camera, byte[] data) {
        try {

            // The frame's byte layout depends on the current preview size, so it is read from the
            // camera rather than from the cached field.
            final Camera.Size previewSize = camera.getParameters().getPreviewSize();
            // bandHeight is 200 dp converted to pixels. For example, at a density of 3.0 that gives
            // 600 px.
            int bandHeight = DensityUtils.dp2px(context, 200);

            int screenWidth = displayMetrics.widthPixels;

            YuvImage image = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The crop is Rect(0, 0, bandHeight, screenWidth), which makes the right edge bandHeight
            // and the bottom edge the screen width in pixels. This follows from the preview being landscape while the
            // screen is portrait. The frame is rotated by 90 degrees below, so this strip becomes
            // the top 200 dp band of the portrait view.
            image.compressToJpeg(new Rect(0, 0, bandHeight, screenWidth), 100, stream);
            Bitmap bitmap = TesseractUtil.rotateToDegrees(BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size()), 90);
            // The same file name is reused for every frame, so each scan overwrites the previous
            // one. handleRecognizedCode later sends this path to number recognition.
            String filePath = saveMyBitmap(bitmap, "word_cj.jpg");

            // Empty or null when no code is found. handleRecognizedCode treats both as a miss.
            final String decodeResult = QRCodeDecoder.syncDecodeQRCode(filePath);
            Log.e("initCamera---》", decodeResult + "就开始倒计时的艰苦实践的");

            // Views and the media player are touched in the handler, so it must run on the UI
            // thread.
            runOnUiThread(() -> handleRecognizedCode(decodeResult, bitmap, filePath));
        } catch (Exception e) {
            Log.d("scantest", e.getMessage() + "woring");
            isScanning = false;
        }
    }

    /**
     * Computes a size only when none is cached, so repeated initCamera calls keep the first choice
     * until releaseCamera clears it.
     */
    private void setUpPicSize(Camera.Parameters parameters) {
        if (adapterSize != null) {
            return;
        } else {
            adapterSize = findBestPictureResolution();
        }
    }

    /**
     * Same caching rule as setUpPicSize, applied to the preview size.
     */
    private void setUpPreviewSize(Camera.Parameters parameters) {
        if (previewSize != null) {
            return;
        } else {
            previewSize = findBestPreviewResolution();
        }
    }

    /**
     * 获取最优的图片尺寸
     *
     * @return Size
     */
    private Camera.Size findBestPictureResolution() {
        // Sorts the supported picture sizes from most to fewest pixels. It then drops sizes whose
        // short/long ratio differs from the screen ratio by more than MAX_ASPECT_DISTORTION, and
        // returns the largest size left. If every size is dropped, the camera's current picture
        // size is used.
        Camera.Parameters parameters = cameraInst.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();

        StringBuilder supportedPicResolutionSB = new StringBuilder();
        for (Camera.Size supportedPicRes : supportedPictureSizes) {
            supportedPicResolutionSB.append(supportedPicRes.width).append('x').append(supportedPicRes.height).append(" ");
        }
        Log.d(TAG, "Supported picture resolutions: " + supportedPicResolutionSB);
        Camera.Size defaultPictureResolution = parameters.getPictureSize();
        Log.d(TAG, "default picture resolution " + defaultPictureResolution.width + "x" + defaultPictureResolution.height);
        List<Camera.Size> returnSize = new ArrayList<>(supportedPictureSizes);
        // 按照尺寸排序
        Collections.sort(returnSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                // Descending order: a size with more pixels compares as smaller, so it is placed
                // first and get(0) is the largest.
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });
        double screenRatio = displayMetrics.widthPixels / (double) displayMetrics.heightPixels;
        Iterator<Camera.Size> it = returnSize.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;
            // When width exceeds height, the sides are swapped so that the ratio is always short
            // over long. For example, 1920x1080 becomes 1080/1920 = 0.5625, which is comparable
            // with a portrait screen ratio.
            boolean isCandidatePortrait = width > height;
            int maybeFlippedWidth = isCandidatePortrait ? height : width;
            int maybeFlippedHeight = isCandidatePortrait ? width : height;
            double aspectRatio = maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenRatio);
            if (distortion > MAX_ASPECT_DISTORTION) {
                it.remove();
            }
        }

        // 如果还有候选的尺寸，则设置其中最大的
        if (!returnSize.isEmpty()) {
            return returnSize.get(0);
        }
        // 没得选，就用当前的图片尺寸吧
        return defaultPictureResolution;
    }

    /**
     * 获取最优的预览尺寸
     *
     * @return Size
     */
    private Camera.Size findBestPreviewResolution() {
        // Same descending sort and aspect filter as the picture search. It also drops sizes below
        // MIN_PREVIEW_PIXELS. A null or empty supported list returns the current preview size at
        // once.
        Camera.Parameters parameters = cameraInst.getParameters();
        Camera.Size prePreviewSize = parameters.getPreviewSize();

        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (null == supportedPreviewSizes || supportedPreviewSizes.isEmpty()) {
            return prePreviewSize;
        }

        // 根据尺寸进行排序
        List<Camera.Size> sortPreviewSize = new ArrayList<>(supportedPreviewSizes);
        Collections.sort(sortPreviewSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });


        StringBuilder previewResolutionSB = new StringBuilder();
        for (Camera.Size supportedPreviewResolution : sortPreviewSize) {
            previewResolutionSB.append(supportedPreviewResolution.width).append('x').append(supportedPreviewResolution.height).append(' ');
        }
        Log.v(TAG, "Supported preview resolutions: " + previewResolutionSB);

        // 移除不符合条件的分辨率
        double screenRatio = displayMetrics.widthPixels / (double) displayMetrics.heightPixels;
        Iterator<Camera.Size> it = sortPreviewSize.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;

            // 移除低于下限的分辨率，尽可能取高分辨率
            if (width * height < MIN_PREVIEW_PIXELS) {
                it.remove();
                continue;
            }

            // 在camera分辨率与屏幕分辨率宽高相反时，横纵比相反
            boolean isCandidatePortrait = width > height;
            int maybeFlippedWidth = isCandidatePortrait ? height : width;
            int maybeFlippedHeight = isCandidatePortrait ? width : height;
            // 删除宽高比例比较大的
            double aspectRatio = maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenRatio);

            if (distortion > MAX_ASPECT_DISTORTION) {
                it.remove();
                continue;
            }

            // 找到与屏幕分辨率完全匹配的预览界面分辨率直接返回
            if (maybeFlippedWidth == displayMetrics.widthPixels && maybeFlippedHeight == displayMetrics.heightPixels) {
                return supportedPreviewResolution;
            }
        }


        /**
         * 如果没有找到合适的，并且还有候选的像素，则设置其中最大比例的，对于配置比较低的机器不太合适
         */
        if (!sortPreviewSize.isEmpty()) {
            // With no exact match, the largest surviving size is used.
            return sortPreviewSize.get(0);
        }

        // 没得选，就当前的预览尺寸吧
        return prePreviewSize;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a fixed folder under external storage, creating
     * the folder if needed. An existing file with the same name is overwritten. It returns null
     * for a null bitmap or when the file does not exist afterwards.
     */
    public String saveMyBitmap(Bitmap mBitmap, String bitName) {

        if (mBitmap == null) {
            return null;
        }

        String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "com.belviria.feiyu" + File.separator + "CjTempPic" + File.separator;
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(f, bitName);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f.exists() ? f.getAbsolutePath() : null;
    }

    /**
     * Reads only the photo's dimensions first and stores them in PHOTO_SIZE and height, which
     * decodeRegionCrop needs. The frame covers the whole photo. The cropped and rotated band is
     * saved through ImageUtils. Any exception in decoding or cropping returns null instead of a
     * file name.
     */
    public String saveToSDCard(byte[] data) throws FileNotFoundException {
        Bitmap croppedImage;

        Rect frame = null;
        //获取照片的尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds fills outWidth and outHeight without allocating pixel
        // memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        PHOTO_SIZE = options.outWidth;
        height = options.outHeight;
        options.inJustDecodeBounds = false;

        int position;
        if (mCurrentCameraId == 1) {//前置摄像头
            position = 0;
            frame = new Rect(position, 0, PHOTO_SIZE, height);
        } else {
            //CAMERA_FACING_BACK 0 后置
            position = 0;
            frame = new Rect(position, 0, PHOTO_SIZE, height);
        }

        try {
            croppedImage = decodeRegionCrop(data, frame);
        } catch (Exception e) {
            return null;
        }

        String fileName = ImageUtils.saveToFile(FileUtils.getInst().getSystemPhotoPath(), true, croppedImage);
        // The bitmap is already written to disk and is not used afterwards, so its memory is
        // released here.
        croppedImage.recycle();
        return fileName;
    }

    /**
     * Loads the beep sound from a raw resource onto the music stream at BEEP_VOLUME and prepares
     * it synchronously. On an IOException it returns null instead of a player.
     */
    private MediaPlayer buildMediaPlayer(Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);

        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    private void autoFocus() {
        final Thread focusThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (cameraInst == null) return;

                cameraInst.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, final Camera camera) {
                        if (success) {
                            initCamera();
                        }

                    }
                });
            }
        };
    }

    /**
     * Does nothing without a camera. It hides the still image and clears isScanning so that the
     * next frame is scanned. The callback is registered again because stopPreview removed it.
     */
    public void startPreview() {
        if (cameraInst != null) {
            imgPreview.setVisibility(View.GONE);
            isScanning = false;
            // 又开始预览，预览时会回调onPreviewFrame(byte[] data,Camera camera)这个方法。
            cameraInst.setPreviewCallback(this);
            cameraInst.startPreview();
        }
    }

    /**
     * Setting isScanning to true means that a frame already delivered cannot start another scan
     * thread. The callback is removed before the preview stops.
     */
    public void stopPreview() {
        if (cameraInst != null) {
            imgPreview.setVisibility(View.VISIBLE);
            isScanning = true;
            // 停止预览
            cameraInst.setPreviewCallback(null);
            cameraInst.stopPreview();

        }
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.save_tv_num, R.id.save_tv_floor, R.id.del_number, R.id.del_two, R.id.btn, R.id.del_one, R.id.et_company, R.id.voice, R.id.voice2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Level 1 lists shelf areas, so no parent sid is sent.
            case R.id.save_tv_num:   //货架区
                vCLASS = "1";
                showDialog(true);
                httpHelper.getShelves(vCLASS, "", this, this);
                break;

            case R.id.save_tv_floor:  //货架号
                // Level 2 needs the sid of a chosen area, so an empty area field stops here with a
                // toast.
                if (TextUtils.isEmpty(saveTvNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请先选择货架号");
                    return;
                }
                vCLASS = "2";
                showDialog(true);
                httpHelper.getShelves(vCLASS, sid, this, this);
                break;


            //清除手机号码
            case R.id.del_one:
                // Clearing the phone also fires its text watcher, which resumes the preview and
                // empties the suggestions.
                etPhone.setText("");
                etName.setText("");
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();

                DialogUtils.popupInputMethodWindow(context);
                break;
            //清除用户名
            case R.id.del_two:
                etName.setText("");
                break;
            case R.id.del_number:
                etNumber.setText("");
                break;
            //点击快递公司,弹出框选择
            case R.id.et_company:
                // The company lookup is made by tracking number, so it is refused while the number
                // is empty.
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入快递编号或者扫描");
                    return;
                }

                //获取公司id
                showDialog(true);
                httpHelper.public_express_company(etNumber.getText().toString(), TakePhotoDiscernActivity.this, TakePhotoDiscernActivity.this);
                break;
            // Validation checks number, company and phone in that order. The first empty field
            // shows a toast and stops. The name, remark, shelf fields and fee may be empty.
            case R.id.btn: //提交信息
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入快递编号或者扫描");
                    return;
                }

                if (TextUtils.isEmpty(etCompany.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择快递公司");
                    return;
                }

                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入收件人电话号码或者扫描");
                    return;
                }
                showDialog(true);
                httpHelper.agent_put_storage_v2(comcode, etName.getText().toString(), etPhone.getText().toString(), etApply.getText().toString(), etNumber.getText().toString(), "", saveTvNum.getText().toString(), saveTvFloor.getText().toString(), save_et_pay.getText().toString(), client_name_tmp, "", this, this);
                break;
        }
    }

    /**
     * 重置表单
     *
     * @param view
     */
    private void resetForm(View view) {
        mPutawayDialog.dismiss();
        etNumber.setText("");
        etCompany.setText("");
        etApply.setText("");
        etPhone.setText("");
        etName.setText("");
        client_name_tmp = "";

    }


    /**
     * 货架号选择
     *
     * @param options1
     * @param option2
     * @param options3
     * @param v
     */
    private void onShelfNumSelected(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        saveTvNum.setText(stringList.get(options1));
        sid = mVclassBeanList.get(options1).getSid();
    }

    /**
     * 货架区选择
     *
     * @param options1
     * @param option2
     * @param options3
     * @param v
     */
    private void onShelfFloorSelected(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        saveTvFloor.setText(stringList.get(options1));
    }

    /**
     * 快递公司选择
     *
     * @param options1
     * @param options2
     * @param options3
     * @param v
     */
    private void onCompanySelected(List<AllBean> allBeanList, int options1, int options2, int options3, View v) {
        etCompany.setText(stringList.get(options1));
        comcode = allBeanList.get(options1).getComcode(); //公司id
    }

    /**
     * 手机号码选择
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onPopPhoneSelected(BaseQuickAdapter adapter, View view, int position) {
        // Setting an 11-digit number fires the phone watcher, which runs the customer lookup that
        // can fill the name.
        etPhone.setText(((AllBean) adapter.getData().get(position)).getTel());
        phonePop.dismiss();

    }

    /**
     * Hands the captured JPEG bytes to a SavePicTask so that saving and decoding run off the UI
     * thread.
     */
    public final class MyPictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("bytes", data);
            new SavePicTask(data).execute();


        }
    }

    /**
     * Saves a cropped photo, decodes a code from it in the background, and returns both as one
     * string joined by "&&cj&&". The UI step splits that string and sends the image to general
     * text recognition. The first recognised line is then checked as a phone number.
     */
    public class SavePicTask extends AsyncTask<Void, Void, String> {

        private byte[] data;


        public SavePicTask(byte[] data) {
            this.data = data;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(Void... params) {
            try {
                String fileName = saveToSDCard(data);

                //解析二维码
                final BitmapDecoder bitmapDecoder = new BitmapDecoder(context);
                String decodeResult = bitmapDecoder.syncDecodeQRCode(fileName);

                // String concatenation turns a null decode result into "null". For example,
                // "YT123&&cj&&/path/a.jpg" later splits into two parts.
                return decodeResult + "&&cj&&" + fileName;


            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            DialogUtils.showShortToast(context, result);
            if (result.contains("&&cj&&")) {
                // Two parts are needed: the part after the separator is the image path used for
                // recognition. Any other count restarts the preview.
                String parts[] = result.split("&&cj&&");
                if (parts.length == 2) {
                    //解析图片上的手机号码
                    RecognizeService.recGeneralBasic(context, parts[1], new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {

                            recognizePhoneFromOcr(result);
                        }
                    });
                } else {
                    startPreview();
                }
            }
        }

        /**
         * Does nothing after onDestroy. It reads only the first recognised line and keeps just its
         * characters from '0' to '9'. If the result passes isMobile, it fills the phone field;
         * every other outcome restarts the preview. For example, "Tel 138-1234-5678" becomes
         * "13812345678" and is accepted.
         */
        private void recognizePhoneFromOcr(String result) {
            if (isRecognition) {
                return;
            }
            WordOcrBean bean = ParseUtils.parseJsonObject(result, WordOcrBean.class);
            if (bean != null && bean.getWords_result() != null && bean.getWords_result().size() > 0) {

                if (bean.getWords_result().size() > 0) {
                    Log.e("scantest", "手机号码：  " + bean.getWords_result().get(0).getWords());

                    String phone0 = bean.getWords_result().get(0).getWords().trim();

                    if (phone0 != null && !"".equals(phone0)) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < phone0.length(); i++) {
                            if (phone0.charAt(i) >= 48 && phone0.charAt(i) <= 57) {
                                sb = sb.append(phone0.charAt(i));
                            }
                        }
                        if (isMobile(sb.toString())) {
                            etPhone.setText(sb.toString());
                            isScanning = false;
                        } else {
                            startPreview();
                        }
                    } else {
                        startPreview();
                    }
                }

            } else {

                startPreview();
            }

        }
    }

    /**
     * Decodes the given region, rotates it 90 degrees about the photo's centre, and mirrors it for
     * camera id 1. It then stretches it to the SurfaceView size and cuts a band of screen width by
     * 200 dp from the top, the same band scanFrame reads from preview frames. A decode failure
     * leaves croppedImage null, so createBitmap throws, and saveToSDCard turns that into a null
     * result.
     */
    private Bitmap decodeRegionCrop(byte[] data, Rect rect) {
        // 解码照片的指定区域
        System.gc();
        ByteArrayInputStream is = null;
        Bitmap croppedImage = null;
        try {
            is = new ByteArrayInputStream(data);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(is, false);
            try {
                croppedImage = decoder.decodeRegion(rect, new BitmapFactory.Options());
            } catch (IllegalArgumentException e) {
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeStream(is);
        }


        //Matrix类用于描述图片变换的矩阵，顺时针旋转 90 度
        Matrix matrix = new Matrix();
        // The pivot is the centre of the full photo. For example, for 4000x3000 it is (2000,
        // 1500).
        matrix.setRotate(90, (PHOTO_SIZE / 2), (height / 2));


        if (mCurrentCameraId == 1) {//前置摄像头

            matrix.postScale(1, -1);//翻转
        }
        //创建新图片
        //由原图剪裁
        Bitmap rotatedBitmap = Bitmap.createBitmap(croppedImage, 0, 0,
                PHOTO_SIZE, height, matrix, true);

        //界面通过拉伸展现的bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, surfaceView.getWidth(), surfaceView.getHeight(), true);
        //切割的实际距离
        Bitmap bandBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, displayMetrics.widthPixels, DensityUtils.dp2px(context,200));//切图

        // createBitmap can return its source unchanged. The source is recycled only when a new
        // bitmap was made.
        if (rotatedBitmap != croppedImage) {
            croppedImage.recycle();
        }

        return bandBitmap;
    }

    /**
     * 照相属性构建
     */
    private void setUpCamera(int id) {

        cameraInst = getCameraInstance(id);


        if (cameraInst != null) {
            try {

                cameraInst.setPreviewDisplay(surfaceView.getHolder());


                initCamera();
                cameraInst.startPreview();//开始预览
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换摄像头
     */

    private void switchCamera() {
        // Cycles through the cameras. With two cameras the id goes 0, 1, 0. The camera is released
        // before reopening, and that also clears the cached sizes so they are recomputed.
        mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
        releaseCamera();
        Log.d("DDDD", "DDDD----mCurrentCameraId" + mCurrentCameraId);
        setUpCamera(mCurrentCameraId);
    }

    @Override
    public void onDestroy() {
        // Marks recognition as stopped so that OCR callbacks still in flight are ignored, and
        // cancels the save task if one was stored.
        super.onDestroy();
        this.isRecognition = true;
        if (mSavePicTask != null) {
            mSavePicTask.cancel(true);
        }

    }

    /**
     * 匹配手机号码正则表达式
     *
     * @param str
     * @return
     */
    public static boolean isMobile(String str) {

        if (ValidationUtils.isEmpty(str)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("(1|861)(2|3|4|5|6|7|8|9)\\d{9}$*");// 验证手机号
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        }
    }

    /**
     * Runs on the UI thread with the decoded text. A hit beeps, shows the scanned band and fills
     * the tracking number. That fires the number watcher, which stops the preview. It then marks
     * the hit as a scan, starts the company lookup and sends the same image to number recognition.
     * A miss only clears isScanning so that the next frame is scanned.
     */
    private void handleRecognizedCode(String decodeResult, Bitmap bitmap, String working_file) {
        if (!TextUtils.isEmpty(decodeResult)) {
            mediaPlayer.start();  //声音

            imgPreview.setImageBitmap(bitmap);

            etNumber.setText(decodeResult);

            // This must be set before the company reply arrives, so that the reply fills the
            // company directly instead of opening a picker.
            isCode = true;

            //获取公司id
            httpHelper.public_express_company(etNumber.getText().toString(), TakePhotoDiscernActivity.this, TakePhotoDiscernActivity.this);

            showDialog(true);

            RecognizeService.recNumbers(context, working_file, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {

                    handleOcrResult(result);
                }
            });

        } else {
            isScanning = false;
        }
    }

    /**
     * Collects every recognised line that reduces to a valid mobile number. One candidate fills
     * the phone field directly, and several open the selection popup. In both cases the preview is
     * stopped. With no candidates, isScanning is cleared. The loading dialog opened in
     * handleRecognizedCode is closed in every path.
     */
    private void handleOcrResult(String result) {
        WordOcrBean bean = ParseUtils.parseJsonObject(result, WordOcrBean.class);
        if (bean != null && bean.getWords_result() != null && bean.getWords_result().size() > 0) {
            phoneCandidates = new ArrayList<>();
            for (int i = 0; i < bean.getWords_result().size(); i++) {
                Log.e("scantest---", "手机号码：  " + bean.getWords_result().get(i).getWords());
                String phone0 = bean.getWords_result().get(i).getWords().trim();

                if (phone0 != null && !"".equals(phone0)) {
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < phone0.length(); j++) {
                        if (phone0.charAt(j) >= 48 && phone0.charAt(j) <= 57) {
                            sb = sb.append(phone0.charAt(j));
                        }
                    }
                    if (isMobile(sb.toString())) {
                        AllBean allBean = new AllBean();
                        allBean.setTel(sb.toString());
                        phoneCandidates.add(allBean);
                    }
                }
            }

            if (phoneCandidates.size() > 0) {
                if (phoneCandidates.size() == 1) {
                    etPhone.setText(phoneCandidates.get(0).getTel());
                } else {
                    phonePop.showPop();
                    phonePop.setData(phoneCandidates);
                }
                stopPreview();
            } else {
                isScanning = false;
            }
        } else {
            isScanning = false;
        }
        dismiss();
    }

    private void onPhoneAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The chosen customer's name is kept for submission as well as shown. Filling the phone
        // fires its watcher again.
        client_name_tmp = phoneAdapter.getData().get(position).getName();
        etName.setText(phoneAdapter.getData().get(position).getName());
        etPhone.setText(phoneAdapter.getData().get(position).getTel());
        phoneAdapter.setNewData(null);
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // Leaving the phone field hides any open suggestions.
        if (!hasFocus) {
            phoneAdapter.setNewData(null);
        }
    }

    /**
     * Called only once permissions are granted. The display metrics must be read before the
     * surface is created, because the size search and frame cropping divide and cut by them.
     * Registering the surface callback is what later opens the camera.
     */
    private void initView() {
        mCameraHelper = new CameraHelper(this);

        //获得手机的像素
        displayMetrics = this.getResources().getDisplayMetrics();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        SurfaceCallback surfaceCallback = new SurfaceCallback();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);
        surfaceView.getHolder().addCallback(surfaceCallback);

    }


    public final class SurfaceCallback implements SurfaceHolder.Callback {

        //创建时
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The camera is opened only when none is held. The preview starts only while the phone
            // or the tracking number is still empty, so a fully filled form stays frozen when the
            // surface comes back.
            if (cameraInst == null && isTakePhoto) {
                try {
                    cameraInst = Camera.open();
                    cameraInst.setPreviewDisplay(surfaceHolder);
                    initCamera();

                    if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etNumber.getText().toString())) {
                        startPreview();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        //改变时
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            autoFocus();
        }

        //销毁
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            try {
                if (cameraInst != null) {
                    stopPreview();
                    cameraInst.release();
                    cameraInst = null;
                }
            } catch (Exception ex) {
            }
        }
    }

    private Camera getCameraInstance(int cameraId) {
        Camera camera = null;
        try {
            camera = mCameraHelper.openCamera(cameraId);

        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            e.printStackTrace();
        }
        return camera; // returns null if camera is unavailable
    }



    /**
     * Clears the frame callback before releasing the camera, and resets both cached sizes so that
     * the next camera chooses its own.
     */
    private void releaseCamera() {
        if (cameraInst != null) {
            cameraInst.setPreviewCallback(null);
            cameraInst.release(); // release the camera for other applications
            cameraInst = null;
        }

        adapterSize = null;
        previewSize = null;
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!isScanning) {
            isScanning = true;
            new Thread(() -> scanFrame(camera, data)).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks the same four permissions when returning with this request code, and sets up
        // the camera only if all are granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.CAMERA) && XXPermissions.isGranted(this, Manifest.permission.VIBRATE)
                    && XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initView();
            } else {
                DialogUtils.showLongToast(this, "权限获取失败!");
            }
        }
    }
}
