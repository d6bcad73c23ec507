/*
 * Reads this app's version from the PackageManager and decides whether a server version name is
 * newer. compareMaxVersion hands both names to compareVersion. compareVersion splits them on dots
 * and compares the parts in order as numbers through leadingNumber, stopping at the first part
 * that differs.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Installed version and version-name comparison.
 */
public class VersionUtil {

    private VersionUtil() {
    }

    /**
     * Gives null when the package is not found; both getters turn that into their default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The installed version name, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The installed version code, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // PackageInfoCompat reads the long version code on every API level, and the value is then
        // narrowed to int.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    /**
     * True when the server's version name is higher than the installed one. Names are compared
     * part by part as numbers ("1.10.0" is above "1.9.2"); in each dotted part only the leading
     * digits count, so letters such as "-UP" are ignored and a missing part counts as 0.
     */
    public static boolean compareMaxVersion(String installed, String server) {
        // For example, installed "1.9.2" and server "1.10.0" compare 10 against 9 in the second
        // part, so the result is true.
        return compareVersion(server, installed) > 0;
    }

    /**
     * Negative, zero or positive as version name a is lower than, equal to or higher than b.
     */
    private static int compareVersion(String a, String b) {
        // A null name has no parts, so it equals "0" or "0.0".
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        // The shorter name is padded with zeros, so "1.2" equals "1.2.0".
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long x = i < pa.length ? leadingNumber(pa[i]) : 0;
            long y = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int i = 0;
        String s = part.trim();
        // A prefix such as "V" or "v" before the first digits is skipped.
        while (i < s.length() && !Character.isDigit(s.charAt(i))) {
            i++;
        }
        int start = i;
        // At most 18 digits are read, which keeps Long.parseLong within range; further digits are
        // ignored.
        while (i < s.length() && Character.isDigit(s.charAt(i)) && i - start < 18) {
            i++;
        }
        // A part with no digits, such as "beta" or the empty part in "1..2", counts as 0.
        return start == i ? 0 : Long.parseLong(s.substring(start, i));
    }
}
