/*
 * Names the suffix choices (nothing, enter, space or tab) and maps a string to one. getEndSymbol
 * gives null for empty or unmatched strings such as "Enter", since matching is case-sensitive.
 */
package com.belviria.feiyu.broadcast.bean;

import android.text.TextUtils;

public enum EndSymbol
{
    NOTHING, ENTER, SPACE, TAB;

    public static EndSymbol getEndSymbol(String type){
        if(isContains(type))
            return EndSymbol.valueOf(type);
        else
            return null;
    }

    public static boolean isContains(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if(NOTHING.name().equals(type)){
            return true;
        }

        if(ENTER.name().equals(type)){
            return true;
        }

        if(SPACE.name().equals(type)){
            return true;
        }
        if(TAB.name().equals(type)){
            return true;
        }

        return false;
    }


}
