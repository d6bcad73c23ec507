// Stand-in for BGAQRCode's QRCodeView, not the real library: a camera preview (android.hardware.Camera on a
// SurfaceView) with a scan box, handing one preview frame at a time to the subclass's decoder on a worker thread.
// Without a camera (emulator, test) opening fails and the delegate hears onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.common.zxing.ScanSupport;
import com.common.zxing.view.ViewfinderView;

/**
 * Scanner view: call {@link #setDelegate}, then {@link #startSpot()}; the camera opens once the
 * preview surface exists, and the first code read goes to
 * {@link Delegate#onScanQRCodeSuccess(String)} and spotting stops until startSpot() is called
 * again. {@link #stopCamera()} releases the camera (e.g. in onStop), {@link #onDestroy()} also
 * ends the worker thread. The preview is shown turned by 90 degrees (portrait screen) under a
 * square scan box.
 */
public abstract class QRCodeView extends FrameLayout {

    private static final String TAG = "QRCodeView";
    /** Average frame luminance below which the scene counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    /**
     * Receives scan results and camera events on the main thread.
     */
    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView surfaceView;
    private final ViewfinderView scanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Delegate delegate;
    private Camera camera;
    private boolean hasSurface;
    private boolean spotting;
    private boolean decoding;
    private Boolean lastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ViewfinderView(context, null);
        scanBoxView.setSquare(true);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                hasSurface = true;
                if (spotting) {
                    openCamera();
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
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Starts looking for a code, opening the camera if needed. */
    public void startSpot() {
        // Only startSpot and stopCamera drive the camera in this stub. BGAQRCode's QRCodeView also
        // has startCamera, stopSpot, startSpotAndShowRect and calls to show or hide the scan box,
        // none of which exist here.
        spotting = true;
        if (camera == null) {
            openCamera();
        } else {
            requestFrame();
        }
    }

    /** Stops looking for codes and releases the camera. */
    public void stopCamera() {
        spotting = false;
        closeCamera();
    }

    public void openFlashlight() {
        ScanSupport.setTorch(camera, true);
    }

    public void closeFlashlight() {
        ScanSupport.setTorch(camera, false);
    }

    /** Releases the camera and the worker thread; the view is not used afterwards. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Decodes one NV21 preview frame of width x height (sensor orientation); runs on the worker
     * thread. scanBox is the scan box as fractions (left, top, right, bottom) of the upright
     * picture. Returns the code's text or null.
     */
    protected abstract String processData(byte[] data, int width, int height, float[] scanBox);

    /** Opens the camera and starts the preview once the surface exists. */
    private void openCamera() {
        if (!hasSurface || camera != null) {
            return;
        }
        camera = ScanSupport.startPreview(getContext(), surfaceView.getHolder(),
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        requestFrame();
    }

    private void closeCamera() {
        ScanSupport.release(camera);
        camera = null;
    }

    private void requestFrame() {
        if (camera == null || !spotting || decoding) {
            return;
        }
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qrcode-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        final float[] box = ScanSupport.fractions(scanBoxView.getFramingRect(),
                scanBoxView.getWidth(), scanBoxView.getHeight());
        try {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(final byte[] data, Camera cam) {
                    onFrame(data, cam, box);
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot request a frame", e);
        }
    }

    private void onFrame(final byte[] data, Camera cam, final float[] box) {
        if (!spotting || data == null || decodeHandler == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        reportBrightness(data, size.width * size.height);
        decoding = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    text = processData(data, size.width, size.height, box);
                } catch (RuntimeException e) {
                    Log.w(TAG, "decode failed", e);
                    text = null;
                }
                final String result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (!spotting) {
                            return;
                        }
                        if (result != null && !result.isEmpty()) {
                            spotting = false;
                            if (delegate != null) {
                                delegate.onScanQRCodeSuccess(result);
                            }
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /** Samples the luminance plane and tells the delegate when the scene turns dark or light. */
    private void reportBrightness(byte[] data, int lumCount) {
        int n = Math.min(lumCount, data.length);
        if (n <= 0) {
            return;
        }
        long sum = 0;
        int samples = 0;
        for (int i = 0; i < n; i += 97) {
            sum += data[i] & 0xFF;
            samples++;
        }
        boolean dark = sum / samples < DARK_LUMINANCE;
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            if (delegate != null) {
                delegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }
}
