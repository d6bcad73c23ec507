/*
 * The activity first filters key events with isScanGunEvent, then feeds them one at a time to
 * analysisKeyEvent. That method turns key-downs into characters in mBuffer and emits the buffer
 * when ENTER arrives. The buffer and the SHIFT flag are per-instance state shared across calls, so
 * events must arrive in order and on one thread. hasScanGun applies the same keyboard test to
 * attached devices, and onDestroy resets the state and stops further callbacks.
 */
package com.belviria.feiyu.socket;

import android.view.InputDevice;
import android.view.KeyEvent;

/**
 * Collects the key events a USB/Bluetooth HID barcode scanner ("scan gun") types and reports the
 * finished code. A scanner acts as an external keyboard: it sends one key per character (with
 * SHIFT around upper-case letters and symbols) and ends each code with ENTER.
 */
public class ScanGunKeyEventHelper {

    /**
     * Receives each complete scanned code.
     */
    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);
    }

    /**
     * Set to null by onDestroy. After that, ENTER still clears the buffer but nothing is reported.
     */
    private OnScanSuccessListener mListener;
    /**
     * Characters of the current code, from the last ENTER up to now.
     */
    private final StringBuilder mBuffer = new StringBuilder();
    /**
     * Whether a SHIFT key is held, as reported by SHIFT's own down and up events.
     */
    private boolean mShift;

    public ScanGunKeyEventHelper(OnScanSuccessListener listener) {
        this.mListener = listener;
    }

    /**
     * True for key events that come from a scan gun: a real (non-virtual) device that is a full
     * keyboard, carrying a key a scanner types (not Back, Home, volume and similar keys). An
     * ENTER that ends a burst already being collected also counts, so the code is always closed.
     */
    public boolean isScanGunEvent(KeyEvent event) {
        if (event == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // Only KEYCODE_ENTER takes this shortcut past the key and device tests. A numpad ENTER
        // still has to pass the tests below.
        if (keyCode == KeyEvent.KEYCODE_ENTER && mBuffer.length() > 0) {
            return true;
        }
        if (!isScannerKey(keyCode)) {
            return false;
        }
        return isKeyboardDevice(event.getDevice());
    }

    /**
     * Adds one key event to the code being collected. ENTER hands the collected text to the
     * listener and starts a new code. SHIFT state is tracked from its own down/up events as well
     * as from the event's meta state.
     */
    public void analysisKeyEvent(KeyEvent event) {
        if (event == null) {
            return;
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            // SHIFT events change only the flag and are consumed here on both down and up, so they
            // never reach the character mapping.
            mShift = event.getAction() == KeyEvent.ACTION_DOWN;
            return;
        }
        // Only key-downs add characters. The matching key-ups are ignored so each key counts once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            String code = mBuffer.toString();
            // The buffer is cleared before the listener runs, so a listener that feeds more events
            // starts from an empty code. An ENTER with an empty buffer reports nothing.
            mBuffer.setLength(0);
            mShift = false;
            if (mListener != null && code.length() > 0) {
                mListener.onScanSuccess(code);
            }
            return;
        }
        // Either source of SHIFT counts. For example, SHIFT down then KEYCODE_A appends 'A', and
        // KEYCODE_2 with shift appends '@'. Keys that map to 0 are dropped without ending the
        // code.
        char c = toChar(keyCode, mShift || event.isShiftPressed());
        if (c != 0) {
            mBuffer.append(c);
        }
    }

    /**
     * True when a scan gun (a non-virtual device with a full alphabetic keyboard) is attached.
     */
    public boolean hasScanGun() {
        // Checks every input device the system reports. Returns true as soon as one passes the
        // keyboard test, and false for an empty list.
        int[] ids = InputDevice.getDeviceIds();
        if (ids == null) {
            return false;
        }
        for (int id : ids) {
            if (isKeyboardDevice(InputDevice.getDevice(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops any half-collected code and the listener.
     */
    public void onDestroy() {
        mBuffer.setLength(0);
        mShift = false;
        mListener = null;
    }

    private static boolean isKeyboardDevice(InputDevice device) {
        // All four conditions must hold. SOURCE_KEYBOARD is compared as a whole bit mask, so all
        // its bits must be set. A virtual device or a non-alphabetic keypad fails.
        return device != null
                && !device.isVirtual()
                && (device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                && device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }

    /**
     * Keys a scanner types: letters, digits, the usual code punctuation, SHIFT and ENTER.
     */
    private static boolean isScannerKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return true;
            default:
                // Any key that toChar maps to a character counts, so this test and toChar cannot
                // drift apart.
                return toChar(keyCode, false) != 0;
        }
    }

    /**
     * Maps a key code to the character a US keyboard layout types, or 0 for other keys.
     */
    private static char toChar(int keyCode, boolean shift) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // Relies on KEYCODE_A to KEYCODE_Z being consecutive. KEYCODE_C is KEYCODE_A plus 2,
            // giving 'c', or 'C' with shift.
            char c = (char) ('a' + (keyCode - KeyEvent.KEYCODE_A));
            return shift ? Character.toUpperCase(c) : c;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            int d = keyCode - KeyEvent.KEYCODE_0;
            // Shifted digits follow the US top row, indexed by digit: 0 gives ')', 1 gives '!', 5
            // gives '%'.
            return shift ? ")!@#$%^&*(".charAt(d) : (char) ('0' + d);
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            // Numpad digits ignore SHIFT, as do the numpad operators below.
            return (char) ('0' + (keyCode - KeyEvent.KEYCODE_NUMPAD_0));
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MINUS:
                return shift ? '_' : '-';
            case KeyEvent.KEYCODE_EQUALS:
                return shift ? '+' : '=';
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return shift ? '{' : '[';
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return shift ? '}' : ']';
            case KeyEvent.KEYCODE_BACKSLASH:
                return shift ? '|' : '\\';
            case KeyEvent.KEYCODE_SEMICOLON:
                return shift ? ':' : ';';
            case KeyEvent.KEYCODE_APOSTROPHE:
                return shift ? '"' : '\'';
            case KeyEvent.KEYCODE_GRAVE:
                return shift ? '~' : '`';
            case KeyEvent.KEYCODE_COMMA:
                return shift ? '<' : ',';
            case KeyEvent.KEYCODE_PERIOD:
                return shift ? '>' : '.';
            case KeyEvent.KEYCODE_SLASH:
                return shift ? '?' : '/';
            case KeyEvent.KEYCODE_SPACE:
                // Space has no shifted variant.
                return ' ';
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                return '.';
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return '+';
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return '-';
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return '*';
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return '/';
            default:
                // 0 marks keys with no character, such as arrows, TAB or function keys, and
                // callers test for it.
                return 0;
        }
    }
}
