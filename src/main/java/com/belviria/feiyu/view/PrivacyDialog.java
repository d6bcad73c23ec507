/*
 * Builds the agreement dialog in the same PrivacyThemeDialog style as the print preview, with both
 * cancel routes turned off. Closing it is left to the caller's button handlers, which have to
 * dismiss it themselves.
 */
package com.belviria.feiyu.view;

import android.app.Dialog;
import android.content.Context;

import com.belviria.feiyu.R;

/**
 * The first-launch user agreement and privacy dialog (layout dialog_privacy: tv_privacy_tips,
 * btn_exit, btn_enter). The content view is set in the constructor so callers can look up and
 * wire its views before show(). It cannot be cancelled by Back or an outside tap: the user has
 * to choose one of the two buttons.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
        // This blocks the Back key; the next line blocks outside taps.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
