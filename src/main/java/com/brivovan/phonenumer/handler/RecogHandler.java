/*
 * Runs recognition on camera frames sent to it as recog_start messages, where obj holds the frame
 * bytes, arg1 the width and arg2 the height. The listener's current mode decides the path: a
 * barcode decode with QRUtils, a phone-number read with ML Kit's Chinese text recognizer on a band
 * of the shared crop rectangle, or both. Each path first marks the listener unavailable. Outcomes
 * are sent to the listener's handler as recog_succeeded or recog_failed, and the listener is
 * marked available again just before each send. A quit message stops this thread's looper.
 */
package com.brivovan.phonenumer.handler;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.bertsir.zbar.utils.QRUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.brivovan.engine.RecogResult;
import com.brivovan.phonenumer.R;
import com.brivovan.phonenumer.general.CGlobal;
import com.brivovan.phonenumer.utils.Tools;

import java.util.List;

/***
 * 识别处理器
 *
 * */
public final class RecogHandler extends Handler {

    private static final String TAG = RecogHandler.class.getSimpleName();
    /**
     * Provides the mode, the busy flag and the handler that receives outcome messages.
     */
    private final RecogListener recogListener;
    /**
     * Built once in the constructor and reused for every text request; its tasks finish
     * asynchronously, so text results are posted from the callbacks.
     */
    private final TextRecognizer recognizer;


    /**
     * Lets the anonymous ML Kit callbacks post a failure through the given handler.
     */
    public static void reportFailure(RecogHandler recogHandler) {
        recogHandler.posHandleFail();
    }

    /**
     * Lets the ML Kit callbacks post a result and optional bitmap through the given handler.
     */
    public static void reportSuccess(RecogHandler recogHandler, RecogResult result, Bitmap bitmap) {
        recogHandler.postHandle(result, bitmap);
    }


    public RecogHandler(RecogListener recogListener) {
        recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
        this.recogListener = recogListener;
    }


