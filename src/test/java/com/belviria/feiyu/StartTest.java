/*
 * Covers the splash consent dialog, the login gate on a home tile and a failed login, each with a
 * fresh AppHost that is stopped after the test. The consent test relies on launches within one
 * test sharing stored state. Refusing stores nothing, so the next launch asks again. Accepting
 * stores consent, so the third launch opens home without any dialog.
 */
package com.belviria.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start and the login gate: consent leads home; logging in; a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void consentLeadsToHomeAndRefusalCloses() throws Exception {
        // refused: the splash closes and opens nothing
        Activity refused = host.launch();
        // btn_exit is the refusal button of the consent dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        AppHost.idle();
        assertTrue(refused.isFinishing());
        // A null from follow shows the refused splash started no other activity.
        assertNull(host.follow(refused));

        // the next start asks again
        Activity splash = host.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_enter).performClick();
        AppHost.idle();
        Activity home = host.follow(splash);
        assertTrue(home instanceof MainActivity);
        assertTrue(AppHost.texts(home).contains("快速入库"));

        // next start: consent is stored, so no dialog and straight home
        Activity again = host.launch();
        // No dialog is clicked here; reaching MainActivity directly proves the consent was stored.
        assertTrue(host.follow(again) instanceof MainActivity);
    }

    @Test
    public void loginGateThenCountersFromServer() {
        // The parcel is added straight to the demo account's server data, so once logged in, the
        // home counters must read 1.
        server.StationData.Parcel parcel = new server.StationData.Parcel();
        parcel.auid = host.data.findByTel(AppHost.DEMO_TEL).auid;
        parcel.expressNum = "SF1000000001";
        parcel.clientTel = "13900000002";
        host.data.addParcel(parcel);
        MainActivity home = host.start(MainActivity.class);
        // gate clicks a tile that needs a login and returns the login screen it opens, which
        // host.login then fills in.
        host.login(host.gate(home, R.id.home_ll_find));
        assertFalse(CommonFunction.getToken(host.context).isEmpty());

        // A new MainActivity is started so its counters load with the stored token.
        MainActivity after = host.start(MainActivity.class);
        host.waitFor(() -> "1".equals(((TextView) after.findViewById(R.id.day_in_storeroom)).getText().toString()));
        assertEquals("1", ((TextView) after.findViewById(R.id.kuc_storeroom)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = host.start(LoginActivity.class);
        AppHost.type(login, R.id.et_phone, AppHost.DEMO_TEL);
        AppHost.type(login, R.id.et_password, "wrong-password");
        AppHost.click(login, R.id.btn_confirm);
        host.waitFor(() -> AppHost.lastToast() != null);
        assertEquals("账号或密码错误", AppHost.lastToast());
        // After the refusal the login screen stays open and no token is stored.
        assertFalse(login.isFinishing());
        assertTrue(CommonFunction.getToken(host.context).isEmpty());
    }
}
