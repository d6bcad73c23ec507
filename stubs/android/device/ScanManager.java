// Stand-in for the PDA scanner SDK's ScanManager (part of the device's system image), not the real SDK. There is no
// scan engine: parameters and states live in memory for the whole process (the scanner is a device-wide service), and
// scan results reach the app only as the broadcast it registers for (action = string parameter 200000), which a test
// sends itself.
package android.device;

import android.device.scanner.configuration.Triggering;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the device's barcode scanner service.
 */
public class ScanManager {

    /** String parameter: action of the broadcast that carries a decoded barcode. */
    private static final int ID_INTENT_ACTION = 200000;
    /** String parameter: extra name under which that broadcast carries the barcode text. */
    private static final int ID_INTENT_STRING_TAG = 200002;

    /** Output modes accepted by switchOutputMode: 0 = broadcast, 1 = text into the focused field. */
    private static final int OUTPUT_MODE_INTENT = 0;
    private static final int OUTPUT_MODE_FOCUS = 1;

    private static final Object LOCK = new Object();
    private static final Map<Integer, Integer> intParams = new HashMap<>();
    private static final Map<Integer, String> stringParams = new HashMap<>();
    private static boolean scannerOpen;
    private static boolean triggerLocked;
    private static int outputMode = OUTPUT_MODE_FOCUS;
    private static Triggering triggerMode = Triggering.HOST;

    static {
        stringParams.put(ID_INTENT_ACTION, "android.intent.ACTION_DECODE_DATA");
        stringParams.put(ID_INTENT_STRING_TAG, "barcode_string");
    }

    public ScanManager() {
    }

    public boolean getScannerState() {
        synchronized (LOCK) {
            return scannerOpen;
        }
    }

    public boolean openScanner() {
        synchronized (LOCK) {
            scannerOpen = true;
            return true;
        }
    }

    public boolean closeScanner() {
        synchronized (LOCK) {
            scannerOpen = false;
            return true;
        }
    }

    /** Starts a decode session; fails while the scanner is closed or the trigger is locked. */
    public boolean startDecode() {
        synchronized (LOCK) {
            return scannerOpen && !triggerLocked;
        }
    }

    public boolean stopDecode() {
        return true;
    }

    public boolean lockTrigger() {
        synchronized (LOCK) {
            triggerLocked = true;
            return true;
        }
    }

    public boolean unlockTrigger() {
        synchronized (LOCK) {
            triggerLocked = false;
            return true;
        }
    }

    public boolean getTriggerLockState() {
        synchronized (LOCK) {
            return triggerLocked;
        }
    }

    /** Values of the integer parameters ids, in the same order; unset ones read 0. */
    public int[] getParameterInts(int[] ids) {
        synchronized (LOCK) {
            int[] values = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                Integer v = intParams.get(ids[i]);
                values[i] = v == null ? 0 : v;
            }
            return values;
        }
    }

    /** Sets ids[i] to values[i] for the common length; returns how many were set. */
    public int setParameterInts(int[] ids, int[] values) {
        synchronized (LOCK) {
            int n = Math.min(ids.length, values.length);
            for (int i = 0; i < n; i++) {
                intParams.put(ids[i], values[i]);
            }
            return n;
        }
    }

    /** Values of the string parameters ids, in the same order; unset ones read "". */
    public String[] getParameterString(int[] ids) {
        synchronized (LOCK) {
            String[] values = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                String v = stringParams.get(ids[i]);
                values[i] = v == null ? "" : v;
            }
            return values;
        }
    }

    /** Sets ids[i] to values[i]; false (and nothing set) when the arrays differ in length. */
    public boolean setParameterString(int[] ids, String[] values) {
        synchronized (LOCK) {
            if (ids.length != values.length) {
                return false;
            }
            for (int i = 0; i < ids.length; i++) {
                stringParams.put(ids[i], values[i]);
            }
            return true;
        }
    }

    public int getOutputMode() {
        synchronized (LOCK) {
            return outputMode;
        }
    }

    /** Switches between broadcast (0) and focus (1) output; other modes are refused. */
    public boolean switchOutputMode(int mode) {
        synchronized (LOCK) {
            if (mode != OUTPUT_MODE_INTENT && mode != OUTPUT_MODE_FOCUS) {
                return false;
            }
            outputMode = mode;
            return true;
        }
    }

    public Triggering getTriggerMode() {
        synchronized (LOCK) {
            return triggerMode;
        }
    }

    public void setTriggerMode(Triggering mode) {
        synchronized (LOCK) {
            if (mode != null) {
                triggerMode = mode;
            }
        }
    }

    /** Every symbology is always on here, so there is nothing to switch. */
    public void enableAllSymbologies(boolean enable) {
    }
}
