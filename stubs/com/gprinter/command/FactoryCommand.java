// Stand-in for the printer vendor's command library (com.gprinter), not the real SDK: builds the
// frame that asks the printer to switch its command language.
package com.gprinter.command;

/**
 * Printer-wide (factory) commands. Only the command-language switch is provided.
 */
public class FactoryCommand {

    /** Command languages a printer can be switched to. */
    public enum printerMode {
        ESC(0),
        TSC(1),
        CPCL(2);

        private final int code;

        printerMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Frame header of the mode switch used by this stand-in: US followed by "MODE". The vendor's
     * own byte sequence is not known here; a printer that does not understand this frame ignores it.
     */
    private static final byte[] MODE_SWITCH_HEADER = {0x1F, 'M', 'O', 'D', 'E'};

    private FactoryCommand() {
    }

    /**
     * Returns the bytes that switch the printer to the given command language: the frame header,
     * then one byte with the mode code (0 ESC, 1 TSC, 2 CPCL).
     */
    public static byte[] changPrinterMode(printerMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("mode == null");
        }
        byte[] frame = new byte[MODE_SWITCH_HEADER.length + 1];
        System.arraycopy(MODE_SWITCH_HEADER, 0, frame, 0, MODE_SWITCH_HEADER.length);
        frame[MODE_SWITCH_HEADER.length] = (byte) mode.getCode();
        return frame;
    }
}
