// Stand-in for the local zxing capture module's CaptureActivity, not the original module: camera preview on a
// SurfaceView with android.hardware.Camera, codes decoded with zxing core; without a camera (emulator, test) the
// screen just shows no preview.
package com.common.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.zxing.decode.CaptureActivityHandler;
import com.common.zxing.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * Base of a capture screen. The subclass sets its layout, then calls {@link #initViews} with the
 * preview surface, the finder overlay and the torch button. Codes found in the scan frame arrive
 * in {@link #handleDecode(Result)}; in phone mode ({@link #setSanTel(boolean) setSanTel(true)})
 * the cut-out scan frame arrives as a picture in {@link #handleBitmap(Bitmap)}. After either the
 * loop waits until {@code getHandler()} gets {@code R.id.restart_preview} or
 * {@code restartPreviewAndDecode()}. {@link #onScanStop()} / {@link #onScanStart()} switch
 * decoding off and on.
 */
public class CaptureActivity extends AppCompatActivity {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private CaptureActivityHandler handler;
    private BeepManager beepManager;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private ImageView lightView;
    private Camera camera;
    private boolean hasSurface;
    private boolean resumed;
    private boolean square;
    private boolean scanning = true;
    private boolean telMode;
    private boolean torchOn;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            hasSurface = true;
            if (resumed) {
                openCamera(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
            closeCamera();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beepManager = new BeepManager(this);
    }

    /** Square scan frame (QR) or a wide one (barcodes); applies to the finder view. */
    public void setSquare(boolean square) {
        this.square = square;
        if (viewfinderView != null) {
            viewfinderView.setSquare(square);
        }
    }

    /**
     * Wires the views of the subclass's layout; may be called again (for example after each
     * permission grant), which re-wires the same views. The camera opens once the surface
     * exists and the screen is resumed.
     */
    public void initViews(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, ImageView lightView) {
        if (this.surfaceView != surfaceView) {
            if (this.surfaceView != null) {
                this.surfaceView.getHolder().removeCallback(surfaceCallback);
            }
            this.surfaceView = surfaceView;
            if (surfaceView != null) {
                surfaceView.getHolder().addCallback(surfaceCallback);
            }
        }
        this.viewfinderView = viewfinderView;
        if (viewfinderView != null) {
            viewfinderView.setSquare(square);
        }
        this.lightView = lightView;
        if (lightView != null) {
            lightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTorch(!torchOn);
                }
            });
        }
        beepManager.updatePrefs();
        if (hasSurface && resumed && camera == null && surfaceView != null) {
            openCamera(surfaceView.getHolder());
        }
    }

    /** The decode loop's handler; null while no camera is open. */
    public Handler getHandler() {
        return handler;
    }

    /** Shows bitmap in the scan frame (null clears it). */
    public void setResultBitmap(Bitmap bitmap) {
        if (viewfinderView != null) {
            viewfinderView.drawResultBitmap(bitmap);
        }
    }

    /** True: scan the phone number (frames go to handleBitmap); false: decode codes. */
    public void setSanTel(boolean tel) {
        telMode = tel;
        if (handler != null) {
            handler.setTelMode(tel);
        }
    }

    /** Switches decoding on; the loop resumes with the next restart. */
    public void onScanStart() {
        scanning = true;
        if (handler != null) {
            handler.setScanning(true);
        }
        setResultBitmap(null);
    }

    /** Switches decoding off; the preview keeps running. */
    public void onScanStop() {
        scanning = false;
        if (handler != null) {
            handler.setScanning(false);
        }
    }

    public void playSound() {
        beepManager.playBeepSoundAndVibrate();
    }

    /**
     * A phone-mode picture of the scan frame (upright, gray). The loop stays paused until it is
     * restarted; subclasses run OCR on the picture.
     */
    public void handleBitmap(Bitmap bitmap) {
        Log.d(TAG, "phone picture " + (bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight()));
    }

    /** A decoded code: beeps and vibrates; the loop stays paused until it is restarted. */
    public void handleDecode(Result result) {
        playSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        beepManager.updatePrefs();
        if (hasSurface && camera == null && surfaceView != null) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        closeCamera();
        beepManager.close();
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        camera = ScanSupport.startPreview(this, holder, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                Camera.Parameters.FOCUS_MODE_AUTO);
        if (camera == null) {
            return;
        }
        handler = new CaptureActivityHandler(this, camera, viewfinderView);
        handler.setTelMode(telMode);
        handler.setScanning(scanning);
        handler.restartPreviewAndDecode();
    }

    private void closeCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        ScanSupport.release(camera);
        camera = null;
        torchOn = false;
        if (lightView != null) {
            lightView.setSelected(false);
        }
    }

    private void setTorch(boolean on) {
        if (ScanSupport.setTorch(camera, on)) {
            torchOn = on;
            if (lightView != null) {
                lightView.setSelected(on);
            }
        }
    }
}
