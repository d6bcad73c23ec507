/*
 * Names the output modes and looks one up by name. getDataOutputMode returns null unless the
 * string exactly equals a constant name, so valueOf is only reached with a valid name. The javadoc
 * numbers 0 to 3 follow declaration order, which is what ordinal() returns.
 */
package com.belviria.feiyu.broadcast.bean;

import android.text.TextUtils;

/**
 * 回显模式
 * 0 FOCUSMODE, 1 FOCUSANDCOVERMODE, 2 BROADCASTMODE, 3 CLIPBOARDMODE
 */
public enum DataOutputMode {
    FOCUSMODE, FOCUSANDCOVERMODE, BROADCASTMODE, CLIPBOARDMODE;

    public static DataOutputMode getDataOutputMode(String type){
        if(isContains(type))
            return DataOutputMode.valueOf(type);
        else
            return null;
    }

    public static boolean isContains(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if(FOCUSMODE.name().equals(type)){
            return true;
        }

        if(FOCUSANDCOVERMODE.name().equals(type)){
            return true;
        }

        if(BROADCASTMODE.name().equals(type)){
            return true;
        }
        if(CLIPBOARDMODE.name().equals(type)){
            return true;
        }

        return false;
    }

}
