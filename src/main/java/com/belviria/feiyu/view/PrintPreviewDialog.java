/*
 * Builds a dialog in the PrivacyThemeDialog style that holds the print preview layout. Only
 * outside taps are blocked from closing it; Back still cancels it, unlike the privacy dialog.
 */
package com.belviria.feiyu.view;

import android.app.Dialog;
import android.content.Context;

import com.belviria.feiyu.R;

/**
 * Print preview dialog for a waybill (layout dialog_print_preview: the WebView previewContentView
 * and the btn_enter / btn_exit buttons). The content view is set in the constructor so callers
 * can fill the WebView and wire the buttons before show().
 */
public class PrintPreviewDialog extends Dialog {

    public PrintPreviewDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_print_preview);
        setCanceledOnTouchOutside(false);
    }
}
