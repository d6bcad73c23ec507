// Stand-in for the local zxing capture module's ViewfinderView, not the original module: a View drawing the scan frame.
package com.common.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.common.zxing.ScanSupport;

/**
 * Overlay of the capture screen: dims everything outside the scan frame, marks the frame's
 * corners, sweeps a laser line through it while scanning, and shows the last result picture in
 * the frame when one is set.
 */
public class ViewfinderView extends View {

    private static final int CORNER_COLOR = 0xFF00C853;
    private static final int LASER_COLOR = 0xCC00C853;
    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private boolean square;
    private Bitmap resultBitmap;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * True for a square frame (QR codes), false for a wide one (barcodes on parcels).
     */
    public void setSquare(boolean square) {
        this.square = square;
        computeFrame(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The scan frame in this view's coordinates; empty until the view is laid out.
     */
    public Rect getFramingRect() {
        return new Rect(frame);
    }

    /**
     * Shows bitmap scaled into the frame and stops the laser; null goes back to scanning.
     */
    public void drawResultBitmap(Bitmap bitmap) {
        resultBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeFrame(w, h);
    }

    private void computeFrame(int w, int h) {
        if (w <= 0 || h <= 0) {
            frame.setEmpty();
            return;
        }
        int fw;
        int fh;
        if (square) {
            fw = fh = Math.min(w, h) * 7 / 10;
        } else {
            fw = w * 17 / 20;
            fh = Math.min(h * 8 / 10, fw * 9 / 16);
        }
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        frame.set(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        ScanSupport.drawMask(canvas, paint, frame, getWidth(), getHeight());

        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, frame, null);
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        int thick = (int) (3 * density);
        ScanSupport.drawCorners(canvas, paint, frame, (int) (18 * density), thick);

        if (resultBitmap == null) {
            paint.setColor(LASER_COLOR);
            laserOffset = ScanSupport.drawLine(canvas, paint, frame, laserOffset, density, thick);
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
