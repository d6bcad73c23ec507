/*
 * Exercises the checkout screens and pickup kiosks against AppHost's server. Each test seeds
 * parcels with putIn, then reads back their state, stored files and request counts. A test starts
 * a screen, feeds it waybills by camera result, scan gun or typing, and then waits for the server
 * to mark parcels picked and for the screen's toast, sound or printed receipt. Login and
 * permissions are set up before every test, and the host is stopped after it. Native graphics lets
 * the photo checks decode and inspect real pixels.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.ui.expressage.PhotoSettingActivity;
import com.belviria.feiyu.ui.home.GetParcelActivity;
import com.belviria.feiyu.ui.home.NewPutOffStorageTakePhotoActivity;
import com.belviria.feiyu.ui.home.PhotoPutOffStorageActivity;
import com.belviria.feiyu.ui.home.PutOffStorageActivity;
import com.belviria.feiyu.ui.home.SelectStyleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StationData;

/**
 * The photo checkout with its setting screen, the checkout with the camera's proof photo and a
 * scan gun, the self-service kiosk and the pad pickup kiosk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PutOffKioskTest {
    /**
     * These are two recipients' phones. The pad shows TEL_A masked as 139****0002.
     */
    private static final String TEL_A = "13900000002";
    private static final String TEL_B = "13900000003";
    /**
     * Each test shelves both waybills on A, so a flow that takes one can be checked to leave the
     * other in stock.
     */
    private static final String P1 = "SF100000000401";
    private static final String P2 = "SF100000000402";

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        host.playSounds();
        host.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.login();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void photoCheckoutUploadsAWatermarkedProofKeptByTheSetting() throws Exception {
        // Both parcels belong to TEL_A, so the checkout must take only the one that was scanned.
        host.putIn(P1, TEL_A, "A");
        host.putIn(P2, TEL_A, "A");
        // Binds the voice service, whose lastPrintedJson the receipt checks read.
        host.bindVoiceService();
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, R.id.home_ll_photograph);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The activity is built from the home screen's intent through a controller, so the test
        // can pause and resume it once the setting screen closes.
        ActivityController<PhotoPutOffStorageActivity> controller =
                Robolectric.buildActivity(PhotoPutOffStorageActivity.class, next).setup();
        PhotoPutOffStorageActivity photo = controller.get();

        // the setting screen: keep the photos on the phone, then back to the scanner
        AppHost.click(photo, R.id.img_toobar_setting);
        Activity settings = host.follow(photo);
        assertTrue(settings instanceof PhotoSettingActivity);
        // Turns on keeping the photos on the phone. The pause and resume below return to the
        // checkout as closing the setting screen does.
        settings.findViewById(R.id.photo_setting_switch).performClick();
        settings.finish();
        controller.pause().resume();

        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // A mid-gray frame means any near-white pixel in the upload can only come from the
        // watermark text.
        frame.eraseColor(Color.rgb(128, 128, 128));
        photo.handlerRes(AppHost.line(P1), frame);
        // The upload toast and the printed receipt both arrive asynchronously, so the wait covers
        // both.
        host.waitFor(() -> "图片上传成功！".equals(AppHost.lastToast()) && VoiceService.lastPrintedJson != null);
        StationData.Parcel taken = host.parcel(P1);
        assertEquals(StationData.STATE_PICKED, taken.state);
        assertEquals(StationData.STATE_IN_STOCK, host.parcel(P2).state);
        assertTrue(host.played(R.raw.put_off_09));

        // the server holds the picture, with the time written in its bottom-left corner
        StationData.StoredFile stored = host.data.file(taken.imageKey);
        assertNotNull(stored);
        Bitmap picture = BitmapFactory.decodeByteArray(stored.bytes, 0, stored.bytes.length);
        assertEquals(640, picture.getWidth());
        // The time text sits in the bottom 40 rows and left 260 columns of the 480-high picture,
        // while the top 300 rows stay plain gray.
        assertTrue(hasBrightPixel(picture, 0, 440, 260, 480));
        assertFalse(hasBrightPixel(picture, 0, 0, 640, 300));
        File[] kept = new File(Environment.getExternalStorageDirectory(), "示例快递点").listFiles();
        // Exactly one file is kept, because the switch was turned on before the scan.
        assertEquals(1, kept.length);

        JSONObject receipt = JSON.parseObject(VoiceService.lastPrintedJson).getJSONObject("data");
        // The receipt lists one parcel, given as its waybill followed by the company in brackets.
        assertEquals(1, receipt.getIntValue("amount"));
        assertEquals(P1 + "(顺丰速运)", receipt.getJSONArray("list").getJSONObject(0).getString("com"));

        // the same waybill seen again by the camera is not sent again
        int asked = host.countRequests("agent/get_putoff_package");
        photo.handlerRes(AppHost.line(P1), frame);
        AppHost.sleep(100);
        AppHost.idle();
        assertEquals(asked, host.countRequests("agent/get_putoff_package"));
    }

    @Test
    public void scanGunTwiceTakesTheParcelOutPrintsAndUploadsTheCameraPhoto() throws Exception {
        host.putIn(P1, TEL_A, "A");
        host.putIn(P2, TEL_A, "A");
        host.bindVoiceService();
        SelectStyleActivity styles = host.start(SelectStyleActivity.class);
        AppHost.click(styles, R.id.style_five);
        NewPutOffStorageTakePhotoActivity screen = (NewPutOffStorageTakePhotoActivity) host.follow(styles);
        // the code scanner opens first; the user scans with the gun instead
        assertEquals(OCRQrCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The first gun scan lists the parcel with its box ticked.
        AppHost.scanGun(screen, P1);
        RecyclerView list = screen.mRecyclerView;
        host.waitFor(() -> rows(list, R.id.item_title).size() == 1);
        assertTrue(((CheckBox) rows(list, R.id.item_cb).get(0)).isChecked());

        // Scanning the same waybill again takes the ticked parcel out.
        AppHost.scanGun(screen, P1);
        host.waitFor(() -> "出库成功".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED, host.parcel(P1).state);
        JSONObject receipt = JSON.parseObject(VoiceService.lastPrintedJson).getJSONObject("data");
        assertEquals(P1 + "(顺丰速运)", receipt.getJSONArray("list").getJSONObject(0).getString("com"));

        // the camera screen is asked for a picture; the run plays the camera by handing one back
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), asked.getComponent().getClassName());
        // selectNum 1 asks for a single picture.
        assertEquals(1, asked.getIntExtra("selectNum", 0));
        File photo = new File(asked.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH), "proof.jpg");
        photo.getParentFile().mkdirs();
        // A small JPEG is written where the camera screen would save its shot.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the camera's answer, carrying the path of the saved photo.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("outputPath", photo.getPath()));
        AppHost.idle();
        // the photo goes up with the waybill number just handed out
        host.waitFor(screen::isFinishing);
        assertFalse(host.parcel(P1).imageKey.isEmpty());
        assertNotNull(host.data.file(host.parcel(P1).imageKey));
        // Only the parcel just taken gets the photo, so P2's image key stays empty.
        assertTrue(host.parcel(P2).imageKey.isEmpty());
    }

    /** A kiosk is a tall upright screen. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void kioskTakesOutWhenBothCodesFitOrOnConfirmAndRefusesTheRest() throws Exception {
        // putIn returns the stored parcel, and its pickup code is the second scan that fits P1.
        String code = host.putIn(P1, TEL_A, "A").pcode;
        host.putIn(P2, TEL_B, "A");
        PutOffStorageActivity kiosk = host.start(PutOffStorageActivity.class);
        // Without a scan gun attached the kiosk warns on start, yet it still takes scanned text
        // below.
        assertEquals("未检测到扫码枪设备", AppHost.lastToast());
        TextView intro = kiosk.findViewById(R.id.tv_qrcode);
        host.waitFor(() -> intro.getText().toString().startsWith("微信扫一扫"));

        // nothing typed: the screen's own check
        AppHost.click(kiosk, R.id.btn);
        assertEquals("请输入快递单号", AppHost.lastToast());

        // the cursor is put in the waybill field, as a tap on it does
        assertTrue(kiosk.sancodeCode.requestFocus());
        AppHost.scanGun(kiosk, P1);
        // A pickup code that does not match P1 is refused, so the parcel stays in stock and the
        // field is cleared for the next try.
        AppHost.scanGun(kiosk, "0000");
        host.waitFor(() -> "取件码与快递单号不符".equals(AppHost.lastToast()));
        assertTrue(host.played(R.raw.put_off_05));
        assertEquals(StationData.STATE_IN_STOCK, host.parcel(P1).state);
        assertEquals("", AppHost.text(kiosk, R.id.sancode_code));

        AppHost.scanGun(kiosk, P1);
        // A waybill followed by its matching pickup code sends the parcel out with no further tap.
        AppHost.scanGun(kiosk, code);
        host.waitFor(() -> "出库成功".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED, host.parcel(P1).state);

        // typed by hand: the server's confirm text is asked first
        AppHost.type(kiosk, R.id.sancode_code, P2);
        // A typed waybill is not taken at once. The kiosk first shows the server's confirm text in
        // a dialog.
        AppHost.click(kiosk, R.id.btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(kiosk).contains("请核对快递单号，确认是您本人的包裹后出库"));
        // The right-hand dialog button confirms and sends the checkout.
        confirm.findViewById(R.id.pop_syxmjhs_right).performClick();
        host.waitFor(() -> host.parcel(P2).state.equals(StationData.STATE_PICKED));
    }

    @Test
    public void padFindsTheRecipientTakesAllTheirParcelsAndRefusesThemAfter() throws Exception {
        host.putIn(P1, TEL_A, "A");
        host.putIn(P2, TEL_A, "A");
        // The pad opens a pickup page address built from the test server and the logged-in
        // account's auid.
        Intent intent = new Intent(host.context, GetParcelActivity.class)
                .putExtra("url", host.server.baseUrl() + "pickup/station?aid=" + host.account().auid);
        GetParcelActivity pad = host.start(GetParcelActivity.class, intent);

        AppHost.click(pad, R.id.btn);
        assertEquals("请输入电话号码或者取件码查询快递", AppHost.lastToast());
        // An empty query is refused on the device, so no pad_out_getuser request is sent.
        assertEquals(0, host.countRequests("agent/pad_out_getuser"));

        AppHost.keys(pad, TEL_A);
        AppHost.click(pad, R.id.btn);
        // The recipient is shown with the phone's middle four digits masked: 13900000002 becomes
        // 139****0002.
        host.waitFor(() -> AppHost.texts(pad).contains("139****0002"));
        // Confirming the recipient loads their parcels, both P1 and P2.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn_confire).performClick();
        host.waitFor(() -> rows(pad.mRecyclerView, R.id.item_title).size() == 2);
        assertEquals("2", AppHost.text(pad, R.id.tv_num));

        AppHost.click(pad, R.id.btn_get);
        host.waitFor(() -> "出库成功，共2件".equals(AppHost.lastToast()));
        // The pad marks parcels with the self-pickup state, not the picked state the staff
        // checkouts use.
        assertEquals(StationData.STATE_PICKED_SELF, host.parcel(P1).state);
        assertEquals(StationData.STATE_PICKED_SELF, host.parcel(P2).state);
        assertTrue(host.played(R.raw.put_off_09));

        // Scanning the phone again finds only parcels already out, and the refusal names P1.
        AppHost.scanGun(pad, TEL_A);
        host.waitFor(() -> ("该包裹已出库（" + P1 + "）").equals(AppHost.lastToast()));
        assertTrue(host.played(R.raw.put_off_02));
    }

    // ------------------------------------------------------------------ helpers

    /** True when a pixel of the rectangle is near white. */
    private static boolean hasBrightPixel(Bitmap b, int left, int top, int right, int bottom) {
        // Left and top are inclusive while right and bottom are exclusive. The first near-white
        // pixel ends the search.
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = b.getPixel(x, y);
                // All three channels above 220 count as near white, which the gray 128 background
                // never reaches.
                if (Color.red(c) > 220 && Color.green(c) > 220 && Color.blue(c) > 220) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The views with this id in the list's rows, each row scrolled into place as a user would. */
    private static List<View> rows(RecyclerView list, int id) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // rowAt can return no row, and such a position is skipped.
            View row = AppHost.rowAt(list, i);
            View view = row == null ? null : row.findViewById(id);
            // Rows holding a sancode_code field are left out, so only parcel rows are counted.
            if (view != null && row.findViewById(R.id.sancode_code) == null) {
                out.add(view);
            }
        }
        return out;
    }
}
