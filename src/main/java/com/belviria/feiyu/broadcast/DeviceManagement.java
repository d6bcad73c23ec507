/*
 * Wraps one static ScanManager that every method here shares, so the scanner is set up once and
 * then queried or switched through thin helpers. initScan is the public entry point. It builds the
 * manager and opens the scanner if it is not already on, showing an OK dialog when opening fails.
 * It then switches output to broadcast mode and adjusts parameter 6. The instance helpers and
 * getParameter dereference mScanManager, so initScan or openScanner must run before them. Mode
 * setters compare with the scanner's current value first and write only on a change, updating the
 * cached mode fields only when a switch is made.
 */
package com.belviria.feiyu.broadcast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.util.Log;

public class DeviceManagement {
    public static final String TAG = "DeviceManagement";

    /**
     * Shared by all instances and static calls, and replaced with a new object each time initScan
     * or openScanner runs.
     */
    private static ScanManager mScanManager;//扫码对象
    /**
     * Checked by startDecode and stopDecode; when it is false, both log and return without
     * touching the scanner.
     */
    private static boolean mScanEnable = true;//扫码是否可用

    //////////////////////////////////////////////////////////////////
    //////////////////// 解码与回显模式的设置 //////////////////////
    /////////////////////////////////////////////////////////////////
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;//广播模式
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1; //焦点模式
    /**
     * Cached copy of the last output mode switched to by setScanOutputMode; it stays at focus mode
     * until a switch actually happens.
     */
    private static int DECODE_OUTPUT_MODE_CURRENT = DECODE_OUTPUT_MODE_FOCUS;//焦点模式

    //触发设置
    private static final String DECODE_TRIGGER_MODE_HOST = "HOST";
    private static final String DECODE_TRIGGER_MODE_CONTINUOUS = "CONTINUOUS";
    private static final String DECODE_TRIGGER_MODE_PAUSE = "PAUSE";
    /**
     * Cached name of the last trigger mode set through setTrigger, starting at HOST.
     */
    private static String DECODE_TRIGGER_MODE_CURRENT = DECODE_TRIGGER_MODE_HOST;

    private static final String DECODE_OUTPUT_MODE = "decode_output_mode";
    private static final String DECODE_CAPTURE_IMAGE_SHOW = "scan_capture_image";
    private static final String DECODE_CAPTURE_IMAGE_KEY = "bitmapBytes";

    private static void LogD(String msg) {
        Log.d(TAG, msg);
    }

    private static void LogI(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Starts a decode only when scanning is enabled and the trigger lock reports false; otherwise
     * it logs the reason and returns.
     */
    private void startDecode() {
        if (!mScanEnable) {
            LogI("startDecode ignore, Scan enable:" + mScanEnable);
            return;
        }
        boolean lockState = getlockTriggerState();
        if (lockState) {
            LogI("startDecode ignore, Scan lockTrigger state:" + lockState);
            return;
        }
        if (mScanManager != null) {
            mScanManager.startDecode();
        }
    }

    /**
     * Unlike startDecode it ignores the trigger lock, so a decode can be stopped while the trigger
     * is locked.
     */
    private void stopDecode() {
        if (!mScanEnable) {
            LogI("stopDecode ignore, Scan enable:" + mScanEnable);
            return;
        }
        if (mScanManager != null) {
            mScanManager.stopDecode();
        }
    }

    /**
     * Calls lockTrigger or unlockTrigger only when the requested state differs from the current
     * one, so a repeated request just logs.
     */
    private void updateLockTriggerState(boolean lock) {
        boolean oldLockTriggerState = getlockTriggerState();
        if (lock != oldLockTriggerState) {
            if (lock) {
                mScanManager.lockTrigger();
            } else {
                mScanManager.unlockTrigger();
            }
        } else {
            LogI("updateLockTriggerState , ignore update lockTrigger state:" + oldLockTriggerState);
        }
    }

    public static void initScan(Context context){
        mScanManager = new ScanManager();
        // Opening is attempted only when the scanner reports it is off; a scanner that is already
        // open is used as it is.
        boolean status = mScanManager.getScannerState();
        if (!status) {
            boolean openResult = mScanManager.openScanner();
            if (!openResult) {
                AlertDialog mScanDialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("\u626b\u63cf\u4eea\u672a\u80fd\u542f\u52a8!");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                mScanDialog = builder.create();
                mScanDialog.show();
            }
        }

        //设置回显模式
        setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);
        //参数 6 为 0 时改为 2
        int[] multiPara = new int[]{6};
        // Reads the value for parameter id 6; the returned array lines up index by index with the
        // id array.
        int[] multiModeStatus = getParameterInts(multiPara);

        if (multiModeStatus[0] == 0) {
            setParameterInts(multiPara, new int[]{2});
        }
    }

