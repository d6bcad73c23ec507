/*
 * Runs the pick-a-picture flow for one host activity. showImgPop opens a bottom popup. The album
 * choice launches ACTION_GET_CONTENT, and the camera choice checks or requests permissions and
 * then launches ACTION_IMAGE_CAPTURE into a new media store entry. The host must keep this
 * instance and forward its results to it, because cameraUri, the listener and the output size live
 * here between launch and result. process then decodes, rotates by EXIF, crops and saves on a
 * worker thread, and posts the saved path or a failure toast back through mainHandler.
 */
package com.belviria.feiyu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.belviria.feiyu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user take a photo or choose one from the album through the popupwindow_edit_head
 * popup, crops it to the size set with setOutput (centre crop, then scaled) and hands the saved
 * JPEG's path to the callback. The host activity forwards its onActivityResult and
 * onRequestPermissionsResult to onActivityMyResult and onRequestMyPermissionsResult.
 */
public class PhotoUtil {

    /** Request code of the camera. */
    public static final int REQUEST_CAMERA = 0x6A1;
    /** Request code of the album. */
    public static final int REQUEST_ALBUM = 0x6A2;
    /** Request code of the permission request before taking a photo. */
    public static final int REQUEST_PERMISSION = 0x6A3;

    /**
     * Longest side a source photo is decoded at before cropping.
     */
    private static final int MAX_DECODE_SIDE = 2048;

    /**
     * Receives the path of the finished picture.
     */
    public interface OnPhotoResultListener {
        /**
         * Called on the main thread with the absolute path of a JPEG saved under the cache's photo
         * folder. On failure it is not called, and a toast is shown instead.
         */
        void onResult(String path);
    }

    private final Context context;
    /**
     * The Activity found by unwrapping context. It is null when context neither is nor wraps an
     * activity, and then showImgPop shows nothing.
     */
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int outputX;
    /**
     * The requested output size, read once when processing starts; 0 or less on either side keeps
     * the decoded size.
     */
    private int outputY;
    /**
     * Replaced on every showImgPop; process captures the value that is current when the result
     * arrives.
     */
    private OnPhotoResultListener listener;
    /**
     * The media store entry the camera writes into. openCamera sets it, onActivityMyResult reads
     * it, and deleteCameraEntry clears it once the photo is processed, cancelled or unusable.
     */
    private Uri cameraUri;
    private PopupWindow popupWindow;

