package com.belviria.feiyu.bluetooth;

/**
 * Command language a connected printer speaks: ESC/POS receipts, TSC (TSPL) labels or CPCL.
 */
public enum PrinterCommand {
    /** ESC/POS receipt commands. */
    ESC,
    /** TSC / TSPL label commands; the language the label screens print with. */
    TSC,
    /** CPCL label commands. */
    CPCL
}
