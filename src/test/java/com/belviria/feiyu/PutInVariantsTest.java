/*
 * Drives the put-in screens end to end through AppHost, which supplies login, screen starts,
 * intent following, list pickers, toasts and a server whose stored parcels the tests read back as
 * StationData.Parcel. Each test types or scans a waybill, picks a shelf and floor from the pickers
 * and submits. It then waits in shown until the server holds the parcel and the screen displays
 * its pickup code. Camera screens are fed directly: recognizer results go to handlerRes or
 * handleDecode, createSurface brings up preview surfaces, and the photo screen gets a built NV21
 * frame that the JpegYuvImage shadow turns into a JPEG.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.ui.expressage.QrCodeActivity;
import com.belviria.feiyu.ui.home.AtTheEndOfInventoryActivity;
import com.belviria.feiyu.ui.home.NewPutInActivity;
import com.belviria.feiyu.ui.home.NewPutawayActivity;
import com.belviria.feiyu.ui.home.OcrPutInActivity;
import com.belviria.feiyu.ui.home.RapidWarehousingActivity;
import com.belviria.feiyu.ui.home.SelectStyleActivity;
import com.belviria.feiyu.ui.home.TakePhotoDiscernActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import server.StationData;

/** End-of-line put-in and the put-in screens the host opens by intent. */
@RunWith(RobolectricTestRunner.class)
public class PutInVariantsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own host and no server
     * state carries across tests.
     */
    private final AppHost host = new AppHost();

    @Before
    public void allowCamera() {
        // These are granted before any screen starts, so the camera and storage screens do not
        // stop at a permission request.
        host.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        // the phone's media player plays any sound the screens load
        host.playSounds();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void endOfLinePutsScannedParcelsOnTheChosenShelfAndFloor() {
        MainActivity home = host.loggedInHome(R.id.home_ll_taketheList);
        AppHost.click(home, R.id.home_ll_taketheList);
        AtTheEndOfInventoryActivity end = (AtTheEndOfInventoryActivity) host.follow(home);

        // with no shelf chosen the server refuses the typed code
        AppHost.type(end, R.id.sancode_code, "SF1000000000001");
        AppHost.click(end, R.id.btn);
        // waitFor polls because the refusal arrives only after the server request finishes.
        host.waitFor(() -> "请先选择货架号".equals(AppHost.lastToast()));
        AppHost.click(end, R.id.save_tv_num);
        // Picker indexes are zero-based: index 1 gives shelf B here, and index 2 on the floor list
        // gives floor 3.
        host.pick(1);
        assertEquals("B", AppHost.text(end.saveTvNum));
        AppHost.click(end, R.id.save_tv_floor);
        host.pick(2);
        assertEquals("3", AppHost.text(end.saveTvFloor));

        // the scanner screen reads the waybill and hands it back; it is put in at once
        AppHost.click(end, R.id.img_scancode);
        OCRQrCodeActivity scanner = (OCRQrCodeActivity) host.follow(end);
        // The recognizer result is handed straight to the screen with no image, in place of a
        // camera frame.
        scanner.handlerRes(AppHost.line("SF1000000000001"), null);
        // The scanner's result goes back to the end-of-line screen, which puts the parcel in
        // without a further tap.
        AppHost.returnResult(end, scanner);
        StationData.Parcel first = shown(end, "SF1000000000001");
        assertEquals("B", first.rackNum);
        assertEquals("3", first.floorNum);
        // The pickup code is the shelf, then the floor, then five digits, for example B-3-12345.
        assertTrue(first.pcode.matches("B-3-\\d{2}\\d{3}"));
        // The code field is emptied after a put-in, so the next waybill starts blank.
        assertEquals("", AppHost.text(end.sancodeCode));

        // closing the code dialog opens the scanner for the next parcel
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn).performClick();
        // This time the plain QR scanner opens rather than the OCR scanner, which is why the cast
        // differs from the first scan.
        QrCodeActivity next = (QrCodeActivity) host.follow(end);
        next.onScanQRCodeSuccess("YT1000000000002");
        AppHost.returnResult(end, next);
        StationData.Parcel second = shown(end, "YT1000000000002");
        // The shelf and floor chosen before the first scan still apply to the second parcel.
        assertEquals("B-3", second.rackNum + "-" + second.floorNum);

        // a parcel already in storage is refused with its pickup code
        AppHost.type(end, R.id.sancode_code, "SF1000000000001");
        AppHost.click(end, R.id.btn);
        // The refusal names the pickup code that the first parcel received.
        host.awaitToast("该包裹已入库，取件码" + first.pcode);
    }

    @Test
    public void selectStyleLeadsToTheTypedPutInForm() {
        host.login();
        SelectStyleActivity style = host.start(SelectStyleActivity.class,
                new Intent(host.context, SelectStyleActivity.class).putExtra("value", "main"));
        // the OCR tile asks for the OCR licence token, which the SDK refuses here
        AppHost.click(style, R.id.style_one);
        // The OCR tile fails to start and shows an alert instead of opening a screen.
        AlertDialog refused = host.shownAlert();
        assertEquals("OCR组件初始化失败，请检查网络后再次尝试。", shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the alert is dismissed no screen has been opened, so follow returns null.
        assertNull(host.follow(style));
        AppHost.click(style, R.id.style_three);
        assertTrue(host.follow(style) instanceof RapidWarehousingActivity);
        AppHost.click(style, R.id.style_two);
        NewPutawayActivity form = (NewPutawayActivity) host.follow(style);

        // the waybill comes from the scanner screen, the company with it
        AppHost.click(form, R.id.scancode);
        QrCodeActivity scanner = (QrCodeActivity) host.follow(form);
        scanner.onScanQRCodeSuccess("SF1000000000001");
        AppHost.returnResult(form, scanner);
        // The company name is filled in from the waybill only after a server round trip, hence the
        // wait.
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(form.findViewById(R.id.et_company))));
        AppHost.click(form, R.id.save_tv_num);
        host.pick(1);
        AppHost.click(form, R.id.save_tv_floor);
        host.pick(2);
        AppHost.click(form, R.id.btn);
        // Submitting without a phone number is refused on the device itself: the next assert shows
        // that no put_storage_v2 request was sent.
        assertEquals("请输入收件人电话号码", AppHost.lastToast());
        assertEquals(0, host.countRequests("agent/put_storage_v2"));

        AppHost.type(form, R.id.et_phone, "13900000002");
        AppHost.type(form, R.id.et_apply, "放门卫");
        AppHost.click(form, R.id.btn);
        StationData.Parcel parcel = shown(form, "SF1000000000001");
        assertEquals("B", parcel.rackNum);
        assertEquals("3", parcel.floorNum);
        assertEquals("13900000002", parcel.clientTel);
        assertEquals("放门卫", parcel.remark);
        // After saving, the waybill field is emptied while the shelf stays selected for the next
        // parcel.
        assertEquals("", AppHost.text(form.findViewById(R.id.et_number)));
        assertEquals("B", AppHost.text(form.findViewById(R.id.save_tv_num)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = JpegYuvImage.class)
    public void cameraScreensPutInWhatTheyRead() {
        host.login();

        // the scanning screen: waybill, then phone, from the recognizer
        NewPutInActivity scan = host.start(NewPutInActivity.class);
        // The first recognizer result carries the waybill, and the company appears once the server
        // answers.
        scan.handlerRes(AppHost.line("SF1000000000001"), null);
        host.waitFor(() -> "顺丰速运".equals(AppHost.text(scan.orderNameView)));
        // The second result carries the phone number, which the screen takes separately from the
        // waybill.
        scan.handlerRes(AppHost.phone("13900000002"), null);
        scan.shelfNumView.performClick();
        // Index 0 gives shelf A, and index 1 on the floor list gives floor 2.
        host.pick(0);
        scan.floorView.performClick();
        host.pick(1);
        scan.okButton.performClick();
        StationData.Parcel first = shown(scan, "SF1000000000001");
        assertEquals("A", first.rackNum);
        assertEquals("2", first.floorNum);
        assertEquals("13900000002", first.clientTel);

        // the capture screen: the camera decodes the waybill; the phone is typed
        OcrPutInActivity capture = host.start(OcrPutInActivity.class);
        // The capture screen's preview surface must exist before a decode result is handed in.
        createSurface(capture.findViewById(R.id.svCameraScan));
        // A seven-digit phone is too short, so the decode raises the wrong-phone toast while the
        // waybill is still taken.
        capture.etPhone.setText("1390000");
        capture.handleDecode(new Result("YT1000000000002", null, null, BarcodeFormat.CODE_128));
        assertEquals("手机号码有误，请手动修改或者扫描", AppHost.lastToast());
        host.waitFor(() -> "圆通速递".equals(AppHost.text(capture.etCompany)));
        capture.etPhone.setText("13900000003");
        AppHost.click(capture, R.id.save_tv_num);
        // Index 2 gives shelf C. The floor is left unset so that the server refuses the first
        // submit.
        host.pick(2);
        // a shelf with floors needs one: the server says so
        AppHost.click(capture, R.id.btn);
        host.awaitToast("请选择货架层号");
        AppHost.click(capture, R.id.save_tv_floor);
        // Index 4 gives floor 5.
        host.pick(4);
        AppHost.click(capture, R.id.btn);
        StationData.Parcel second = shown(capture, "YT1000000000002");
        assertEquals("C", second.rackNum);
        assertEquals("5", second.floorNum);
        assertEquals("13900000003", second.clientTel);

        // the photo screen: a preview frame with the waybill's code on it; the phone is typed
        TakePhotoDiscernActivity photo = host.start(TakePhotoDiscernActivity.class);
        createSurface(photo.surfaceView);
        // The opened camera supplies the preview size that the frame is built to.
        Camera camera = Camera.open();
        // The frame carries a QR code of the waybill, which the screen reads to fill the number
        // field.
        photo.onPreviewFrame(frameWithCode(camera, "731000000003"), camera);
        host.waitFor(() -> "中通快递".equals(AppHost.text(photo.etCompany)));
        assertEquals("731000000003", AppHost.text(photo.etNumber));
        photo.etPhone.setText("13900000004");
        AppHost.click(photo, R.id.save_tv_num);
        // Index 3 gives shelf D, and index 0 gives floor 1.
        host.pick(3);
        AppHost.click(photo, R.id.save_tv_floor);
        host.pick(0);
        AppHost.click(photo, R.id.btn);
        StationData.Parcel third = shown(photo, "731000000003");
        assertEquals("D", third.rackNum);
        assertEquals("1", third.floorNum);
        assertEquals("13900000004", third.clientTel);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn).performClick();
        // Closing the pickup-code dialog empties the number field for the next parcel.
        assertEquals("", AppHost.text(photo.etNumber));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The phone's JPEG encoder for camera frames, which Robolectric lacks: the luminance of the
     * NV21 frame inside rect, written as a gray JPEG.
     */
    @Implements(YuvImage.class)
    public static class JpegYuvImage {
        /**
         * This is the YuvImage being shadowed, read for its NV21 bytes and its width.
         */
        @RealObject
        private YuvImage real;

        /**
         * Only the luminance plane is read, so the image is grayscale, and quality is ignored.
         */
        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            byte[] yuv = real.getYuvData();
            BufferedImage out = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    // NV21 stores luminance first, one byte per pixel row by row, so a pixel's
                    // byte sits at row times image width plus column. For a 640-wide frame and a
                    // rect at left 25, top 60, pixel (0,0) reads byte 60*640+25 = 38425. The mask
                    // turns the signed byte into 0 to 255.
                    int lum = yuv[(rect.top + y) * real.getWidth() + rect.left + x] & 0xFF;
                    out.getRaster().setSample(x, y, 0, lum);
                }
            }
            try {
                return ImageIO.write(out, "jpg", stream);
            } catch (IOException e) {
                // A write failure is reported through the boolean result rather than thrown.
                return false;
            }
        }
    }

    /** The preview surface comes up, as it does when the screen is shown on a phone. */
    private static void createSurface(SurfaceView preview) {
        // Robolectric's fake holder records the callbacks the screen registered but never calls
        // them itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Runs any work the callbacks posted to the main looper.
        AppHost.idle();
    }

    /** An NV21 preview frame of camera's size, white, with the QR code of text near its top-left corner. */
    private static byte[] frameWithCode(Camera camera, String text) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // NV21 holds a w*h luminance plane followed by w*h/2 interleaved chroma bytes. A 640 by
        // 480 preview therefore gives 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // In video-range YUV, 235 is white luminance and 128 is neutral chroma, so the frame is
        // plain white before the code is drawn.
        java.util.Arrays.fill(frame, 0, w * h, (byte) 235);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Dark modules are written as luminance 16, video-range black, offset 25
                        // columns right and 60 rows down. The preview must be at least 175 wide
                        // and 210 high for the 150-pixel code to fit.
                        frame[(y + 60) * w + x + 25] = 16;
                    }
                }
            }
        } catch (WriterException e) {
            // Wraps the checked exception in an unchecked one, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return frame;
    }

    /** Waits until the server holds the parcel and the screen shows its pickup code. */
    private StationData.Parcel shown(Activity screen, String number) {
        // Both conditions are needed because the server can store the parcel before the screen
        // shows its code.
        host.waitFor(() -> {
            StationData.Parcel p = host.find(number);
            return p != null && AppHost.texts(screen).contains(p.pcode);
        });
        // The parcel is looked up again because the lambda cannot return its local copy.
        return host.find(number);
    }
}
