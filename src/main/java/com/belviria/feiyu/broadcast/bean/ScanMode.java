/*
 * Names the three scan modes (single, continuous and manual) and maps a string to one. getScanMode
 * returns null unless the string exactly equals a constant name, so valueOf never sees an unknown
 * name.
 */
package com.belviria.feiyu.broadcast.bean;

import android.text.TextUtils;

/**
 * 扫描模式
 * SINGLEMODE, CONTINUOUSMODE, MANUALMODE
 * 单次
 * 连续
 * 手动
 */
public enum ScanMode {

    SINGLEMODE, CONTINUOUSMODE, MANUALMODE;

    public static ScanMode getScanMode(String type){
        if(isContains(type))
            return ScanMode.valueOf(type);
        else
            return null;
    }

    public static boolean isContains(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if(SINGLEMODE.name().equals(type)){
            return true;
        }

        if(CONTINUOUSMODE.name().equals(type)){
            return true;
        }

        if(MANUALMODE.name().equals(type)){
            return true;
        }
        return false;
    }


}
