// Stand-in for the local zxing capture module's CaptureActivityHandler, not the original module: drives the
// preview-frame / decode loop of CaptureActivity, decoding with zxing core on a worker thread.
package com.common.zxing.decode;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belviria.feiyu.R;
import com.common.zxing.CaptureActivity;
import com.common.zxing.ScanSupport;
import com.common.zxing.view.ViewfinderView;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

/**
 * Main-thread handler of a capture screen. It asks the camera for one preview frame at a time,
 * cuts the scan frame out of it on a worker thread and either decodes a code there (result to
 * {@link CaptureActivity#handleDecode}) or, in phone mode, hands the cut-out picture to
 * {@link CaptureActivity#handleBitmap}. After a hand-over it waits for
 * {@link #restartPreviewAndDecode()} (or a message {@code R.id.restart_preview}).
 * <p>
 * The preview is assumed to be shown turned by 90 degrees (portrait screen, back camera).
 */
public final class CaptureActivityHandler extends Handler {

    private static final String TAG = CaptureActivityHandler.class.getSimpleName();

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_BITMAP_READY = 4;
    private static final int MSG_REQUEST_FRAME = 5;

    /** Pause between two phone-mode pictures, so OCR is not asked for every frame. */
    private static final long PHONE_FRAME_DELAY = 500L;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final Camera camera;
    private final ViewfinderView viewfinderView;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state = State.SUCCESS;
    private volatile boolean scanning = true;
    private volatile boolean telMode;

    public CaptureActivityHandler(CaptureActivity activity, Camera camera, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.camera = camera;
        this.viewfinderView = viewfinderView;
        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decodeFrame((FrameJob) msg.obj);
                }
            }
        };
    }

    /** Decoding only runs while scanning is on; turning it off drops frames in flight. */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /** True: frames become pictures for phone-number OCR; false: codes are decoded. */
    public void setTelMode(boolean telMode) {
        this.telMode = telMode;
    }

    /**
     * Resumes the loop after a result: the result picture is cleared and the next frame is
     * requested, if scanning is on.
     */
    public void restartPreviewAndDecode() {
        if (state == State.DONE) {
            return;
        }
        state = State.PREVIEW;
        if (viewfinderView != null) {
            viewfinderView.drawResultBitmap(null);
        }
        requestFrame();
    }

    /** Ends the loop and the worker thread; the handler cannot be restarted afterwards. */
    public void quitSynchronously() {
        state = State.DONE;
        try {
            camera.setOneShotPreviewCallback(null);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera already released", e);
        }
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.restart_preview) {
            restartPreviewAndDecode();
            return;
        }
        switch (msg.what) {
            case MSG_REQUEST_FRAME:
                requestFrameNow();
                break;
            case MSG_DECODE_SUCCEEDED:
                if (state == State.PREVIEW && scanning && !telMode) {
                    state = State.SUCCESS;
                    activity.handleDecode((Result) msg.obj);
                } else {
                    requestFrame();
                }
                break;
            case MSG_BITMAP_READY:
                if (state == State.PREVIEW && scanning && telMode) {
                    state = State.SUCCESS;
                    activity.handleBitmap((Bitmap) msg.obj);
                } else {
                    requestFrame();
                }
                break;
            case MSG_DECODE_FAILED:
                requestFrame();
                break;
            default:
                break;
        }
    }

    private void requestFrame() {
        removeMessages(MSG_REQUEST_FRAME);
        if (state != State.PREVIEW || !scanning) {
            return;
        }
        if (telMode) {
            sendEmptyMessageDelayed(MSG_REQUEST_FRAME, PHONE_FRAME_DELAY);
        } else {
            requestFrameNow();
        }
    }

    private void requestFrameNow() {
        if (state != State.PREVIEW || !scanning) {
            return;
        }
        final float[] frame = frameFractions();
        final boolean tel = telMode;
        try {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size;
                    try {
                        size = cam.getParameters().getPreviewSize();
                    } catch (RuntimeException e) {
                        return;
                    }
                    if (data == null || size == null || state == State.DONE) {
                        return;
                    }
                    decodeHandler.obtainMessage(MSG_DECODE,
                            new FrameJob(data, size.width, size.height, frame, tel)).sendToTarget();
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot request a preview frame", e);
        }
    }

    /** The scan frame as fractions (left, top, right, bottom) of the finder view; null = all. */
    private float[] frameFractions() {
        return viewfinderView == null ? null : ScanSupport.fractions(viewfinderView.getFramingRect(),
                viewfinderView.getWidth(), viewfinderView.getHeight());
    }

    /** Worker thread: cut, turn upright, then decode or make a picture. */
    private void decodeFrame(FrameJob job) {
        PlanarYUVLuminanceSource source = ScanSupport.uprightFrame(job.data, job.width, job.height, job.frame);
        if (job.tel) {
            obtainMessage(MSG_BITMAP_READY, ScanSupport.grayBitmap(source)).sendToTarget();
            return;
        }
        Result result = BitmapDecoder.decode(source);
        if (result != null) {
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(MSG_DECODE_FAILED);
        }
    }

    /** One preview frame with the scan frame and mode it was requested with. */
    private static final class FrameJob {
        final byte[] data;
        final int width;
        final int height;
        final float[] frame;
        final boolean tel;

        FrameJob(byte[] data, int width, int height, float[] frame, boolean tel) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.frame = frame;
            this.tel = tel;
        }
    }
}
