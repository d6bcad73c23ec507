// Stand-in for the vendor recognition engine's RecogEngine, not the real SDK: the time watermark is drawn with Canvas/Paint.
package com.recogEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image helpers of the recognition engine.
 */
public class RecogEngine {

    private RecogEngine() {
    }

    /**
     * Returns a mutable ARGB_8888 copy of bitmap with the current time ("yyyy-MM-dd HH:mm:ss")
     * written in its bottom-left corner, textSize pixels high, white with a dark outline so it
     * reads on light and dark photos. The source bitmap is left unchanged; null gives null.
     */
    public static Bitmap AddTimeWatermark(Bitmap bitmap, float textSize) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (out == null) {
            return null;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        float size = textSize > 0 ? textSize : 20f;
        float margin = size / 2f;
        float baseline = out.getHeight() - margin;

        Canvas canvas = new Canvas(out);
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setTextSize(size);
        outline.setColor(Color.BLACK);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(Math.max(1f, size / 8f));
        canvas.drawText(time, margin, baseline, outline);

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setTextSize(size);
        fill.setColor(Color.WHITE);
        fill.setStyle(Paint.Style.FILL);
        canvas.drawText(time, margin, baseline, fill);
        return out;
    }
}
