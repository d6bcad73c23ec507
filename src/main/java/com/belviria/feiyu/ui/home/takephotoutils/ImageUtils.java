/*
 * Writes a Bitmap to disk as a JPEG, either under a generated time-stamped name in a folder or at
 * an exact file path. Missing parent folders are created first, and the stream is always closed
 * through IOUtil.closeStream.
 */
package com.belviria.feiyu.ui.home.takephotoutils;

import android.graphics.Bitmap;

import com.belviria.feiyu.utils.DateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Saves pictures of the photo put-in screen as JPEG files.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes the bitmap as a JPEG (quality 100).
     *
     * @param path  a folder when isDir (the file is named IMG_yyyyMMdd_HHmmssSSS.jpg in it, and
     *              the folder is created if missing), else the file path itself
     * @param isDir whether path is a folder
     * @return the absolute path of the written file
     * @throws FileNotFoundException when the file cannot be created
     */
    public static String saveToFile(String path, boolean isDir, Bitmap bitmap) throws FileNotFoundException {
        File file;
        if (isDir) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name comes from DateUtils.format down to milliseconds, so names in one folder
            // sort by the time they were written.
            String name = "IMG_" + DateUtils.format(new Date(), "yyyyMMdd_HHmmssSSS") + ".jpg";
            file = new File(dir, name);
        } else {
            file = new File(path);
            // getParentFile is null for a bare file name, and then no folder is created.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        // Opening the file throws FileNotFoundException here, before the try. A failed open
        // therefore leaves nothing to close and goes straight to the caller.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeStream(out);
        }
        return file.getAbsolutePath();
    }
}