    /*********************************************************************************
     参数设置ID
     *********************************************************************************/
    private static int[] getParameterInts(int[] ids) {
        return mScanManager.getParameterInts(ids);
    }

    private static void setParameterInts(int[] ids,int[] values) {
        mScanManager.setParameterInts(ids, values);
    }

    private static int getScanOutputMode() {
        return mScanManager.getOutputMode();
    }

    private static void setScanOutputMode(int mode) {
        // Accepts only 0 (broadcast) or 1 (focus), and only when it differs from the scanner's
        // mode; for example, initScan passing 0 while the scanner is already at 0 just logs and
        // leaves DECODE_OUTPUT_MODE_CURRENT unchanged.
        if (mode != getScanOutputMode() && (mode == DECODE_OUTPUT_MODE_FOCUS || mode == DECODE_OUTPUT_MODE_INTENT)) {
            mScanManager.switchOutputMode(mode);
            if (mode == DECODE_OUTPUT_MODE_FOCUS) {
                //焦点模式
                DECODE_OUTPUT_MODE_CURRENT = DECODE_OUTPUT_MODE_FOCUS;
            } else if (mode == DECODE_OUTPUT_MODE_INTENT) {
                //广播模式
                DECODE_OUTPUT_MODE_CURRENT = DECODE_OUTPUT_MODE_INTENT;
            }
        } else {
            LogI("setScanOutputMode , ignore update Output mode:" + mode);
        }
    }

    private boolean setParameterString(int[] ids, String[] values) {
        return mScanManager.setParameterString(ids, values);
    }

    private String[] getParameterString(int[] ids) {
        return mScanManager.getParameterString(ids);
    }

    private Triggering getTriggerMode() {
        return mScanManager.getTriggerMode();
    }

    /**
     * Switches the trigger only when it differs from the current mode, then records the new mode
     * by name; Triggering.PULSE is recorded as DECODE_TRIGGER_MODE_PAUSE, and any other value
     * switches the scanner without changing the cached name.
     */
    private void setTrigger(final Triggering mode) {
        Triggering currentMode = getTriggerMode();
        LogD("setTrigger , mode;" + mode + ",currentMode:" + currentMode);
        if (mode != currentMode) {
            mScanManager.setTriggerMode(mode);
            if (mode == Triggering.HOST) {
                DECODE_TRIGGER_MODE_CURRENT = DECODE_TRIGGER_MODE_HOST;
            } else if (mode == Triggering.CONTINUOUS) {
                DECODE_TRIGGER_MODE_CURRENT = DECODE_TRIGGER_MODE_CONTINUOUS;
            } else if (mode == Triggering.PULSE) {
                DECODE_TRIGGER_MODE_CURRENT = DECODE_TRIGGER_MODE_PAUSE;
            }

        } else {
            LogI("setTrigger , ignore update Trigger mode:" + mode);
        }
    }

    public static String[] getParameter() {
        // Returns the string values for ids 200000 and 200002, in that order.
        return mScanManager.getParameterString(new int[]{200000, 200002});
    }

    private boolean getlockTriggerState() {
        return mScanManager.getTriggerLockState();
    }

    /**
     * Stops any running decode before closing; returns false when no manager exists, otherwise the
     * result of closeScanner.
     */
    private boolean closeScanner() {
        boolean result = false;
        if (mScanManager != null) {
            mScanManager.stopDecode();
            result = mScanManager.closeScanner();
        }
        return result;
    }

    /**
     * Works like initScan but reports the open result: true when the scanner was already on, else
     * whatever openScanner returned, with the same dialog shown on failure.
     */
    private boolean openScanner(Context mContext) {
        mScanManager = new ScanManager();
        boolean openResult;
        boolean status = mScanManager.getScannerState();
        if (!status) {
            openResult = mScanManager.openScanner();
            if (!openResult) {
                AlertDialog mScanDialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Scanner cannot be turned on!");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                mScanDialog = builder.create();
                mScanDialog.show();
            }
        } else {
            openResult = true;
        }

        // Turns on all symbologies, then passes the current trigger and output modes back to their
        // setters; because each setter compares with the value it just read, these calls normally
        // only log.
        mScanManager.enableAllSymbologies(true);
        setTrigger(getTriggerMode());
        setScanOutputMode(getScanOutputMode());
        return openResult;
    }

}
