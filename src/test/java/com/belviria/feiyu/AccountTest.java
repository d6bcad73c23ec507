/*
 * Drives the account screens under Robolectric against the in-process StationData server that an
 * AppHost holds, and checks both what the screens show and what the server stored. Each test moves
 * from screen to screen by tapping a view and then taking the activity that tap started with
 * host.follow. Before asserting, it waits for the asynchronous replies with waitFor,
 * waitForRequests or idle. Server state is read and set up through host.data: the verify codes
 * issued per phone and type, account passwords and status, and the version settings that the
 * update check reports.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.address.AddressActivity;
import com.belviria.feiyu.ui.login.ForgetPsdActivity;
import com.belviria.feiyu.ui.login.LoginActivity;
import com.belviria.feiyu.ui.login.RealNameAttestationActivity;
import com.belviria.feiyu.ui.login.RegisterActivity;
import com.belviria.feiyu.ui.login.RegisterSussActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import server.StationData;

/** Register, real-name verification, forgotten and changed password, log out, update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This number must not belong to an account yet: one test creates it by registering, and
     * another asserts that findByTel still returns null for it after a refused register.
     */
    private static final String NEW_TEL = "13912345678";
    private static final String ID_CARD = "11010519491231002X";

    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * host; tearDown stops it after each test.
     */
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void newUserRegistersWithCodeAndSubmitsRealName() throws Exception {
        MainActivity home = host.start(MainActivity.class);
        // No user is logged in yet, so the test uses the screen that the find tile leads to as the
        // login screen; its apply link opens registration.
        Activity login = host.gate(home, R.id.home_ll_find);
        AppHost.click(login, R.id.tv_apply_acount);
        Activity register = host.follow(login);
        assertTrue(register instanceof RegisterActivity);
        // Typing waits until the register_info reply is on screen, so the later steps run on a
        // loaded form.
        host.waitFor(() -> AppHost.texts(register).contains("驿站入驻说明"));

        AppHost.type(register, R.id.et_password, "abc123");
        ((CheckBox) register.findViewById(R.id.ck_agreement)).setChecked(true);
        // The code is the one the server really issued for NEW_TEL with VERIFY_REGISTER, so the
        // register request should pass the server's check.
        AppHost.type(register, R.id.et_code, requestCode(register, NEW_TEL, StationData.VERIFY_REGISTER));
        AppHost.click(register, R.id.btn_confirm);
        // A successful register closes the register screen and the login screen under it, stores a
        // token, and creates the account with the typed password.
        host.waitFor(register::isFinishing);
        assertEquals("注册成功", AppHost.lastToast());
        assertTrue(login.isFinishing());
        assertFalse(CommonFunction.getToken(host.context).isEmpty());
        assertTrue(host.data.checkPassword(host.data.findByTel(NEW_TEL), "abc123"));

        // follow(register) returns the screen that register started before it finished, which is
        // the success screen.
        Activity done = host.follow(register);
        assertTrue(done instanceof RegisterSussActivity);
        AppHost.click(done, R.id.btn_confirm);
        Activity form = host.follow(done);
        assertTrue(form instanceof RealNameAttestationActivity);

        // the address comes from the picker, as typed there
        AppHost.click(form, R.id.tv_address);
        Activity picker = host.follow(form);
        assertTrue(picker instanceof AddressActivity);
        AppHost.type(picker, R.id.et_search_address, "北京市朝阳区建国路88号");
        AppHost.click(picker, R.id.btn_search);
        // returnResult hands the picker's result to form, and the address field must show exactly
        // the typed search text.
        AppHost.returnResult(form, picker);
        assertEquals("北京市朝阳区建国路88号", AppHost.text(form, R.id.tv_address));

        // the ID front photo from the album, cropped and shown
        AppHost.click(form, R.id.img_idcard_z);
        // The photo tap opens a PopupWindow rather than an activity, so the test fetches it from
        // the application shadow; its album entry must fire ACTION_GET_CONTENT.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.pop_edit_album).performClick();
        Intent album = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album result is delivered straight to the form with the temp PNG's uri; the form
        // then crops the picture and sets a BitmapDrawable later, so the test waits for it.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo()));
        ImageView front = form.findViewById(R.id.img_idcard_z);
        host.waitFor(() -> front.getDrawable() instanceof BitmapDrawable);

        // the screen's own check stops an empty field before the server: first the type, then the picker
        AppHost.click(form, R.id.btn);
        // With nothing selected yet, the first click stops at the type check.
        assertEquals("请选择类型", AppHost.lastToast());
        AppHost.click(form, R.id.tv_type);
        // pick(0) chooses the first entry of the list now shown, and the test expects the first
        // shop kind.
        host.pick(0);
        assertEquals("超市", AppHost.text(form, R.id.tv_type));
        AppHost.type(form, R.id.et_title, "朝阳驿站");
        AppHost.type(form, R.id.et_name, "张三");
        AppHost.type(form, R.id.et_phone, NEW_TEL);
        AppHost.type(form, R.id.et_idcard_num, ID_CARD);
        AppHost.type(form, R.id.et_address_detail, "1号楼底商");
        ((CheckBox) form.findViewById(R.id.cb_tab_two)).setChecked(true);
        AppHost.click(form, R.id.btn);
        assertEquals("请输入小区名字", AppHost.lastToast());
        // Both refusals come from the screen itself: no agent_auth request was counted.
        assertEquals(0, host.countRequests("agent/agent_auth"));

        AppHost.type(form, R.id.et_area_name, "建外SOHO");
        AppHost.click(form, R.id.btn);
        // A successful submit closes the form and also the success screen behind it.
        host.waitFor(form::isFinishing);
        assertEquals("提交成功，等待审核", AppHost.lastToast());
        assertTrue(done.isFinishing());
        StationData.Account account = host.data.findByTel(NEW_TEL);
        assertEquals("审核中", account.statecn());
        assertEquals("张三", account.linkMan);
        // The stored address is the picker's text followed directly by the detail, with no
        // separator.
        assertEquals("北京市朝阳区建国路88号1号楼底商", account.address);
        // the chosen ID front photo goes along; the photos not chosen do not
        assertNotNull(ImageIO.read(new ByteArrayInputStream(account.authPhotos.get("idcard_z"))));
        // Only the front photo was picked, so exactly one photo key reaches the server.
        assertEquals(1, account.authPhotos.size());
        // The cached user is updated as well and shows auditing "1" right after the submit.
        assertEquals("1", CommonFunction.getUser(host.context).getAgent().getAuditing());
    }

    @Test
    public void registerRefusesKnownPhoneWrongCodeAndEmptyField() {
        // This test starts RegisterActivity directly, so there is no login gate and no home
        // screen.
        RegisterActivity register = host.start(RegisterActivity.class);
        ((CheckBox) register.findViewById(R.id.ck_agreement)).setChecked(true);
        // DEMO_TEL already has an account, so the get-code request is refused with the
        // already-registered toast.
        AppHost.type(register, R.id.et_phone, AppHost.DEMO_TEL);
        AppHost.click(register, R.id.tv_getcode);
        host.waitFor(() -> "该手机号已注册，请直接登录".equals(AppHost.lastToast()));

        // A valid code is issued for NEW_TEL but left untyped, so the empty-code check fires
        // before any user_register request.
        String code = requestCode(register, NEW_TEL, StationData.VERIFY_REGISTER);
        AppHost.type(register, R.id.et_password, "abc123");
        AppHost.click(register, R.id.btn_confirm);
        assertEquals("请输入验证码", AppHost.lastToast());
        assertEquals(0, host.countRequests("public/user_register"));

        // The typed code always differs from the issued one. For example, an issued "482913" leads
        // to typing "000000", and an issued "000000" leads to "111111".
        AppHost.type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        AppHost.click(register, R.id.btn_confirm);
        // The server refuses the code; the screen stays open and no account is created.
        host.waitFor(() -> "验证码错误".equals(AppHost.lastToast()));
        assertFalse(register.isFinishing());
        assertNull(host.data.findByTel(NEW_TEL));
    }

    @Test
    public void forgottenPasswordIsResetFromLoginAndWorks() {
        MainActivity home = host.start(MainActivity.class);
        Activity login = host.gate(home, R.id.home_ll_find);
        AppHost.click(login, R.id.tv_forget);
        Activity forget = host.follow(login);
        // The same screen serves both the forgotten-password and the change-password flow, and
        // only its title text tells them apart.
        assertTrue(AppHost.texts(forget).contains("忘记密码"));

        // The login screen is still open under the reset screen, so the new password is tried on
        // that same screen.
        changePassword(forget, "new-pass-1");
        loginWith(login, "new-pass-1");
        host.waitFor(login::isFinishing);
        assertFalse(CommonFunction.getToken(host.context).isEmpty());
    }

    @Test
    public void passwordChangedFromMineTabThenLoginWithNewOne() {
        MainActivity home = loggedInMine();
        AppHost.click(home, R.id.mine_ll_change_pwd);
        Activity change = host.follow(home);
        assertTrue(change instanceof ForgetPsdActivity);
        assertTrue(AppHost.texts(change).contains("修改密码"));

        changePassword(change, "654321x");
        // A fresh LoginActivity gets the old password first: it is refused with the
        // wrong-credentials toast and login stays open. The new password then closes it.
        LoginActivity login = host.start(LoginActivity.class);
        loginWith(login, AppHost.DEMO_PASSWORD);
        host.waitFor(() -> "账号或密码错误".equals(AppHost.lastToast()));
        assertFalse(login.isFinishing());
        loginWith(login, "654321x");
        host.waitFor(login::isFinishing);
    }

    @Test
    public void logoutClearsUserAndGateComesBack() {
        MainActivity home = loggedInMine();
        AppHost.click(home, R.id.mine_ll_exit);
        // Exit asks for confirmation in an AlertDialog, and only its positive button logs out.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("点击确定注销登陆！", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the click's queued work before the cached user and token are checked.
        AppHost.idle();
        assertNull(CommonFunction.getUser(host.context));
        assertTrue(CommonFunction.getToken(host.context).isEmpty());
        // Logging out starts LoginActivity from home.
        assertTrue(host.follow(home) instanceof LoginActivity);

        // the Mine tab is behind the login gate again
        nav(home).setSelectedItemId(R.id.navigation_home);
        nav(home).setSelectedItemId(R.id.navigation_dashboard);
        AppHost.idle();
        assertTrue(host.follow(home) instanceof LoginActivity);
        // Picking the Mine tab while logged out opens login, and the bottom bar falls back to the
        // home item.
        assertEquals(R.id.navigation_home, nav(home).getSelectedItemId());
    }

    @Test
    public void newerServerVersionShowsForcedUpdateDialogOnStart() {
        // The version settings are set before MainActivity starts, so the check made at start
        // already sees them.
        host.data.settings.versionCode = 22;
        host.data.settings.versionName = "1.4.0-UP";
        host.data.settings.versionContent = "新增批量入库";
        MainActivity home = host.start(MainActivity.class);
        // The dialog title puts a V in front of the server's versionName.
        host.waitFor(() -> AppHost.texts(home).contains("发现新版本V1.4.0-UP"));
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.contains("新增批量入库"));
        assertTrue(texts.contains("立即更新"));
        // a higher version name than the installed one makes the update forced: no way to skip it
        assertFalse(texts.contains("暂不更新"));
    }

    @Test
    public void mineVersionRowComparesWithInstalledVersion() {
        MainActivity home = loggedInMine();
        // The version row shows the installed version name with a lowercase v.
        assertEquals("v1.3.9-UP", AppHost.text(home, R.id.mine_tv_is_version));
        AppHost.click(home, R.id.mine_ll_version);
        // The server's version settings are untouched in this test, so the tap reports that the
        // app is already up to date.
        host.waitFor(() -> "您已经是最新新版本了".equals(AppHost.lastToast()));

        // a newer build named for the UBX scanners ("U", no "P") is neither offered here nor reported
        host.data.settings.versionCode = 22;
        host.data.settings.versionName = "1.4.0-U";
        // The request and toast counts are taken before the click, so the wait covers this click's
        // own request, and an unchanged toast count proves that no toast was shown.
        int asked = host.countRequests("agent/check_version");
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(home, R.id.mine_ll_version);
        host.waitForRequests("agent/check_version", asked + 1);
        assertFalse(AppHost.texts(home).contains("发现新版本V1.4.0-U"));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a newer build of the same version name is offered, but may be skipped
        host.data.settings.versionName = "1.3.9-UP";
        host.data.settings.versionContent = "修复打印问题";
        AppHost.click(home, R.id.mine_ll_version);
        // This update is offered with a skip button, unlike the one shown on start.
        host.waitFor(() -> AppHost.texts(home).contains("发现新版本V1.3.9-UP"));
        assertTrue(AppHost.texts(home).contains("修复打印问题"));
        assertTrue(AppHost.texts(home).contains("暂不更新"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the demo account in, then opens the home screen (in front) and its Mine tab. */
    private MainActivity loggedInMine() {
        MainActivity home = host.home();
        nav(home).setSelectedItemId(R.id.navigation_dashboard);
        // The center_info request is the sign that the Mine tab has loaded; only then does the
        // test look for the exit row.
        host.waitForRequests("agent/center_info", 1);
        assertNotNull(home.findViewById(R.id.mine_ll_exit));
        return home;
    }

    private static BottomNavigationView nav(MainActivity home) {
        return home.findViewById(R.id.nav_view);
    }

    /** Types the phone, taps "get code" and returns the code the server issued. */
    private String requestCode(Activity screen, String tel, String type) {
        AppHost.type(screen, R.id.et_phone, tel);
        AppHost.click(screen, R.id.tv_getcode);
        // Waiting for the sent toast makes sure the server has issued the code before
        // lastVerifyCode reads it by phone and type.
        host.waitFor(() -> "验证码已发送".equals(AppHost.lastToast()));
        String code = host.data.lastVerifyCode(tel, type);
        assertNotNull(code);
        return code;
    }

    /** Sets a new password for the demo account on the password screen and waits for it to close. */
    private void changePassword(Activity screen, String password) {
        // A reset uses VERIFY_REPASS, the second code type that sendCode accepts.
        AppHost.type(screen, R.id.et_code, requestCode(screen, AppHost.DEMO_TEL, StationData.VERIFY_REPASS));
        AppHost.type(screen, R.id.et_new_password, password);
        AppHost.type(screen, R.id.et_confir_password, password);
        AppHost.click(screen, R.id.btn_confirm);
        // The test waits for the success text and then for the screen to close, and only then
        // checks the password on the server.
        host.waitFor(() -> AppHost.texts(screen).contains("修改成功"));
        host.waitFor(screen::isFinishing);
        assertTrue(host.data.checkPassword(host.data.findByTel(AppHost.DEMO_TEL), password));
    }

    /**
     * Nothing here waits for the result, because each caller waits for the outcome it expects,
     * whether success or refusal.
     */
    private void loginWith(Activity login, String password) {
        AppHost.type(login, R.id.et_phone, AppHost.DEMO_TEL);
        AppHost.type(login, R.id.et_password, password);
        AppHost.click(login, R.id.btn_confirm);
    }

    /** A small picture file as the album hands it back. */
    private static Uri photo() throws Exception {
        // A blank 80x60 RGB image is written as a PNG to a temp file, and the test returns that
        // file's uri as the album's pick.
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("idcard", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }
}
