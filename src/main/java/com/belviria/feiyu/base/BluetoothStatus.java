package com.belviria.feiyu.base;

/**
 * State of the Bluetooth label printer as the print screens show it.
 */
public enum BluetoothStatus {
    /** Bluetooth is off or missing. */
    UNOPENED,
    /** Bluetooth is on but no printer is connected. */
    OPENED,
    /** A printer is connected. */
    CONNECTED
}
