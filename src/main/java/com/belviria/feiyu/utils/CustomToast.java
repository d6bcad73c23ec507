/*
 * Shows a centred toast inflated from toast_layout for a time given in milliseconds. The time is
 * mapped to the system short or long length, and when it exceeds one long toast, a single repeat
 * is scheduled on a main-thread Handler. The toast and handler are shared with cancel, which
 * clears both.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.feiyu.R;

/**
 * Toast with the app's toast_layout whose display time is given in milliseconds: a toast that
 * must stay longer than the system's long duration is shown again until the time is up.
 */
public class CustomToast {

    /**
     * Length of Toast.LENGTH_LONG on Android.
     */
    private static final int LONG_MS = 3500;
    /**
     * Length of Toast.LENGTH_SHORT on Android.
     */
    private static final int SHORT_MS = 2000;

    /**
     * Bound to the main looper, so calls from background threads and the delayed repeat run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    public CustomToast() {
    }

    /**
     * Shows text for about durationMs milliseconds; empty text or a null context shows nothing.
     */
    public void showToast(Context context, String text, int durationMs) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used, so a queued repeat does not hold on to an activity.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showToast(appContext, text, durationMs));
            return;
        }
        View layout = LayoutInflater.from(appContext).inflate(R.layout.toast_layout, null);
        TextView textView = layout.findViewById(R.id.text);
        textView.setText(text);

        toast = new Toast(appContext);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Above SHORT_MS the long length is used. For example, 3000 ms gives LENGTH_LONG, and
        // since 3000 - 3500 is negative, no repeat follows.
        toast.setDuration(durationMs > SHORT_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();

        // Show the same toast again while time is left beyond one long toast.
        int remaining = durationMs - LONG_MS;
        if (durationMs > SHORT_MS && remaining > 0) {
            // For example, 5000 ms: after 3500 ms the toast is shown again for the short length,
            // because 1500 is not above 2000. Only this one repeat is ever scheduled.
            handler.postDelayed(() -> {
                if (toast != null) {
                    toast.setDuration(remaining > SHORT_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.show();
                }
            }, LONG_MS);
        }
    }

    /**
     * Hides the toast and drops a pending repeat.
     */
    public void cancel() {
        // Removes every pending message, including a showToast posted here from another thread.
        handler.removeCallbacksAndMessages(null);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
