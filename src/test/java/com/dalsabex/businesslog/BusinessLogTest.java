/*
 * Signs in with a wrong password and then the right one against a StandInServer, then signs out
 * through the drawer. ShadowBusinessLog records each written record in WRITTEN and each open log
 * handle in OPEN. The test expects exactly three records, in order: the failed sign-in with result
 * 0, the successful sign-in with result 1, and the sign-out with result 1, all for the typed user.
 * It also expects the log handle to be closed once the login screen is back.
 */
package com.dalsabex.businesslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.module.login.LoginActivity;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.util.BLogUtil;
import hik.fp.start.AppDriver;
import standin.StandInServer;

/** Sign-in attempts and the sign-out are written to the business log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBusinessLog.class)
public class BusinessLogTest {

    private static final long WAIT = 15_000;
    private StandInServer server;

    @After
    public void stop() {
        HiCoreServerClient.getInstance().logout();
        // Runs after a failure too, logging the shared client out and stopping the server.
        server.stop();
    }

    @Test
    public void signInAttemptsAndTheSignOutAreLogged() throws IOException {
        server = StandInServer.start("127.0.0.1", 0);
        AppDriver.newProcess();
        // a new process holds no business-log handle yet
        BLogUtil.getInstance().deleteLog();
        AppDriver app = new AppDriver();
        app.typeSignIn("patrol", "not-the-password", server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        // Waiting for the first record before typing again keeps the two attempts' records in a
        // known order.
        app.await("the failed sign-in's record", () -> ShadowBusinessLog.WRITTEN.size() == 1, WAIT);

        long at = System.currentTimeMillis() + 1100; // the button drops taps within a second
        // 1100 ms leaves a 100 ms margin over the one-second window in which the button drops
        // taps.
        app.await("a second", () -> System.currentTimeMillis() > at, 5000);
        // Only the password is typed again; the username and server address from typeSignIn stay
        // in the form.
        app.type(R.id.fp_iotphone_login_edit_password, "Patrol#2024");
        app.click(R.id.fp_iotphone_login_button);
        app.awaitScreen(MainActivity.class, WAIT);
        app.await("the sign-in's record", () -> ShadowBusinessLog.WRITTEN.size() == 2, WAIT);

        app.click(R.id.fp_baseline_drawer_toggler);
        // Gives the drawer time to open before its logout entry is clicked.
        app.frames(700);
        app.click(R.id.fp_baseline_port_text_logout);
        // Sign-out asks for confirmation; tapping the positive button of the latest dialog
        // confirms it.
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        app.awaitScreen(LoginActivity.class, WAIT);
        // OPEN becomes empty only once the business-log handle has been closed.
        app.await("the handle closed", ShadowBusinessLog.OPEN::isEmpty, WAIT);

        // Exactly three records, so a duplicate or extra record fails here.
        assertEquals(3, ShadowBusinessLog.WRITTEN.size());
        assertEquals("登录 0 patrol", describe(ShadowBusinessLog.WRITTEN.get(0)));
        assertEquals("登录 1 patrol", describe(ShadowBusinessLog.WRITTEN.get(1)));
        assertEquals("登出 1 patrol", describe(ShadowBusinessLog.WRITTEN.get(2)));
        Map<String, String> signIn = ShadowBusinessLog.WRITTEN.get(1);
        assertEquals("loginMgr", signIn.get("moduleID"));
        // Only the shape is checked, a four-digit year followed by two-digit parts and a T,
        // because the real time varies.
        assertTrue(signIn.get("operationTime").matches("\\d{4}-\\d\\d-\\d\\dT.*"));
    }

    private static String describe(Map<String, String> record) {
        // Joins action, result and userName with spaces; a missing key shows up as null.
        return record.get("action") + " " + record.get("result") + " " + record.get("userName");
    }
}
