// Stand-in for the printer vendor's command library (com.gprinter), not the real SDK: builds
// ESC/POS receipt commands, with text encoded in GB18030.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Builder of an ESC/POS receipt. {@link #getCommand()} returns everything added so far.
 */
public class EscCommand {

    /** Encoding of receipt text for printers with the GB Chinese font. */
    private static final Charset CHARSET = Charset.forName("GB18030");

    /** Text alignment for {@link #addSelectJustification(JUSTIFICATION)}. */
    public enum JUSTIFICATION {
        LEFT(0),
        /**
         * Unlike the vendor's enum, there is no RIGHT alignment here.
         */
        CENTER(1);

        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    /** ESC @: resets the printer to its default settings. */
    public EscCommand addInitializePrinter() {
        return addBytes(0x1B, 0x40);
    }

    /** FS &: selects the two-byte (Chinese) character mode. */
    public EscCommand addSelectChineseMode() {
        return addBytes(0x1C, 0x26);
    }

    /** ESC a n: left or centred alignment of the following lines. */
    public EscCommand addSelectJustification(JUSTIFICATION justification) {
        return addBytes(0x1B, 0x61, justification.value);
    }

    /** GS ! n: character width and height multipliers, each 1..8. */
    public EscCommand addSetCharacterSize(int widthMul, int heightMul) {
        int w = Math.max(1, Math.min(8, widthMul)) - 1;
        int h = Math.max(1, Math.min(8, heightMul)) - 1;
        return addBytes(0x1D, 0x21, (w << 4) | h);
    }

    /** ESC E n: bold on or off. */
    public EscCommand addTurnEmphasizedModeOnOrOff(boolean on) {
        return addBytes(0x1B, 0x45, on ? 1 : 0);
    }

    /** Text bytes, printed when a line feed follows. */
    public EscCommand addText(String text) {
        if (text != null) {
            for (byte b : text.getBytes(CHARSET)) {
                command.add(b);
            }
        }
        return this;
    }

    /** LF: prints the buffered line and moves to the next one. */
    public EscCommand addPrintAndLineFeed() {
        return addBytes(0x0A);
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public EscCommand addPrintAndFeedLines(int lines) {
        return addBytes(0x1B, 0x64, Math.max(0, Math.min(255, lines)));
    }

    /** GS V 66 0: feeds to the cutter and cuts the paper partially. */
    public EscCommand addCutPaper() {
        return addBytes(0x1D, 0x56, 0x42, 0x00);
    }

    /** The command bytes added so far. */
    public Vector<Byte> getCommand() {
        return new Vector<>(command);
    }

    private EscCommand addBytes(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
        return this;
    }
}
