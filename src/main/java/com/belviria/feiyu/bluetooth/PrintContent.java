/*
 * Turns label and receipt data into printer command bytes. setLabelSize stores the label size in
 * two static fields and emits the TSC size commands. getLabel and printBitmap read those fields to
 * lay out in dots, so the size must be set first or the 40 x 30 mm default applies. getReceipt
 * builds ESC/POS commands and uses no shared state.
 */
package com.belviria.feiyu.bluetooth;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.utils.GlideImgLoader;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;

import java.util.List;
import java.util.Vector;

/**
 * Builds what the printer is sent: TSC label size, pickup-code labels and bitmap labels, and an
 * ESC/POS pick-up receipt.
 */
public class PrintContent {

    /** Print resolution of the label printers: 203 dpi, 8 dots a millimetre. */
    public static final int DOTS_PER_MM = 8;

    /** Gap between two labels, in mm. */
    private static final int LABEL_GAP_MM = 2;

    /** Margin kept free at each side of the label, in dots. */
    private static final int MARGIN_DOTS = 8;

    /** Size of the last label set with setLabelSize; labels are laid out for it. */
    private static volatile int labelWidthMm = 40;
    /**
     * Volatile so that a size set on one thread is seen by layout on another thread. The 40 x 30
     * mm default is a 320 x 240 dot canvas.
     */
    private static volatile int labelHeightMm = 30;

    private PrintContent() {
    }

    /**
     * TSC commands that set the label size (SIZE, GAP, direction and origin) for the labels that
     * follow. The size is also remembered to lay out later labels.
     */
    public static Vector<Byte> setLabelSize(int widthMm, int heightMm) {
        // The size is stored before the commands are built, so later labels use it even if these
        // bytes are never sent.
        labelWidthMm = widthMm;
        labelHeightMm = heightMm;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(widthMm, heightMm);
        tsc.addGap(LABEL_GAP_MM);
        tsc.addDirection(0);
        tsc.addReference(0, 0);
        return tsc.getCommand();
    }

    /**
     * One TSC label for a pickup code: the code in large text, the code as a Code 128 barcode
     * under it, and the date at the bottom.
     */
    public static Vector<Byte> getLabel(String code, String date) {
        String content = code == null ? "" : code;
        int width = labelWidthMm * DOTS_PER_MM;
        int height = labelHeightMm * DOTS_PER_MM;

        LabelCommand tsc = new LabelCommand();
        tsc.addCls();
        // Font "4" is 24 x 32 dots a character; the text is centred when it fits.
        int textWidth = content.length() * 24;
        // Example on 320 dots: a 6-character code is 144 dots wide, so x = (320 - 144) / 2 = 88. A
        // code wider than the label starts at the margin and is not shrunk.
        int textX = Math.max(MARGIN_DOTS, (width - textWidth) / 2);
        tsc.addText(textX, MARGIN_DOTS * 2, "4", 0, 1, 1, content);

        // Code 128 (set B) takes 11 modules per character plus start, check and stop symbols.
        // Two dots per module when that fits the width, else one.
        int modules = 11 * content.length() + 35;
        // The 35 is start 11 + check 11 + stop 13 modules. Six characters give 101 modules, and
        // 202 dots fit in 320 - 16 = 304, so narrow is 2. Fourteen characters give 189 modules and
        // 378 dots, so narrow is 1.
        int narrow = modules * 2 <= width - 2 * MARGIN_DOTS ? 2 : 1;
        int barcodeX = Math.max(MARGIN_DOTS, (width - modules * narrow) / 2);
        int barcodeY = MARGIN_DOTS * 2 + 32 + MARGIN_DOTS;
        // Room is left for the 24-dot date and its margins. On 240 dots this is 240 - 56 - 24 - 24
        // = 136, so the bars end at 192, above the date at 208. The height never goes below 32.
        int barcodeHeight = Math.max(32, height - barcodeY - 24 - 3 * MARGIN_DOTS);
        tsc.add1DBarcode(barcodeX, barcodeY, "128", barcodeHeight, false, 0, narrow, narrow, content);

        if (date != null && !date.isEmpty()) {
            // Font "3" is 16 x 24 dots a character.
            int dateX = Math.max(MARGIN_DOTS, (width - date.length() * 16) / 2);
            tsc.addText(dateX, height - 24 - MARGIN_DOTS, "3", 0, 1, 1, date);
        }
        tsc.addPrint(1, 1);
        return tsc.getCommand();
    }