    /**
     * 解码二维码
     */
    private void decode(byte[] data, int width, int height) {
        // Busy until one of the branches below calls posHandleFail or postHandle, which both set
        // the flag back to true.
        recogListener.setIsAvailable(false);
        long t1 = System.currentTimeMillis();
        Log.i("scantest", "条形码：识别  ");
        // Crops the whole frame at rotation 90 rather than the shared crop rectangle that the
        // other paths use.
        Bitmap bm = CGlobal.makeCropedGrayBitmap(data, width, height, 90, new Rect(0, 0, width, height));
        RecogResult recogResult = new RecogResult();
        try {
            String resQR = QRUtils.getInstance().decodeBarcode(bm);
            if (resQR == null || resQR.equals("")) {
                posHandleFail();
                return;
            }
            // Decoded text under 8 characters counts as a failure: "1234567" is rejected and
            // "12345678" is accepted.
            if (resQR.length() < 8) {
                posHandleFail();
                return;
            } else {
                long t2 = System.currentTimeMillis();
                recogResult.m_lineNumber = resQR;
                // Sets an empty phone number so that only the barcode text in m_lineNumber is
                // reported.
                recogResult.m_szNumber = "".toCharArray();
                // Elapsed milliseconds since t1, covering both the crop and the decode.
                recogResult.m_nRecogTime = (t2 - t1);
                postHandle(recogResult, bm);
                Log.i("isSave", "" + CGlobal.isSave);
                Log.i("scantest" + "条形码", "用时：  " + recogResult.m_nRecogTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            posHandleFail();
        }
    }


    /**
     * 两码同时识别
     */
    private void getAllData(byte[] data, int width, int height) {
        recogListener.setIsAvailable(false);
        long t1 = System.currentTimeMillis();
        RecogResult recogResult = new RecogResult();

        Log.i("scantest", "条形码：识别  ");

        // Maps the shared screen-space crop to frame coordinates with rotation 90 so that only the
        // framed area is decoded.
        Rect rect = CGlobal.g_rectCrop;
        Rect rectCrop = CGlobal.getOrgCropRect(width, height, 90, rect);
        Bitmap bm = CGlobal.makeCropedGrayBitmap(data, width, height, 90, rectCrop);
        try {
            String resQR = QRUtils.getInstance().decodeBarcode(bm);
            if (resQR == null || resQR.equals("")) {
                posHandleFail();
                return;
            }
            // This branch posts a failure but does not return, so the phone-number step below
            // still runs.
            if (resQR.length() < 8) {
                posHandleFail();
            } else {
                long t2 = System.currentTimeMillis();
                recogResult.m_lineNumber = resQR;
                // Provisional time; the text callback overwrites it with the total time once a
                // number is found.
                recogResult.m_nRecogTime = (t2 - t1);
                Log.i("isSave", "" + CGlobal.isSave);
                Log.i("scantest" + "条形码", "用时：  " + recogResult.m_nRecogTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            posHandleFail();
            return;
        }


        // Band inside g_rectCrop, inset 100 px on the left and right and running from 80 px above
        // to 150 px below the line three fifths down; for a crop of (0,0,1000,1000) this gives
        // (100,520,900,750).
        Rect rectPhone = new Rect(CGlobal.g_rectCrop.left + 100, CGlobal.g_rectCrop.top + CGlobal.g_rectCrop.height() * 3 / 5 - 80, CGlobal.g_rectCrop.right - 100, CGlobal.g_rectCrop.top + CGlobal.g_rectCrop.height() * 3 / 5 + 150);
        Rect orgPhoneRect = CGlobal.getOrgCropRect(width, height, 90, rectPhone);
        Bitmap bitmap = CGlobal.makeCropedGrayBitmap(data, width, height, 90, orgPhoneRect);
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        // Asynchronous: the method returns at once, and the listener stays busy until a callback
        // posts an outcome.
        recognizer.process(image).addOnSuccessListener(new OnSuccessListener<Text>() {
                    @Override
                    public void onSuccess(@NonNull Text text) {
                        List<Text.TextBlock> blocks = text.getTextBlocks();
                        if (blocks.size() == 0) {
                            Log.e("scantest", "为识别到文字");
                            reportFailure(RecogHandler.this);
                            return;
                        }
                        // Blocks are checked in order, and the first one from which
                        // Tools.getTelNum extracts a non-empty number wins; that result still
                        // holds the barcode text set above, and it is sent with a null bitmap.
                        String tel = null;
                        for (int i = 0; i < blocks.size(); i++) {
                            String blocksText = blocks.get(i).getText().trim();
                            Log.i("scantest", "手机号码：  " + blocksText);
                            tel = Tools.getTelNum(blocksText);
                            if (!TextUtils.isEmpty(tel)) {
                                recogResult.m_nResultCount = 1;
                                recogResult.m_szNumber = tel.toCharArray();
                                long t2 = System.currentTimeMillis();
                                recogResult.m_nRecogTime = (t2 - t1);
                                reportSuccess(RecogHandler.this, recogResult, null);
                                Log.i("scantest" + "手机号码", "用时：  " + (t2 - t1));
                                break;
                            }

                        }

                        // After a loop that finds nothing, tel holds the last block's empty
                        // result, so exactly one failure is posted.
                        if (TextUtils.isEmpty(tel)) {
                            reportFailure(RecogHandler.this);
                        }


                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                                // A failed recognition task also frees the listener through a
                                // failure message.
                                reportFailure(RecogHandler.this);
                            }
                        });

    }

    /**
     * 解码手机号
     */
    private void getPhoneNum(byte[] data, int width, int height) {
        // The crop band here matches the one used in getAllData.
        recogListener.setIsAvailable(false);
        long t1 = System.currentTimeMillis();

        Rect rectPhone = new Rect(CGlobal.g_rectCrop.left + 100, CGlobal.g_rectCrop.top + CGlobal.g_rectCrop.height() * 3 / 5 - 80, CGlobal.g_rectCrop.right - 100, CGlobal.g_rectCrop.top + CGlobal.g_rectCrop.height() * 3 / 5 + 150);

        Rect orgPhoneRect = CGlobal.getOrgCropRect(width, height, 90, rectPhone);
        Bitmap bitmap = CGlobal.makeCropedGrayBitmap(data, width, height, 90, orgPhoneRect);
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        // Passes t1 on, so the reported time includes cropping as well as recognition.
        runTextRecognition(image, t1);
    }


    private void runTextRecognition(InputImage image, long t1) {
        recognizer.process(image)
                .addOnSuccessListener(
                        new OnSuccessListener<Text>() {
                            @Override
                            public void onSuccess(@NonNull Text text) {
                                List<Text.TextBlock> blocks = text.getTextBlocks();
                                if (blocks.size() == 0) {
                                    Log.e("scantest", "为识别到文字");
                                    reportFailure(RecogHandler.this);
                                    return;
                                }
                                String tel = null;
                                for (int i = 0; i < blocks.size(); i++) {
                                    String blocksText = blocks.get(i).getText().trim();
                                    Log.i("scantest", "手机号码：  " + blocksText);
                                    tel = Tools.getTelNum(blocksText);
                                    if (!TextUtils.isEmpty(tel)) {
                                        // Uses a fresh result, so m_lineNumber keeps its default
                                        // and only the phone number is reported.
                                        RecogResult recogResult = new RecogResult();
                                        recogResult.m_nResultCount = 1;
                                        recogResult.m_szNumber = tel.toCharArray();
                                        long t2 = System.currentTimeMillis();
                                        recogResult.m_nRecogTime = (t2 - t1);
                                        Log.i("scantest" + "手机号码", "用时：  " + (t2 - t1));
                                        reportSuccess(RecogHandler.this, recogResult, null);
                                        break;
                                    }

                                }

                                if (TextUtils.isEmpty(tel)) {
                                    reportFailure(RecogHandler.this);
                                }


                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                                reportFailure(RecogHandler.this);
                            }
                        });
    }

    private void posHandleFail() {
        // Marks the listener available before sending, so another frame can be started even if no
        // handler is present to receive the failure.
        recogListener.setIsAvailable(true);
        Handler handler = recogListener.getHandler();
        if (handler != null) {
            // A failure message carries only its what code, with no object or data.
            Message message = Message.obtain(handler, R.id.recog_failed);
            if (message != null) {
                message.sendToTarget();
            }
        }
    }

    private void postHandle(RecogResult result, Bitmap bm) {
        recogListener.setIsAvailable(true);
        // The result rides in obj; the bitmap goes in the data bundle under "phonenumber_bitmap"
        // and is null on the text paths.
        Message message = Message.obtain(recogListener.getHandler(), R.id.recog_succeeded, result);
        Bundle bundle = new Bundle();
        bundle.putParcelable("phonenumber_bitmap", bm);
        // The bundle replaces any data already on the message.
        message.setData(bundle);
        message.sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        // The mode is read fresh for each start message, so a setIsQrCodeOne call applies from the
        // next frame on.
        if (message.what == R.id.recog_start) {
            Log.d(TAG, recogListener.isQrCodeOne().toString());
            if (recogListener.isQrCodeOne() == DeCodeType.QRCode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (recogListener.isQrCodeOne() == DeCodeType.PhoneNum) {
                getPhoneNum((byte[]) message.obj, message.arg1, message.arg2);
            } else if (recogListener.isQrCodeOne() == DeCodeType.All) {
                getAllData((byte[]) message.obj, message.arg1, message.arg2);
            } else {
                // Any other mode, such as Finish, reaches here and only barcode decoding runs.
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        } else if (message.what == R.id.quit) {
            // handleMessage runs on this handler's thread, so this ends that thread's message
            // loop, and queued frames are no longer processed.
            Looper.myLooper().quit();
        }
    }


}
