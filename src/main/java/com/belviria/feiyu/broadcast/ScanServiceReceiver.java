/*
 * Receives scanner broadcasts and turns each one into a call on the SendBroadcastListener given at
 * construction. onReceive handles three actions. A captured image is decoded into a Bitmap, and a
 * combined barcode and OCR result is split into two strings. A plain decode result is cut to its
 * reported length. Other actions are only logged.
 */
package com.belviria.feiyu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class ScanServiceReceiver extends BroadcastReceiver {

    private static final String TAG = ScanServiceReceiver.class.getSimpleName();
    /**
     * Used by every branch of onReceive without a null check, so it must be non-null.
     */
    private SendBroadcastListener mListener;

    public ScanServiceReceiver(SendBroadcastListener listener){
        mListener = listener;
    }

    /**
     * Turns bytes into lowercase hex with two digits per byte; for example {10, -1} gives "0aff",
     * and null or empty input gives null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // The mask maps negative bytes to 128..255, so -1 becomes 255 and prints as "ff"
            // rather than a sign-extended value.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        Log.i(TAG, "onReceive: "+intentAction);
        if (ScanParamsName.ACTION_CAPTURE_IMAGE.equals(intentAction)) {
            // 获取图片数据
            byte[] bytes = intent.getByteArrayExtra(ScanParamsName.DECODE_CAPTURE_IMAGE_KEY);
            // Missing or empty image data produces no callback.
            if(bytes != null && bytes.length > 0) {
                Bitmap imageData = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                mListener.scanImgConfirm(imageData);
            }
        }else if(intentAction.equals(ScanParamsName.BROADCAST_ACTION_DISC_OCR)){       //条码与 OCR 识别结果
            Bundle bundle = intent.getExtras();
            // Both extras are read as byte arrays and turned into text with the platform default
            // charset.
            String dataCode = new String((byte[])bundle.get("code"));
            String dataBlock = new String((byte[])bundle.get("ocr"));
            Log.d("scanResult:","---"+dataCode+"---"+dataBlock);
            // Empty OCR text counts as a failure even when a barcode was read.
            if(TextUtils.isEmpty(dataBlock)){
                mListener.scanFailure();
            }else {
                mListener.scanCodeAndPhoneConfirm(dataCode,dataBlock);
            }


        }else if (intentAction.equals(ScanParamsName.ACTION_DECODE)){
            byte[] byteArray = intent.getByteArrayExtra(ScanParamsName.DECODE_DATA_TAG);
            int length = intent.getIntExtra(ScanParamsName.BARCODE_LENGTH_TAG, 0);
            byte barcodetype = intent.getByteExtra(ScanParamsName.BARCODE_TYPE_TAG, (byte) 0);

            //取得条码字符串
            String barcodeStr = intent.getStringExtra(ScanParamsName.BARCODE_STRING_TAG);

            Log.d("barcode type:",barcodetype+"");
            // Only the first length bytes form the barcode; for example, length 4 over a 6-byte
            // array keeps 4 bytes.
            String barcode = new String(byteArray, 0, length);
            mListener.scanCodeConfirm(barcode);
            Log.d("scanResult:"," length：" + length
                    + "\nbarcode：" + barcode
                    + "\nbytesToHexString：" + bytesToHexString(byteArray)
                    + "\nbarcodeStr:"+barcodeStr);

        }

    }
}
