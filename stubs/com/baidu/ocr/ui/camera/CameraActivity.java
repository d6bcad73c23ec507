// Stand-in for the Baidu OCR UI module's CameraActivity, not the real SDK. There is no camera screen here: the
// activity "takes" a picture by writing a plain JPEG (a gray card with the current time and the agent extras) to the
// output path it was given, and finishes with RESULT_OK and the written file under "outputPath".
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera screen of the OCR UI module. Started for a result with {@link #KEY_OUTPUT_FILE_PATH}
 * (a file path, or a directory ending in "/" in which a time-named .jpg is made) and
 * {@link #KEY_CONTENT_TYPE}; optional extras "AgentName" and "LinkMan" are written on the picture.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";

    private static final String TAG = "CameraActivity";
    private static final String RESULT_OUTPUT_PATH = "outputPath";
    private static final int PICTURE_WIDTH = 960;
    private static final int PICTURE_HEIGHT = 720;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String outputPath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH);
        String contentType = intent.getStringExtra(KEY_CONTENT_TYPE);
        File file = outputFile(outputPath);
        if (file == null) {
            Log.w(TAG, "no output path given");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap picture = drawPicture(intent.getStringExtra("AgentName"), intent.getStringExtra("LinkMan"));
        try {
            writeJpeg(picture, file);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            picture.recycle();
        }
        Intent data = new Intent();
        data.putExtra(RESULT_OUTPUT_PATH, file.getAbsolutePath());
        data.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A directory (existing, or named with a trailing separator) gets a time-named file. */
    private static File outputFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File f = new File(path);
        if (path.endsWith("/") || f.isDirectory()) {
            return new File(f, System.currentTimeMillis() + ".jpg");
        }
        return f;
    }

    private static Bitmap drawPicture(String agentName, String linkMan) {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36f);
        float y = PICTURE_HEIGHT - 40f;
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()), 30f, y, paint);
        if (linkMan != null && !linkMan.isEmpty()) {
            y -= 50f;
            canvas.drawText(linkMan, 30f, y, paint);
        }
        if (agentName != null && !agentName.isEmpty()) {
            y -= 50f;
            canvas.drawText(agentName, 30f, y, paint);
        }
        return bitmap;
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        }
    }
}
