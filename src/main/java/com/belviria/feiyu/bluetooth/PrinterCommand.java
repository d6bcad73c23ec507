package com.belviria.feiyu.bluetooth;

/**
 * Command language a connected printer speaks; the label printers speak TSC (TSPL).
 */
public enum PrinterCommand {
    /** TSC / TSPL label commands; the language the label screens print with. */
    TSC
}
