// Stand-in for the vendor scanner SDK's Tools, not the real SDK: unit conversion and mobile-number extraction.
package com.brivovan.phonenumer.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers of the scanner screens: dp to px, and picking a mainland mobile number out of a
 * recognised text block.
 */
public class Tools {

    /**
     * An 11-digit mobile number (1, then 3-9, then 9 digits), optionally split into 3-4-4 groups
     * by spaces or dashes, and not part of a longer digit run.
     */
    private static final Pattern MOBILE =
            Pattern.compile("(?<!\\d)1[3-9]\\d[ \\-]?\\d{4}[ \\-]?\\d{4}(?!\\d)");

    private Tools() {
    }

    /** Converts dp to whole pixels for the context's screen density, rounding to nearest. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the first mobile number in text as 11 plain digits, e.g. "电话:138-1234-5678" gives
     * "13812345678"; returns "" when text holds none.
     */
    public static String getTelNum(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        Matcher m = MOBILE.matcher(text);
        if (!m.find()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(11);
        String found = m.group();
        for (int i = 0; i < found.length(); i++) {
            char c = found.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
