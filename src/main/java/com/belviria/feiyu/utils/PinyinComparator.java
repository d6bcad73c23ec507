/*
 * Orders strings for sorting: compare walks both strings to the first pair of differing characters
 * and decides on that pair alone. Nulls sort first, and for a shared prefix the shorter string
 * comes first.
 */
package com.belviria.feiyu.utils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders strings character by character: ASCII characters by their code (so "key=value" pairs
 * with ASCII keys sort in plain ascending order), ASCII before other characters, and two Chinese
 * characters by their pinyin through the Chinese collator.
 */
public class PinyinComparator implements Comparator<String> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(String a, String b) {
        if (a == null || b == null) {
            // Null sorts before any string, and two nulls are equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int n = Math.min(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            char x = a.charAt(i);
            char y = b.charAt(i);
            if (x == y) {
                continue;
            }
            boolean asciiX = x < 128;
            boolean asciiY = y < 128;
            if (asciiX || asciiY) {
                if (asciiX && asciiY) {
                    return x - y;
                }
                // For example, 'b' against a Chinese character gives -1, so ASCII text sorts
                // ahead.
                return asciiX ? -1 : 1;
            }
            int c = collator.compare(String.valueOf(x), String.valueOf(y));
            // When the collator ties two different characters, their char codes decide, so
            // distinct strings never compare as 0.
            return c != 0 ? c : x - y;
        }
        // Only reached when one string is a prefix of the other: "ab" sorts before "abc".
        return a.length() - b.length();
    }
}
