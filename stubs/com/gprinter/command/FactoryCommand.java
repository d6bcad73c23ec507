// Stand-in for the printer vendor's command library (com.gprinter), not the real SDK: the
// command-language switch, which yields no bytes here.
package com.gprinter.command;

/**
 * Printer-wide (factory) commands. Only the command-language switch is provided.
 */
public class FactoryCommand {

    /** Command languages a printer can be switched to. */
    public enum printerMode {
        TSC
    }

    private FactoryCommand() {
    }

    /** The bytes that switch the printer to the given command language. */
    public static byte[] changPrinterMode(printerMode mode) {
        // The mode switch of the vendor's printers is not known here, so there is nothing to send.
        return new byte[0];
    }
}
