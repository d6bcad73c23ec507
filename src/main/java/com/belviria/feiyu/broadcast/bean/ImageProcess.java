/*
 * Mutable holder for image capture settings: whether an image is wanted, where it goes, and the
 * local path. Defaults are no image, LOCALPATH and an empty path. The fields are public and also
 * exposed by getters and setters, so either route changes the same state.
 */
package com.belviria.feiyu.broadcast.bean;

import android.text.TextUtils;

public class ImageProcess {
    public boolean isNeedImage = false;
    public SaveImageMode saveImageMode = SaveImageMode.LOCALPATH;
    public String localPath = "";

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public SaveImageMode getSaveImageMode() {
        return saveImageMode;
    }

    public void setSaveImageMode(SaveImageMode saveImageMode) {
        this.saveImageMode = saveImageMode;
    }

    public boolean isNeedImage() {
        return isNeedImage;
    }

    public void setNeedImage(boolean needImage) {
        isNeedImage = needImage;
    }

    /**
     * 广播，本地地址，both
     */
    public enum SaveImageMode{
        BROADCAST, LOCALPATH, BOTH;


        /**
         * Returns the constant whose name exactly matches type, or null for empty or unmatched
         * input such as "both".
         */
        public static SaveImageMode getSaveImageMode(String type){
            if(isContains(type))
                return SaveImageMode.valueOf(type);
            else
                return null;
        }

        public static boolean isContains(String type) {
            if (TextUtils.isEmpty(type)) {
                return false;
            }

            if(BROADCAST.name().equals(type)){
                return true;
            }

            if(LOCALPATH.name().equals(type)){
                return true;
            }

            if(BOTH.name().equals(type)){
                return true;
            }
            return false;
        }

    }
}
