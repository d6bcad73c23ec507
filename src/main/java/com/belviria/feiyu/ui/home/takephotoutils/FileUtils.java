/*
 * Eager singleton that returns the public DCIM/Camera folder path, creating the folder on demand
 * before returning its absolute path.
 */
package com.belviria.feiyu.ui.home.takephotoutils;

import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the photo put-in screen.
 */
public class FileUtils {

    /**
     * Created when the class loads; the class keeps no state, so every caller shares this one
     * instance.
     */
    private static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInst() {
        return INSTANCE;
    }

    /**
     * The system camera folder (DCIM/Camera on external storage), created if missing.
     */
    public String getSystemPhotoPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
