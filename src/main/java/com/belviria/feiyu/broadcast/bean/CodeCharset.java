/*
 * Lists the barcode charsets and maps a name to its constant. isContains requires an exact,
 * case-sensitive match against one of the names. So getCodeCharset returns null for unknown,
 * differently cased or empty input, such as "utf8", instead of letting valueOf throw.
 */
package com.belviria.feiyu.broadcast.bean;

import android.text.TextUtils;

/**
 *条码格式
 * UTF8, ASCII, GB2312, Unicode , GBK , GB18030
 */
public enum CodeCharset {
    UTF8,ASCII,GB2312,UNICODE,GBK,GB18030;

    public static CodeCharset getCodeCharset(String type){
        if(isContains(type))
            return CodeCharset.valueOf(type);
        else
            return null;
    }

    public static boolean isContains(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if(UTF8.name().equals(type)){
            return true;
        }

        if(ASCII.name().equals(type)){
            return true;
        }

        if(GB2312.name().equals(type)){
            return true;
        }
        if(UNICODE.name().equals(type)){
            return true;
        }
        if(GBK.name().equals(type)){
            return true;
        }
        if(GB18030.name().equals(type)){
            return true;
        }

        return false;
    }

}
