package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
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
import com.belviria.feiyu.ui.login.LoginActivity;
import com.brivovan.engine.RecogResult;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StationData;

/**
 * Jobs 13, 42, 43 and 44: the photo checkout with its setting screen, the checkout with the
 * camera's proof photo and a scan gun, the self-service kiosk and the pad pickup kiosk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PutOffKioskTest {
    private static final String TEL_A = "13900000002";
    private static final String TEL_B = "13900000003";
    private static final String P1 = "SF100000000401";
    private static final String P2 = "SF100000000402";

    private final AppHost host = new AppHost();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf((Application) host.context).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.login(host.start(LoginActivity.class));
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
        host.stop();
    }

    // ------------------------------------------------------------------ job 13

    @Test
    public void photoCheckoutUploadsAWatermarkedProofKeptByTheSetting() throws Exception {
        putIn(P1, TEL_A);
        putIn(P2, TEL_A);
        bindVoiceService();
        MainActivity home = host.start(MainActivity.class);
        AppHost.click(home, R.id.home_ll_photograph);
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<PhotoPutOffStorageActivity> controller =
                Robolectric.buildActivity(PhotoPutOffStorageActivity.class, next).setup();
        PhotoPutOffStorageActivity photo = controller.get();

        // the setting screen: keep the photos on the phone, then back to the scanner
        AppHost.click(photo, R.id.img_toobar_setting);
        Activity settings = host.follow(photo);
        assertTrue(settings instanceof PhotoSettingActivity);
        SwitchCompat keep = settings.findViewById(R.id.photo_setting_switch);
        keep.performClick();
        assertTrue(keep.isChecked());
        settings.finish();
        controller.pause().resume();

        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(128, 128, 128));
        photo.handlerRes(waybill(P1), frame);
        host.waitFor(() -> "图片上传成功！".equals(AppHost.lastToast()) && VoiceService.lastPrintedJson != null);
        StationData.Parcel taken = parcel(P1);
        assertEquals(StationData.STATE_PICKED, taken.state);
        assertEquals(StationData.STATE_IN_STOCK, parcel(P2).state);
        assertTrue(played(R.raw.put_off_09));

        // the server holds the picture, with the time written in its bottom-left corner
        StationData.StoredFile stored = host.data.file(taken.imageKey);
        assertNotNull(stored);
        Bitmap picture = BitmapFactory.decodeByteArray(stored.bytes, 0, stored.bytes.length);
        assertEquals(640, picture.getWidth());
        assertTrue(hasBrightPixel(picture, 0, 440, 260, 480));
        assertFalse(hasBrightPixel(picture, 0, 0, 640, 300));
        File[] kept = new File(Environment.getExternalStorageDirectory(), "示例快递点").listFiles();
        assertEquals(1, kept.length);

        JSONObject receipt = JSON.parseObject(VoiceService.lastPrintedJson).getJSONObject("data");
        assertEquals(1, receipt.getIntValue("amount"));
        assertEquals(P1 + "(顺丰速运)", receipt.getJSONArray("list").getJSONObject(0).getString("com"));

        // the same waybill seen again by the camera is not sent again
        int asked = host.countRequests("agent/get_putoff_package");
        photo.handlerRes(waybill(P1), frame);
        AppHost.sleep(100);
        AppHost.idle();
        assertEquals(asked, host.countRequests("agent/get_putoff_package"));
    }

    // ------------------------------------------------------------------ job 42

    @Test
    public void scanGunTwiceTakesTheParcelOutPrintsAndUploadsTheCameraPhoto() throws Exception {
        putIn(P1, TEL_A);
        putIn(P2, TEL_A);
        bindVoiceService();
        SelectStyleActivity styles = host.start(SelectStyleActivity.class);
        AppHost.click(styles, R.id.style_five);
        NewPutOffStorageTakePhotoActivity screen = (NewPutOffStorageTakePhotoActivity) host.follow(styles);
        // the code scanner opens first; the user scans with the gun instead
        assertEquals(OCRQrCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.onScanSuccess(P1);
        RecyclerView list = screen.mRecyclerView;
        host.waitFor(() -> rows(list, R.id.item_title).size() == 1);
        assertTrue(((CheckBox) rows(list, R.id.item_cb).get(0)).isChecked());

        screen.onScanSuccess(P1);
        host.waitFor(() -> "出库成功".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED, parcel(P1).state);
        JSONObject receipt = JSON.parseObject(VoiceService.lastPrintedJson).getJSONObject("data");
        assertEquals(P1 + "(顺丰速运)", receipt.getJSONArray("list").getJSONObject(0).getString("com"));

        // the camera screen returns its picture file
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity camera = host.follow(screen);
        assertTrue(camera instanceof CameraActivity);
        assertTrue(camera.isFinishing());
        shadowOf(screen).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        host.waitFor(screen::isFinishing);
        assertFalse(parcel(P1).imageKey.isEmpty());
        assertNotNull(host.data.file(parcel(P1).imageKey));
        assertTrue(parcel(P2).imageKey.isEmpty());
    }

    // ------------------------------------------------------------------ job 43

    /** A kiosk is a tall upright screen. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void kioskTakesOutWhenBothCodesFitOrOnConfirmAndRefusesTheRest() throws Exception {
        String code = putIn(P1, TEL_A);
        putIn(P2, TEL_B);
        PutOffStorageActivity kiosk = host.start(PutOffStorageActivity.class);
        assertEquals("未检测到扫码枪设备", AppHost.lastToast());
        TextView intro = kiosk.findViewById(R.id.tv_qrcode);
        host.waitFor(() -> intro.getText().toString().startsWith("微信扫一扫"));

        // nothing typed: the screen's own check
        AppHost.click(kiosk, R.id.btn);
        assertEquals("请输入快递单号", AppHost.lastToast());

        // the cursor is put in the waybill field, as a tap on it does
        assertTrue(kiosk.sancodeCode.requestFocus());
        kiosk.onScanSuccess(P1);
        kiosk.onScanSuccess("0000");
        host.waitFor(() -> "取件码与快递单号不符".equals(AppHost.lastToast()));
        assertTrue(played(R.raw.put_off_05));
        assertEquals(StationData.STATE_IN_STOCK, parcel(P1).state);
        assertEquals("", text(kiosk, R.id.sancode_code));

        kiosk.onScanSuccess(P1);
        kiosk.onScanSuccess(code);
        host.waitFor(() -> "出库成功".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED, parcel(P1).state);

        // typed by hand: the server's confirm text is asked first
        AppHost.type(kiosk, R.id.sancode_code, P2);
        AppHost.click(kiosk, R.id.btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(kiosk).contains("请核对快递单号，确认是您本人的包裹后出库"));
        confirm.findViewById(R.id.pop_syxmjhs_right).performClick();
        host.waitFor(() -> parcel(P2).state.equals(StationData.STATE_PICKED));
    }

    // ------------------------------------------------------------------ job 44

    @Test
    public void padFindsTheRecipientTakesAllTheirParcelsAndRefusesThemAfter() throws Exception {
        putIn(P1, TEL_A);
        putIn(P2, TEL_A);
        Intent intent = new Intent(host.context, GetParcelActivity.class)
                .putExtra("url", host.server.baseUrl() + "pickup/station?aid=" + account().auid);
        GetParcelActivity pad = host.start(GetParcelActivity.class, intent);

        AppHost.click(pad, R.id.btn);
        assertEquals("请输入电话号码或者取件码查询快递", AppHost.lastToast());
        assertEquals(0, host.countRequests("agent/pad_out_getuser"));

        int[] keys = {R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4,
                R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9};
        for (char c : TEL_A.toCharArray()) {
            AppHost.click(pad, keys[c - '0']);
        }
        AppHost.click(pad, R.id.btn);
        host.waitFor(() -> AppHost.texts(pad).contains("139****0002"));
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_btn_confire).performClick();
        host.waitFor(() -> rows(pad.mRecyclerView, R.id.item_title).size() == 2);
        assertEquals("2", text(pad, R.id.tv_num));

        AppHost.click(pad, R.id.btn_get);
        host.waitFor(() -> "出库成功，共2件".equals(AppHost.lastToast()));
        assertEquals(StationData.STATE_PICKED_SELF, parcel(P1).state);
        assertEquals(StationData.STATE_PICKED_SELF, parcel(P2).state);
        assertTrue(played(R.raw.put_off_09));

        pad.onScanSuccess(TEL_A);
        host.waitFor(() -> ("该包裹已出库（" + P1 + "）").equals(AppHost.lastToast()));
        assertTrue(played(R.raw.put_off_02));
    }

    // ------------------------------------------------------------------ helpers

    private StationData.Account account() {
        return host.data.findByTel(AppHost.DEMO_TEL);
    }

    private static RecogResult waybill(String number) {
        RecogResult r = new RecogResult();
        r.m_lineNumber = number;
        return r;
    }

    /** True when a pixel of the rectangle is near white. */
    private static boolean hasBrightPixel(Bitmap b, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) > 220 && Color.green(c) > 220 && Color.blue(c) > 220) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Plays the system's part in binding the receipt service: bindService gets its binder. */
    private void bindVoiceService() {
        VoiceService service = Robolectric.buildService(VoiceService.class).create().get();
        shadowOf((Application) host.context).setComponentNameAndServiceForBindService(
                new ComponentName(host.context, VoiceService.class), service.onBind(new Intent()));
        VoiceService.lastPrintedJson = null;
    }

    /** True when a prompt player of this raw sound has been started. */
    private boolean played(int raw) {
        for (ShadowMediaPlayer p : players) {
            if (p.getSourceResId() == raw && (p.getState() == ShadowMediaPlayer.State.STARTED
                    || p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) {
                return true;
            }
        }
        return false;
    }

    /** Puts a parcel on shelf A floor 1 through the server's put-in route; returns its pickup code. */
    private String putIn(String expressNum, String tel) throws Exception {
        return call("agent/put_storage_v2", "comcode", "shunfeng", "client_tel", tel, "express_num", expressNum,
                "rack_num", "A", "floor_num", "1").getJSONObject("data").getString("pcode");
    }

    private StationData.Parcel parcel(String expressNum) {
        for (StationData.Parcel p : host.data.parcelsOf(account().auid)) {
            if (expressNum.equals(p.expressNum)) {
                return p;
            }
        }
        throw new AssertionError("no parcel " + expressNum);
    }

    /** A plain form POST with the logged-in station's token; fails unless the reply is a success. */
    private JSONObject call(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token", account().token);
        c.setRequestProperty("auid", account().auid);
        c.setRequestProperty("tel", account().tel);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        JSONObject reply = JSON.parseObject(buf.toString("UTF-8"));
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
        return reply;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The views with this id in the list's rows, each row scrolled into place as a user would. */
    private static List<View> rows(RecyclerView list, int id) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null && holder.itemView.findViewById(R.id.sancode_code) == null) {
                out.add(view);
            }
        }
        return out;
    }
}
