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

/**
 * Overlay of the capture screen: dims everything outside the scan frame, marks the frame's
 * corners, sweeps a laser line through it while scanning, and shows the last result picture in
 * the frame when one is set.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF00C853;
    private static final int LASER_COLOR = 0xCC00C853;
    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private boolean square;
    private Bitmap resultBitmap;
    private int laserOffset;

    public ViewfinderView(Context context) {
        this(context, null);
    }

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
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, frame, null);
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        int len = (int) (18 * density);
        int thick = (int) (3 * density);
        drawCorner(canvas, frame.left, frame.top, len, thick, 1, 1);
        drawCorner(canvas, frame.right, frame.top, len, thick, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, len, thick, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, len, thick, -1, -1);

        if (resultBitmap == null) {
            paint.setColor(LASER_COLOR);
            int step = Math.max(1, (int) (3 * density));
            laserOffset = (laserOffset + step) % Math.max(1, frame.height());
            int y = frame.top + laserOffset;
            canvas.drawRect(frame.left + thick, y - 1, frame.right - thick, y + 1, paint);
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /** An L of two bars from (x, y) pointing into the frame (dx, dy = +1 or -1). */
    private void drawCorner(Canvas canvas, int x, int y, int len, int thick, int dx, int dy) {
        canvas.drawRect(Math.min(x, x + dx * len), Math.min(y, y + dy * thick),
                Math.max(x, x + dx * len), Math.max(y, y + dy * thick), paint);
        canvas.drawRect(Math.min(x, x + dx * thick), Math.min(y, y + dy * len),
                Math.max(x, x + dx * thick), Math.max(y, y + dy * len), paint);
    }
}