    public PhotoUtil(Context context) {
        this.context = context;
        this.activity = findActivity(context);
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        // Walks the getBaseContext chain, so a themed or other wrapper around an activity still
        // resolves to it. A chain with no activity ends the loop and returns null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Size of the finished picture in pixels; 0 or less keeps the photo's own size.
     */
    public void setOutput(int width, int height) {
        this.outputX = width;
        this.outputY = height;
    }

    /**
     * Shows the album / camera / cancel popup at the bottom of the screen; the chosen picture's
     * path goes to listener.
     */
    public void showImgPop(OnPhotoResultListener listener) {
        // The listener is stored even when no activity was found, although no popup appears then.
        this.listener = listener;
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_edit_head, null);
        View album = view.findViewById(R.id.pop_edit_album);
        View photograph = view.findViewById(R.id.pop_edit_photograph);
        View cancel = view.findViewById(R.id.pop_edit_cancel);

        // Full width, content height and focusable, so the popup takes key input. With a
        // background set and outside touches on, tapping outside closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        album.setOnClickListener(v -> {
            dismissPop();
            openAlbum();
        });
        photograph.setOnClickListener(v -> {
            dismissPop();
            // When all permissions are granted the camera opens at once; otherwise the answer
            // comes back through the host to onRequestMyPermissionsResult.
            if (hasCameraPermissions()) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(activity, cameraPermissions(), REQUEST_PERMISSION);
            }
        });
        cancel.setOnClickListener(v -> dismissPop());
        // Anchored on the decor view, so the popup sits at the bottom of the whole window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Camera, plus storage writing below Android 10 where the photo goes through the media store.
     */
    private String[] cameraPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        // Below Build.VERSION_CODES.Q, the storage write permission is also requested and checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list.toArray(new String[0]);
    }

    private boolean hasCameraPermissions() {
        // Every permission must be granted; the first missing one returns false.
        for (String p : cameraPermissions()) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream, which
        // decode needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (android.content.ActivityNotFoundException e) {
            DialogUtils.showShortToast(context, "没有可用的相册");
        }
    }

    private void openCamera() {
        // The photo is written to a media store entry, which needs no file provider; it is
        // deleted again once the cropped copy is saved.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // insert may throw or return null; both cases end with a toast and no camera launch.
            cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri == null) {
            DialogUtils.showShortToast(context, "无法创建照片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write into the entry through the uri passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            // The unused entry is deleted at once, because no result will arrive to clean it up.
            deleteCameraEntry();
            DialogUtils.showShortToast(context, "没有可用的相机");
        }
    }

    private void deleteCameraEntry() {
        if (cameraUri != null) {
            try {
                context.getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException ignored) {
                // The entry may already be gone.
            }
            // Cleared even when the delete fails, so the same uri is never deleted twice.
            cameraUri = null;
        }
    }

    /**
     * Handles the camera and album results; other request codes are ignored.
     */
    public void onActivityMyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // Copied to a local so that process works on this uri while deleteCameraEntry later
            // clears the field.
            final Uri uri = cameraUri;
            if (resultCode == Activity.RESULT_OK && uri != null) {
                process(uri, true);
            } else {
                // A cancelled or failed capture removes the entry without processing it.
                deleteCameraEntry();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            // An album result without a data uri is dropped silently.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                process(data.getData(), false);
            }
        }
    }

    /**
     * Opens the camera once its permissions are granted; other request codes are ignored.
     */
    public void onRequestMyPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // A null or empty grantResults, as when the request is interrupted, counts as denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            openCamera();
        } else {
            DialogUtils.showShortToast(context, "需要相机权限才能拍照");
        }
    }

    /**
     * Decodes, turns upright, crops and saves off the main thread, then calls the listener on
     * the main thread.
     */
    private void process(final Uri uri, final boolean fromCamera) {
        // The listener and size are copied before the thread starts, so later setOutput or
        // showImgPop calls do not affect this run.
        final OnPhotoResultListener target = listener;
        final int w = outputX;
        final int h = outputY;
        new Thread(() -> {
            String path = null;
            try {
                Bitmap source = decode(uri);
                if (source != null) {
                    Bitmap cropped = cropTo(source, w, h);
                    path = save(cropped);
                    // cropTo returns source itself when no size is set, so cropped is recycled
                    // only when it is a separate bitmap.
                    if (cropped != source) {
                        cropped.recycle();
                    }
                    source.recycle();
                }
            } catch (IOException | RuntimeException e) {
                path = null;
            }
            // The camera's entry is deleted whether or not processing succeeded; the saved copy
            // lives in the cache folder.
            if (fromCamera) {
                deleteCameraEntry();
            }
            final String result = path;
            // The listener or the toast runs on the main thread through mainHandler.
            mainHandler.post(() -> {
                if (result == null) {
                    DialogUtils.showShortToast(context, "图片读取失败");
                } else if (target != null) {
                    target.onResult(result);
                }
            });
        }, "PhotoUtil").start();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A stream that is not a decodable image leaves the bounds non-positive, and null is
        // returned.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, a 4000x3000 photo: 4000 > 2048 but 2000 fits, so the step is 2 and the
        // photo is decoded at 2000x1500.
        options.inSampleSize = AlbumUtils.sampleSize(bounds.outWidth, bounds.outHeight, MAX_DECODE_SIDE);
        Bitmap bitmap;
        // Each pass opens a new stream, because the previous one was consumed and closed.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        // A third stream reads the EXIF orientation. Any value other than the three plain
        // rotations, mirrored ones included, leaves the angle at 0.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            }
        } catch (IOException ignored) {
            // No orientation tag: keep the picture as decoded.
        }
        // The decoded bitmap and the angle go to TesseractUtil.rotateToDegrees, and its result is
        // returned.
        return TesseractUtil.rotateToDegrees(bitmap, degrees);
    }

    /**
     * Centre crop of source to the w:h aspect, scaled to w x h; source itself when no size is
     * set.
     */
    static Bitmap cropTo(Bitmap source, int w, int h) {
        if (w <= 0 || h <= 0) {
            return source;
        }
        int sw = source.getWidth();
        int sh = source.getHeight();
        int cropW = sw;
        // Tries a full-width crop at the target aspect first, multiplying in long to avoid int
        // overflow. For example, 4000x3000 to 300x400 gives cropH 5333, which is too tall, so
        // cropH becomes 3000 and cropW 2250.
        int cropH = (int) ((long) sw * h / w);
        if (cropH > sh) {
            cropH = sh;
            cropW = (int) ((long) sh * w / h);
        }
        // Centres the crop; in that example left is (4000 - 2250) / 2 = 875 and top is 0.
        int left = (sw - cropW) / 2;
        int top = (sh - cropH) / 2;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The white underlay shows through any transparent source pixels, since JPEG keeps no
        // alpha.
        canvas.drawColor(Color.WHITE);
        // FILTER_BITMAP_FLAG smooths the scaling from the crop rectangle to w x h.
        canvas.drawBitmap(source, new Rect(left, top, left + cropW, top + cropH), new Rect(0, 0, w, h),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private String save(Bitmap bitmap) throws IOException {
        // Uses the external app cache when it is available, else the internal cache; both are
        // app-specific folders.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "photo");
        // A folder that cannot be created throws, which process turns into the failure toast.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90, written through try-with-resources so the stream closes even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
