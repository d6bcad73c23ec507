/*
 * Builds and removes folders under the shared storage root. creatDir and delDir both resolve the
 * folder through getDir, so all three agree on where dirName lives.
 */
package com.belviria.feiyu.utils;

import android.os.Environment;

import java.io.File;

/**
 * Working folders on the shared storage root.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * The folder dirName on the storage root.
     */
    public static File getDir(String dirName) {
        return new File(Environment.getExternalStorageDirectory(), dirName);
    }

    /**
     * Creates the folder dirName on the storage root if needed and returns the path of fileName
     * inside it (the file itself is not created).
     */
    public static String creatDir(String dirName, String fileName) {
        File dir = getDir(dirName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders, so a nested name such as "a/b"
            // works.
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Deletes the folder dirName on the storage root with everything in it; a missing folder is
     * left alone.
     */
    public static void delDir(String dirName) {
        deleteRecursively(getDir(dirName));
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because a folder can only be deleted once it is empty; a
        // plain file goes straight to delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null, for example on a read error; the loop is then skipped.
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }
}
