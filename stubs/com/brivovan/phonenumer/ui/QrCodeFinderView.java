// Stand-in for the vendor scanner SDK's finder overlay, not the real SDK: a View drawing the scan window, a sweeping
// line and a hint text.
package com.brivovan.phonenumer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.common.zxing.ScanSupport;

/**
 * Overlay of the scanner screen: dims the preview outside the scan window, marks its corners,
 * sweeps a line through it and shows a hint below it. The window is 80% of the view's width,
 * three quarters as high, centered, or placed a given distance from the top.
 */
public class QrCodeFinderView extends View {

    private static final int CORNER_COLOR = 0xFF1E88E5;
    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private int topMargin = -1;
    private String scanText = "";
    private int lineOffset;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Hint shown below the scan window; null clears it. */
    public void setScanText(String text) {
        scanText = text == null ? "" : text;
        invalidate();
    }

    /** Distance of the scan window from the top in pixels; negative centers it. */
    void setFrameTopMargin(int px) {
        topMargin = px;
        computeFrame(getWidth(), getHeight());
        invalidate();
    }

    /** The scan window in this view's coordinates; empty before layout. */
    Rect getFrameRect() {
        return new Rect(frame);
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
        int fw = w * 4 / 5;
        int top = topMargin >= 0 ? Math.min(topMargin, h / 2) : -1;
        int room = top >= 0 ? h - top : h;
        int fh = Math.min(fw * 3 / 4, room * 9 / 10);
        if (top < 0) {
            top = (h - fh) / 2;
        }
        int left = (w - fw) / 2;
        frame.set(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        ScanSupport.drawMask(canvas, paint, frame, getWidth(), getHeight());
        paint.setColor(CORNER_COLOR);
        int thick = (int) (3 * density);
        ScanSupport.drawCorners(canvas, paint, frame, (int) (20 * density), thick);
        lineOffset = ScanSupport.drawLine(canvas, paint, frame, lineOffset, density, thick);

        if (!scanText.isEmpty()) {
            canvas.drawText(scanText, getWidth() / 2f, frame.bottom + 24 * density, textPaint);
        }
        postInvalidateDelayed(ANIMATION_DELAY);
    }
}
