/*
 * Runs the settings rows of the main screen's drawer end to end under Robolectric. Before each
 * test, start creates a StandInServer and a GreenMail SMTP server on free ports, writes the mail
 * port into the module's shared preferences and then creates a new app process; stop logs out and
 * shuts both servers down. Each test signs in, opens the drawer and taps a row found by its view
 * type. The version test checks the server's newer version against the package's version name. The
 * feedback tests look at the mail that arrives, or at the failure toast when the mail server is
 * stopped, when a socket refuses every recipient, or when there is no active network.
 */
package hik.business.fp.settingphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import hik.business.fp.settingphone.main.feedback.FeedbackActivity;
import hik.business.fp.settingphone.main.mail.SendMailUtil;
import hik.business.fp.settingphone.main.term.TermsActivity;
import hik.business.fp.settingphone.main.util.TakePictureUtil;
import hik.business.fp.settingphone.main.version.VersionActivity;
import hik.business.fp.settingphone.main.view.FeedbackItemView;
import hik.business.fp.settingphone.main.view.HelpItemView;
import hik.business.fp.settingphone.main.view.PrivacyItemView;
import hik.business.fp.settingphone.main.view.VersionItemView;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The settings rows of the main screen's drawer, from the launcher and sign-in against
 * the stand-in server; the feedback mail goes to a GreenMail SMTP server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * The upper bound, in milliseconds, for each wait on a screen, a condition or an incoming
     * mail.
     */
    private static final long WAIT = 15_000;

    private StandInServer server;
    private GreenMail mail;
    private AppDriver app;

    @Before
    public void start() throws IOException {
        // Port 0 takes any free port; server.port() supplies it for sign-in and for the expected
        // download URL.
        server = StandInServer.start("127.0.0.1", 0);
        // dynamicPort lets GreenMail pick a free port as well, and the next lines read it back.
        mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        mail.start();
        // Written before newProcess and the sign-in, so the setting is in place before any
        // feedback screen opens.
        useMailPort(mail.getSmtp().getPort());
        AppDriver.newProcess();
        app = new AppDriver();
    }

    @After
    public void stop() {
        // Ends the session on the client singleton before the servers it was signed in to are
        // stopped.
        HiCoreServerClient.getInstance().logout();
        mail.stop();
        server.stop();
    }

    /** The mail server's port is the module's setting; its host is the address typed at login. */
    private static void useMailPort(int port) {
        // commit writes synchronously, so the port is stored, as text, before the next step runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("b-fp-settingphone", Context.MODE_PRIVATE).edit()
                .putString(SendMailUtil.KEY_PORT, String.valueOf(port)).commit();
    }

    /** Signs in, opens the drawer and returns the settings row of this type. */
    private <T extends View> T drawerRow(Class<T> type) {
        // Signs in against this test's server port, then waits for the main screen. The toggle and
        // 700 ms of frames open the drawer before its list is read.
        app.typeSignIn("patrol", "Patrol#2024", server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        MainActivity main = app.awaitScreen(MainActivity.class, WAIT);
        app.click(R.id.fp_baseline_drawer_toggler);
        app.frames(700);
        ListView rows = main.findViewById(R.id.fp_baseline_port_setting_listview);
        // Builds each row with getView(i, null, rows) and returns a newly built view of the first
        // match. The match must come at position 2 or later.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (type.isInstance(rows.getAdapter().getView(i, null, rows))) {
                // after the portal's password and video rows
                assertTrue(i >= 2);
                return type.cast(rows.getAdapter().getView(i, null, rows));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the drawer");
    }

    /** The latest intent with this action that the app started (it leaves for another app). */
    private static Intent started(Activity activity, String action) {
        Intent found = null;
        // Drains every intent queued on the shadow and keeps the earliest one with the action,
        // returning null if none has it. A later call therefore sees only intents started after
        // this one.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (found == null && action.equals(next.intent.getAction())) {
                found = next.intent;
            }
        }
        return found;
    }

    private static String toastText() {
        return AppDriver.toast();
    }

    @Test
    public void theVersionRowOffersTheServersNewerVersion() {
        VersionItemView row = drawerRow(VersionItemView.class);
        TextView mark = row.findViewById(R.id.tv_fp_settingphone_version_new);
        // Waits for the mark to show, before the row is tapped.
        app.await("the new-version mark", () -> mark.getVisibility() == View.VISIBLE, WAIT);

        app.tap(row);
        VersionActivity screen = app.awaitScreen(VersionActivity.class, WAIT);
        TextView current = screen.findViewById(R.id.fp_settingphone_version_txt);
        app.await("the current version", () -> current.getText().length() > 0, WAIT);
        assertEquals("当前版本：V1.1.12", current.getText().toString());

        app.click(R.id.fp_settingphone_version_check);
        // The check shows a dialog naming the server's newer version, 1.2.0.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本1.2.0已发布，是否立即升级？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        app.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(200);
        // Confirming starts a VIEW intent for the apk's download path on this test's server.
        Intent download = started(screen, Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/hiversion/download/fire-protection-1.2.0.apk",
                download.getDataString());

        // once the app is at the latest version the check says so
        shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(screen.getPackageName()).versionName = "1.2.0";
        app.click(R.id.fp_settingphone_version_check);
        assertEquals(screen.getString(R.string.fp_settingphone_version_new), toastText());
    }

    @Test
    public void feedbackWithPhotosArrivesByMail() throws Exception {
        // Granted before the screen opens; the photo steps below expect each tap on the add tile
        // to start a camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.tap(drawerRow(FeedbackItemView.class));
        FeedbackActivity feedback = app.awaitScreen(FeedbackActivity.class, WAIT);

        // an empty description is refused and nothing is sent
        app.click(R.id.fp_basekit_tv_header_layout_right);
        assertEquals(feedback.getString(R.string.fp_settingphone_feedback_content_not_empty), toastText());
        assertEquals(0, mail.getReceivedMessages().length);

        // two photos through the add tile and the camera
        RecyclerView images = feedback.findViewById(R.id.rv_fp_patrolphone_feedback_image);
        // One pass per colour: tap the add tile, take the capture intent, write a 64x48 JPEG to
        // the path TakePictureUtil holds, then return RESULT_OK with no data.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            // the add tile: the footer row's view
            app.tap(((ViewGroup) images.getChildAt(images.getChildCount() - 1)).getChildAt(0));
            Intent camera = started(feedback, MediaStore.ACTION_IMAGE_CAPTURE);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // Written where the app will look for it, since the camera result carries no data of
            // its own.
            try (FileOutputStream out = new FileOutputStream(TakePictureUtil.getInstance().getPath())) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // each photo fills its cell, and the add tile is a photo's size
        AppDriver.checkTappable(images);
        View addTile = ((ViewGroup) images.getChildAt(images.getChildCount() - 1)).getChildAt(0);
        for (int i = 0; i < 2; i++) {
            View photo = images.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fp_settingphone_item_image);
            // The photo's left and top padding must add up to 0, and its cell must be as wide as
            // the add tile.
            assertEquals("photo " + i + " is drawn inside a margin of its cell", 0, photo.getPaddingLeft() + photo.getPaddingTop());
            assertEquals("the add tile's width", ((View) photo.getParent()).getWidth(), addTile.getWidth());
        }

        app.type(R.id.fp_settingphone_feedback_edit, "The alarm list stays empty");
        app.type(R.id.et_fp_settingphone_feedback_contact_phone, "13912345678");
        // With a description and a phone number filled in, the header's right button sends the
        // feedback.
        app.click(R.id.fp_basekit_tv_header_layout_right);

        // Returns false if one message has not arrived within WAIT.
        assertTrue(mail.waitForIncomingEmail(WAIT, 1));
        MimeMessage received = mail.getReceivedMessages()[0];
        assertEquals("feedback@localhost", received.getAllRecipients()[0].toString());
        MimeMultipart parts = (MimeMultipart) received.getContent();
        // Three parts: the text, then one attachment for each photo.
        assertEquals(3, parts.getCount());
        assertEquals("The alarm list stays empty\n13912345678",
                GreenMailUtil.getBody(parts.getBodyPart(0)).trim().replace("\r\n", "\n"));
        for (int i = 1; i < 3; i++) {
            assertTrue(parts.getBodyPart(i).getFileName().endsWith(".jpg"));
            assertTrue(parts.getBodyPart(i).getSize() > 0);
        }

        // the delivery report closes the screen with a thank-you
        app.awaitScreen(MainActivity.class, WAIT);
        assertEquals(feedback.getString(R.string.fp_settingphone_feedback_success), toastText());
    }

    @Test
    public void anUnreachableMailServerKeepsTheFeedbackScreen() {
        app.tap(drawerRow(FeedbackItemView.class));
        FeedbackActivity feedback = app.awaitScreen(FeedbackActivity.class, WAIT);
        // GreenMail is stopped only after the screen has opened, so the network still counts as up
        // and the send fails when it tries to connect.
        mail.stop();
        app.type(R.id.fp_settingphone_feedback_edit, "text only");
        app.click(R.id.fp_basekit_tv_header_layout_right);
        String failed = feedback.getString(R.string.fp_settingphone_feedback_false);
        app.await("the failure toast", () -> failed.equals(toastText()), WAIT);
        // The failure leaves the screen open rather than finishing it.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aMailServerThatRefusesTheRecipientKeepsTheFeedbackScreen() throws IOException {
        // A backlog of 1 on loopback is enough for the one connection the app makes.
        try (ServerSocket refusing = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // A separate thread answers the app's single SMTP session. Closing the server socket
            // at the end of the try ends an accept that never got a client, and refuseRecipients
            // ignores that IOException.
            new Thread(() -> refuseRecipients(refusing)).start();
            // Replaces the port written in start before the sign-in, so the feedback mail goes to
            // this socket.
            useMailPort(refusing.getLocalPort());
            app.tap(drawerRow(FeedbackItemView.class));
            FeedbackActivity feedback = app.awaitScreen(FeedbackActivity.class, WAIT);
            app.type(R.id.fp_settingphone_feedback_edit, "text only");
            app.click(R.id.fp_basekit_tv_header_layout_right);
            String failed = feedback.getString(R.string.fp_settingphone_feedback_false);
            app.await("the failure toast", () -> failed.equals(toastText()), WAIT);
            assertFalse(feedback.isFinishing());
        }
    }

    @Test
    public void withoutANetworkTheFeedbackIsNotSent() {
        app.tap(drawerRow(FeedbackItemView.class));
        FeedbackActivity feedback = app.awaitScreen(FeedbackActivity.class, WAIT);
        // A null active network is meant to make the app refuse at once with the check-network
        // toast.
        shadowOf((ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.type(R.id.fp_settingphone_feedback_edit, "text only");
        app.click(R.id.fp_basekit_tv_header_layout_right);
        assertEquals(feedback.getString(R.string.fp_settingphone_feedback_false_check_network), toastText());
        // Waits five seconds to confirm that no mail went out.
        assertFalse(mail.waitForIncomingEmail(5_000, 1));
        app.settle(500);
        assertFalse(feedback.isFinishing());
    }

    /** Answers one SMTP client, refusing every recipient. */
    private static void refuseRecipients(ServerSocket socket) {
        // Greets with 220, then answers line by line until the client closes: 550 to every RCPT
        // and 250 OK to anything else. EHLO gets 250, MAIL FROM gets 250 and RCPT TO gets 550.
        // IOExceptions end the thread quietly.
        try (Socket client = socket.accept();
             BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
             Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.US_ASCII)) {
            out.write("220 localhost\r\n");
            out.flush();
            for (String line; (line = in.readLine()) != null; ) {
                out.write(line.startsWith("RCPT") ? "550 no such mailbox\r\n" : "250 OK\r\n");
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    @Test
    public void theHelpAndPrivacyRowsOpenTheirPages() throws IOException {
        app.tap(drawerRow(HelpItemView.class));
        // The help row opens the terms screen with the terms title and the agreement page.
        assertShows(app.awaitScreen(TermsActivity.class, WAIT), R.string.fp_settingphone_terms_title, "agreement.html");
        app.current().finish();
        app.awaitScreen(MainActivity.class, WAIT);

        // Builds every row from the adapter and taps each one that is a PrivacyItemView.
        ListView rows = app.current().findViewById(R.id.fp_baseline_port_setting_listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (row instanceof PrivacyItemView) {
                app.tap(row);
            }
        }
        assertShows(app.awaitScreen(TermsActivity.class, WAIT), R.string.fp_settingphone_privacy, "privacyprotocol.html");
    }

    /**
     * Checks the header title, that the container's first child is a WebView whose last load was
     * the asset URL, and that the asset's HTML has the same title as its h1.
     */
    private static void assertShows(TermsActivity terms, int title, String page) throws IOException {
        TextView shown = terms.findViewById(R.id.fp_basekit_tv_header_layout_title);
        assertEquals(terms.getString(title), shown.getText().toString());
        WebView web = (WebView) ((FrameLayout) terms.findViewById(R.id.fp_alarmphone_container)).getChildAt(0);
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = terms.getAssets().open(page)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<h1>" + terms.getString(title) + "</h1>"));
        }
    }
}