    /**
     * One TSC label with the bitmap, scaled down (never up) to fit the label set last and
     * centred across it.
     */
    public static Vector<Byte> printBitmap(Bitmap bitmap) {
        int width = labelWidthMm * DOTS_PER_MM;
        int height = labelHeightMm * DOTS_PER_MM;
        Bitmap scaled = bitmap;
        // Takes the smaller fit ratio, capped at 1. On 320 x 240, a 640 x 360 bitmap gets 0.5 and
        // becomes 320 x 180, while a 200 x 100 bitmap keeps scale 1 and sits at x = 60. The bitmap
        // must not be null.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            // Each side stays at least 1 pixel, since createScaledBitmap rejects a zero size.
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        LabelCommand tsc = new LabelCommand();
        tsc.addCls();
        tsc.addBitmap((width - scaled.getWidth()) / 2, 0, scaled);
        tsc.addPrint(1, 1);
        // Only the scaled copy is recycled, after addBitmap has read it; the caller's bitmap stays
        // usable.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return tsc.getCommand();
    }

    /**
     * Draws the web page into a bitmap of its full content size.
     */
    public static Bitmap convertViewToBitmap(WebView view) {
        return GlideImgLoader.screenshot(view);
    }

    /**
     * ESC/POS pick-up receipt: the station title, time and intro, one block per parcel with its
     * pickup code and waybill, then the client's name and phone and the parcel count.
     */
    public static Vector<Byte> getReceipt(AcceptServiceBean bean) {
        // A null bean or null data falls back to an empty DataBean, so blank text fields print
        // instead of throwing.
        AcceptServiceBean.DataBean data = bean == null ? null : bean.getData();
        if (data == null) {
            data = new AcceptServiceBean.DataBean();
        }
        String line = "--------------------------------";
        EscCommand esc = new EscCommand();
        // Initialize clears styles left by an earlier job. Chinese mode comes before all text so
        // the Chinese labels print as characters.
        esc.addInitializePrinter();
        esc.addSelectChineseMode();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharacterSize(2, 2);
        esc.addText(text(data.getTitle()));
        esc.addPrintAndLineFeed();
        // Size goes back to normal after the title, or every later line would print double size.
        esc.addSetCharacterSize(1, 1);
        if (!text(data.getIntro()).isEmpty()) {
            esc.addText(data.getIntro());
            esc.addPrintAndLineFeed();
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("时间：" + text(data.getTime()));
        esc.addPrintAndLineFeed();
        esc.addText(line);
        esc.addPrintAndLineFeed();

        List<AcceptServiceBean.DataBean.ListBean> list = data.getList();
        if (list != null) {
            for (AcceptServiceBean.DataBean.ListBean item : list) {
                if (item == null) {
                    continue;
                }
                // Bold is on only for the pickup-code line and is switched off before the next
                // line. Null items are skipped above.
                esc.addTurnEmphasizedModeOnOrOff(true);
                esc.addText("取件码：" + text(item.getNum()));
                esc.addPrintAndLineFeed();
                esc.addTurnEmphasizedModeOnOrOff(false);
                esc.addText("快递：" + text(item.getCom()));
                esc.addPrintAndLineFeed();
            }
        }

        esc.addText(line);
        esc.addPrintAndLineFeed();
        esc.addText("姓名：" + text(data.getName()));
        esc.addPrintAndLineFeed();
        esc.addText("电话：" + text(data.getTel()));
        esc.addPrintAndLineFeed();
        esc.addText("数量：共" + data.getAmount() + "件");
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines(4);
        esc.addCutPaper();
        return esc.getCommand();
    }

    /**
     * Null becomes "" so that no field prints the word null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
