/*
 * Reads the current year, month and day from a fresh Calendar in the default time zone, and
 * formats dates with a new SimpleDateFormat on each call.
 */
package com.belviria.feiyu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date parts and date formatting.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Day of the month, 1 to 31.
     */
    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The year, e.g. 2024.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The month, 1 (January) to 12.
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the added 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Formats date with a SimpleDateFormat pattern such as "yyyy-MM-dd".
     */
    public static String format(Date date, String pattern) {
        // Creating a formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe, between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
