// Stand-in for the printer vendor's command library (com.gprinter), not the real SDK: builds TSC
// (TSPL) label commands as text lines encoded in GB18030, with raw bytes for bitmap data.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Vector;

/**
 * Builder of a TSC label job. Each add* call appends one command line ending in CR LF;
 * {@link #getCommand()} returns everything added so far.
 */
public class LabelCommand {

    /** Encoding of the command text, so Chinese content prints with the printer's GB font. */
    private static final Charset CHARSET = Charset.forName("GB18030");

    private static final String EOL = "\r\n";

    private final Vector<Byte> command = new Vector<>();

    /** SIZE w mm,h mm: label width and height. */
    public LabelCommand addSize(int widthMm, int heightMm) {
        return addLine(String.format(Locale.US, "SIZE %d mm,%d mm", widthMm, heightMm));
    }

    /** GAP g mm,0 mm: gap between labels. */
    public LabelCommand addGap(int gapMm) {
        return addLine(String.format(Locale.US, "GAP %d mm,0 mm", gapMm));
    }

    /** DIRECTION d: 0 prints the label as read when it leaves the printer, 1 turns it round. */
    public LabelCommand addDirection(int direction) {
        return addLine(String.format(Locale.US, "DIRECTION %d", direction));
    }

    /** REFERENCE x,y: origin of all coordinates, in dots. */
    public LabelCommand addReference(int x, int y) {
        return addLine(String.format(Locale.US, "REFERENCE %d,%d", x, y));
    }

    /** CLS: clears the image buffer before a new label is drawn. */
    public LabelCommand addCls() {
        return addLine("CLS");
    }

    /**
     * TEXT x,y,"font",rotation,xMul,yMul,"content". Fonts "1".."8" are the built-in Latin fonts,
     * "TSS24.BF2" the simplified-Chinese one. Double quotes in the content are escaped as \["].
     */
    public LabelCommand addText(int x, int y, String font, int rotation, int xMul, int yMul, String content) {
        return addLine(String.format(Locale.US, "TEXT %d,%d,\"%s\",%d,%d,%d,\"%s\"",
                x, y, font, rotation, xMul, yMul, escape(content)));
    }

    /**
     * BARCODE x,y,"type",height,readable,rotation,narrow,wide,"content": a 1D barcode such as
     * "128"; readable 1 prints the human-readable line under it.
     */
    public LabelCommand add1DBarcode(int x, int y, String type, int height, boolean readable, int rotation,
                                     int narrow, int wide, String content) {
        return addLine(String.format(Locale.US, "BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,\"%s\"",
                x, y, type, height, readable ? 1 : 0, rotation, narrow, wide, escape(content)));
    }

    /**
     * BITMAP x,y,widthBytes,height,0,data: the bitmap as a one-bit raster, a row at a time, eight
     * dots a byte with the leftmost dot in the high bit. A 0 bit prints a dot, a 1 bit leaves it
     * white. Pixels darker than half brightness print; transparent pixels stay white.
     */
    public LabelCommand addBitmap(int x, int y, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        addBytes(String.format(Locale.US, "BITMAP %d,%d,%d,%d,0,", x, y, widthBytes, height).getBytes(CHARSET));
        int[] row = new int[width];
        byte[] raster = new byte[widthBytes];
        for (int r = 0; r < height; r++) {
            bitmap.getPixels(row, 0, width, 0, r, width, 1);
            for (int i = 0; i < widthBytes; i++) {
                raster[i] = (byte) 0xFF;
            }
            for (int c = 0; c < width; c++) {
                if (isDark(row[c])) {
                    raster[c / 8] &= (byte) ~(0x80 >> (c % 8));
                }
            }
            addBytes(raster);
        }
        return addBytes(EOL.getBytes(CHARSET));
    }

    /** PRINT sets,copies: prints the buffer. */
    public LabelCommand addPrint(int sets, int copies) {
        return addLine(String.format(Locale.US, "PRINT %d,%d", sets, copies));
    }

    /** The command bytes added so far. */
    public Vector<Byte> getCommand() {
        return new Vector<>(command);
    }

    private LabelCommand addLine(String line) {
        return addBytes((line + EOL).getBytes(CHARSET));
    }

    private LabelCommand addBytes(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
        return this;
    }

    private static String escape(String content) {
        return content == null ? "" : content.replace("\"", "\\[\"]");
    }

    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128) {
            return false;
        }
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance < 128;
    }
}
