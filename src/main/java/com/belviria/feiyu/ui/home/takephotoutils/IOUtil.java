/*
 * Static helper that closes any Closeable without throwing, so it can sit in a finally block
 * without replacing an earlier exception.
 */
package com.belviria.feiyu.ui.home.takephotoutils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtil {

    private IOUtil() {
    }

    /**
     * Closes the stream, ignoring null and a failing close.
     */
    public static void closeStream(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
