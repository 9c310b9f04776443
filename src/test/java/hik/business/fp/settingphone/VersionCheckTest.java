package hik.business.fp.settingphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;

import hik.business.fp.settingphone.main.version.VersionActivity;
import hik.business.fp.settingphone.main.view.VersionItemView;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * J68: the version row and screen ask the stand-in server for the latest version (1.2.0 in its
 * seed, the app is 1.1.12), mark the row, offer the upgrade and open its download; at the latest
 * version the check says the app is up to date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class VersionCheckTest {

    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        // what fpbphone's application delegate does at start, until fpbphone is in the build
        Utils.init(RuntimeEnvironment.getApplication());
        server = StandInServer.start("127.0.0.1", 0);
        // what the login leaves behind: the platform's core address
        HiAccount account = new HiAccount();
        account.setCoreAddress("http://127.0.0.1:" + server.port());
        HiCoreServerClient.getInstance().setAccountInfo(account);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aNewerVersionIsMarkedOfferedAndDownloaded() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VersionItemView row = new VersionItemView(host);
        host.setContentView(row);
        TextView mark = row.findViewById(R.id.tv_fp_settingphone_version_new);
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.tv_fp_settingphone_cur_version).getVisibility());

        row.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class, opened).setup().get();
        TextView current = screen.findViewById(R.id.fp_settingphone_version_txt);
        waitFor(() -> current.getText().length() > 0);
        assertEquals("Current version: V1.1.12", current.getText().toString());

        screen.findViewById(R.id.fp_settingphone_version_check).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 1.2.0 is available. Upgrade now?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/hiversion/download/fire-protection-1.2.0.apk",
                download.getDataString());

        // once the app is at the latest version the check says so
        shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(screen.getPackageName()).versionName = "1.2.0";
        screen.findViewById(R.id.fp_settingphone_version_check).performClick();
        assertEquals(screen.getString(R.string.fp_settingphone_version_new), FeedbackMailTest.toastText());
    }
}
