package hik.fp.baseline.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import hik.business.fp.settingphone.main.term.TermsActivity;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.framework.PortSharePreference;
import hik.fp.baseline.port.module.account.ModifyPwdActivity;
import hik.fp.baseline.port.module.login.LoginActivity;
import hik.fp.baseline.port.module.login.ModifyPasswordActivity;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.video.VideoActivity;
import hik.fp.start.AppDriver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.core.CorePart;
import standin.portal.PortalPart;
import standin.upm.UpmPart;

/** The portal's jobs, each run from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {

    private static final long WAIT = 15_000;

    private StandInServer server;
    private AppDriver app;

    @Before
    public void start() throws IOException {
        server = StandInServer.start("127.0.0.1", 0);
        AppDriver.newProcess();
        app = new AppDriver();
    }

    @After
    public void stop() {
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    private UpmPart upm() {
        return server.part(UpmPart.class);
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private MainActivity signIn(String user, String password) {
        app.typeSignIn(user, password, server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        return app.awaitScreen(MainActivity.class, WAIT);
    }

    /** The login button drops taps within a second of the last one. */
    private void clickLoginAgain() {
        long at = System.currentTimeMillis() + 1100;
        app.await("a second", () -> System.currentTimeMillis() > at, 5000);
        app.click(R.id.fp_iotphone_login_button);
    }

    private void awaitToast(String text) {
        app.await("toast " + text, () -> text.equals(AppDriver.toast()), WAIT);
    }

    @Test
    public void signInOpensTheMainScreenWithTheUsersTiles() {
        MainActivity main = signIn("patrol", "Patrol#2024");
        app.await("menu keys", () -> main.findViewById(R.id.fp_baseline_layout_key_container).getVisibility() == View.VISIBLE, WAIT);
        assertEquals(View.GONE, main.findViewById(R.id.cv_fp_baseline_main_cardview).getVisibility());
        assertEquals("patrol", HiCoreServerClient.getInstance().getAccountInfo().getAccountName());
        assertEquals(String.valueOf(server.port()), PortSharePreference.getInstance().getPort());
        assertFalse(PortSharePreference.getInstance().getAutoLoginTicket().isEmpty());
    }

    @Test
    public void emptyFieldsAndWrongPasswordsAreRefusedThenTheCaptchaIsAsked() {
        app.typeSignIn("patrol", "", server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        assertEquals(string(R.string.fp_baseline_login_password_notice), AppDriver.toast());

        app.type(R.id.fp_iotphone_login_edit_password, "wrong-1");
        app.type(R.id.fp_iotphone_login_edit_url, "127.0.0.256");
        clickLoginAgain();
        assertEquals(string(R.string.fp_baseline_login_url_format_notice), AppDriver.toast());

        app.type(R.id.fp_iotphone_login_edit_url, "127.0.0.1");
        clickLoginAgain();
        awaitToast(string(R.string.fp_baseline_0x06b01007));
        LoginActivity login = (LoginActivity) app.current();
        assertEquals(View.GONE, login.findViewById(R.id.fp_iotphone_login_layout_verfy).getVisibility());
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            clickLoginAgain();
            awaitToast(string(R.string.fp_baseline_0x06b01007));
        }
        // three failures: the captcha panel opens with the server's image
        ImageView image = login.findViewById(R.id.fp_iotphone_login_verfy_img);
        app.await("captcha image", () -> image.getDrawable() instanceof BitmapDrawable, WAIT);
        assertEquals(View.VISIBLE, login.findViewById(R.id.fp_iotphone_login_layout_verfy).getVisibility());

        app.type(R.id.fp_iotphone_login_edit_password, "Patrol#2024");
        clickLoginAgain();
        assertEquals(string(R.string.fp_baseline_login_verify_notice), AppDriver.toast());
        app.type(R.id.fp_iotphone_login_verfy_code, upm().lastCaptchaText());
        clickLoginAgain();
        app.awaitScreen(MainActivity.class, WAIT);
    }

    @Test
    public void theNextStartSignsInWithTheSavedTicket() {
        signIn("patrol", "Patrol#2024");
        app.closeAll();

        AppDriver next = new AppDriver();
        next.launch();
        next.awaitScreen(MainActivity.class, WAIT);
        for (Activity activity : next.opened()) {
            assertFalse(activity instanceof LoginActivity);
        }
        next.closeAll();

        // a ticket the server does not know sends the user to the login screen
        PortSharePreference.getInstance().putAutoLoginTicket("forgotten-ticket");
        AppDriver third = new AppDriver();
        third.launch();
        third.awaitScreen(LoginActivity.class, WAIT);
    }

    @Test
    public void aForcedPasswordChangeThenSignsInWithTheNewPassword() {
        app.typeSignIn("newcomer", "Start#2024", server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        app.awaitScreen(ModifyPasswordActivity.class, WAIT);
        assertEquals(string(R.string.fp_baseline_0x06b0101a), AppDriver.toast());
        app.type(R.id.fp_baseline_et_new, "Welcome#2025");
        app.type(R.id.fp_baseline_et_confirm, "Welcome#2025");
        app.click(R.id.fp_baseline_btn_commit);
        app.awaitScreen(LoginActivity.class, WAIT);
        assertTrue(upm().user("newcomer").passwordIs("Welcome#2025"));

        app.type(R.id.fp_iotphone_login_edit_password, "Welcome#2025");
        clickLoginAgain();
        app.awaitScreen(MainActivity.class, WAIT);
    }

    @Test
    public void theAgreementLinksOpenTheTermsAndPrivacyTexts() throws IOException {
        app.launch();
        app.awaitScreen(LoginActivity.class, WAIT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the agreement dialog of a first start", dialog.isShowing());
        clickLink(dialog.findViewById(R.id.tv_cloud_dialog_protocol_content), 1);
        assertEquals("file:///android_asset/privacyprotocol.html", shownPage(app.awaitScreen(TermsActivity.class, WAIT)));
        app.current().onBackPressed();
        app.awaitScreen(LoginActivity.class, WAIT);
        app.tap(dialog.findViewById(R.id.tv_cloud_dialog_protocol_agree));
        assertFalse(dialog.isShowing());

        clickLink(app.current().findViewById(R.id.tv_cloud_baseline_login_protocol), 0);
        TermsActivity terms = app.awaitScreen(TermsActivity.class, WAIT);
        assertEquals("file:///android_asset/agreement.html", shownPage(terms));
        try (InputStream page = terms.getAssets().open("agreement.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<body>"));
        }
    }

    /** Taps the n-th link of a text. */
    private void clickLink(TextView text, int n) {
        // a link is a span of the text, which AppDriver.tap cannot aim at: the text must be tappable, the span takes the tap
        AppDriver.checkTappable(text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[n].onClick(text);
    }

    private static String shownPage(Activity terms) {
        ViewGroup container = terms.findViewById(hik.business.fp.settingphone.R.id.fp_alarmphone_container);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void aTileWithoutItsMenuKeySaysNoPermission() {
        MainActivity main = signIn("patrol", "Patrol#2024");
        app.await("menu keys", () -> main.findViewById(R.id.fp_baseline_layout_key_container).getVisibility() == View.VISIBLE, WAIT);
        app.click(R.id.fp_baseline_port_menu_alarm);
        assertEquals(string(R.string.fp_baseline_main_toast_no_permission), AppDriver.toast());
        assertTrue(app.current() instanceof MainActivity);

        app.click(R.id.fp_baseline_port_menu_patrol);
        app.await("the patrol module", () -> app.current().getClass().getName().endsWith(".PatrolMainActivity"), WAIT);
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() {
        signIn("patrol", "Patrol#2024");
        String ctgt = HiCoreServerClient.getInstance().getAccountInfo().getCTGT();
        assertNotNull(server.sessions().byCtgt(ctgt));
        app.click(R.id.fp_baseline_drawer_toggler);
        app.frames(700);
        app.click(R.id.fp_baseline_port_text_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        app.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        app.awaitScreen(LoginActivity.class, WAIT);
        assertTrue(PortSharePreference.getInstance().getAutoLoginTicket().isEmpty());
        app.await("the session to end", () -> server.sessions().byCtgt(ctgt) == null, WAIT);
    }

    @Test
    public void thePasswordRowChangesThePasswordAndSignsOut() {
        MainActivity main = signIn("patrol", "Patrol#2024");
        app.click(R.id.fp_baseline_drawer_toggler);
        app.frames(700);
        ListView rows = main.findViewById(R.id.fp_baseline_port_setting_listview);
        app.tap(rows.getChildAt(0));
        app.awaitScreen(ModifyPwdActivity.class, WAIT);
        app.type(R.id.et_baseline_activity_modify_pwd_old_pwd, "Patrol#2024");
        app.type(R.id.et_baseline_activity_modify_pwd_new_pwd, "Patrol#2025");
        app.type(R.id.et_baseline_activity_modify_pwd_comfir_pwd, "Patrol#2025");
        app.click(R.id.fp_basekit_tv_header_layout_right);
        app.awaitScreen(LoginActivity.class, WAIT);
        assertTrue(upm().user("patrol").passwordIs("Patrol#2025"));
        assertTrue(PortSharePreference.getInstance().getAutoLoginTicket().isEmpty());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        signIn("patrol", "Patrol#2024");
        app.click(R.id.fp_baseline_drawer_toggler);
        app.frames(700);
        ListView rows = app.current().findViewById(R.id.fp_baseline_port_setting_listview);
        app.tap(rows.getChildAt(0));
        app.awaitScreen(ModifyPwdActivity.class, WAIT);
        app.type(R.id.et_baseline_activity_modify_pwd_old_pwd, "Patrol#1999");
        app.type(R.id.et_baseline_activity_modify_pwd_new_pwd, "Patrol#2025");
        app.type(R.id.et_baseline_activity_modify_pwd_comfir_pwd, "Patrol#2025");
        app.click(R.id.fp_basekit_tv_header_layout_right);
        awaitToast("旧密码错误");
        assertTrue(upm().user("patrol").passwordIs("Patrol#2024"));
    }

    @Test
    public void theVideoTileOpensTheVideoScreen() {
        signIn("patrol", "Patrol#2024");
        app.click(R.id.fp_baseline_port_menu_video);
        app.awaitScreen(VideoActivity.class, WAIT);
    }

    @Test
    public void aMessageOnThePlatformChannelShowsTheDotUntilTheMessagesAreOpened() {
        MainActivity main = signIn("patrol", "Patrol#2024");
        View dot = main.findViewById(R.id.fp_baseline_message_tips);
        assertEquals(View.GONE, dot.getVisibility());
        // the event module takes it as a new event and raises the portal's badge
        JsonObject message = new JsonObject();
        message.addProperty("eventId", "ev-1001");
        CorePart core = server.part(CorePart.class);
        app.await("the message channel", () -> core.publish(message) == 1, WAIT);
        app.await("the dot", () -> dot.getVisibility() == View.VISIBLE, WAIT);
        app.click(R.id.fp_baseline_message);
        assertEquals(View.GONE, dot.getVisibility());
        app.await("the patrol messages", () -> app.current().getClass().getName().endsWith(".MessageListActivity"), WAIT);
    }

    @Test
    public void theSavedDeviceTokenIsSentToThePlatform() {
        // what the push registration callback saved on an earlier start
        PortSharePreference.getInstance().putDevicetoken("device-token-7");
        signIn("patrol", "Patrol#2024");
        PortalPart portal = server.part(PortalPart.class);
        app.await("the device token", () -> "device-token-7".equals(portal.deviceToken("patrol")), WAIT);
        assertEquals("hik.fp.baseline.port.module.service.UMIntentService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void logsAreWrittenAndUploadedToThePlatform() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("patrol", "Patrol#2024");
        com.altelor.GLog.i("PortalJobsTest", "shift started");
        File logs = new File(Environment.getExternalStorageDirectory(), "hik_patrol/"
                + RuntimeEnvironment.getApplication().getPackageName() + "/logs");
        com.altelor.GLog.getInstance().flushCurrentLogFile();
        assertTrue(logs.list().length > 0);

        // the next main screen uploads what was written
        app.click(R.id.fp_baseline_drawer_toggler);
        app.frames(700);
        app.click(R.id.fp_baseline_port_text_logout);
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        app.awaitScreen(LoginActivity.class, WAIT);
        app.type(R.id.fp_iotphone_login_edit_password, "Patrol#2024");
        app.click(R.id.fp_iotphone_login_button);
        app.awaitScreen(MainActivity.class, WAIT);
        PortalPart portal = server.part(PortalPart.class);
        app.await("the upload", () -> !portal.uploads().isEmpty(), WAIT);
        PortalPart.Upload upload = portal.uploads().get(0);
        assertTrue(upload.files.values().stream().anyMatch(text -> text.contains("shift started")));
    }
}
