/*
 * Draws the image clipped to a rounded rectangle that covers only the padded content area. On each
 * draw, onDraw rebuilds the reused bounds and path and lets the superclass draw inside that clip.
 */
package com.belviria.feiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belviria.feiyu.utils.DensityUtils;

/**
 * An image view that draws its picture with rounded corners of 10dp by clipping the canvas to a
 * rounded-rectangle path.
 */
public class XCRoundRectImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.piWPx(context, 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The clip follows the padded content area, so padding stays outside the rounded image.
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        // The path object is reused between draws, so the previous frame's shape must be cleared
        // before the new one is added.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving the canvas and restoring to the returned count limits the clip to this image's
        // own drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
