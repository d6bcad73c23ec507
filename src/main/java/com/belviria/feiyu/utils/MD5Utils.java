/*
 * Hashes the UTF-8 bytes of a string with MessageDigest MD5 and writes the 16-byte digest as 32
 * lowercase hex characters, two per byte.
 */
package com.belviria.feiyu.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits; null gives "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return toHex(digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException("MD5 not available", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops the sign extension of negative bytes; for example, (byte)
            // 0xAB yields 'a' and then 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
