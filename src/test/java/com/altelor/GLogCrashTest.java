/*
 * A Robolectric end-to-end test. It starts a StandInServer, signs in through the real login screen
 * so the main screen sets up GLog, then starts crash monitoring by hand and crashes a worker
 * thread. It checks that the crash text reaches the server's PortalPart uploads and that the sent
 * crash files are removed. It then checks that a second upload fails with code 301, since no crash
 * is left to send. The default uncaught-exception handler is process-wide, so the test saves it
 * when the instance is created and restores it in stop.
 */
package com.altelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.altelor.send.SendLogCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;
import standin.StandInServer;
import standin.portal.PortalPart;

/**
 * With the log library set up by the main screen, crash monitoring (which nothing in the app
 * starts) keeps an uncaught exception in a crash file and sends it to the platform's log collector.
 */
@RunWith(RobolectricTestRunner.class)
public class GLogCrashTest {

    private static final long WAIT = 15_000;
    private StandInServer server;
    /**
     * Captured when the test instance is created, before the test replaces it.
     */
    private final Thread.UncaughtExceptionHandler hostHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void stop() {
        // @After runs even when an assertion fails, so the process-wide handler is always
        // restored.
        Thread.setDefaultUncaughtExceptionHandler(hostHandler);
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    @Test
    public void aCrashIsKeptInAFileAndSentToThePlatform() throws Exception {
        // server.port() supplies the port actually used, both for sign-in and for the upload
        // address.
        server = StandInServer.start("127.0.0.1", 0);
        AppDriver.newProcess();
        // a new process: the log library is not set up yet
        ReflectionHelpers.setStaticField(Class.forName("com.altelor.GLog$singletonHolder"), "mInstance",
                ReflectionHelpers.callConstructor(GLog.class));
        // Storage access is granted before the app starts work, so no step in the run is refused
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = new AppDriver();
        // Correct credentials, so sign-in ends on MainActivity, the screen this test relies on to
        // set up the log library.
        app.typeSignIn("patrol", "Patrol#2024", server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        app.awaitScreen(MainActivity.class, WAIT);

        // Android always has a last-resort handler; the crash handler takes its place
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        GLog log = GLog.getInstance();
        // The exact return value is pinned, so any other result fails before a crash is caused.
        assertEquals(400, log.startCrashMonitoring());
        // No new crash may exist beforehand, so a later true can come only from the worker's
        // crash.
        assertFalse(log.isAppExistNewCrash());
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("alarm list broke");
        });
        worker.start();
        // The default handler runs on the dying thread before it ends, so once join returns the
        // crash check needs no wait.
        worker.join();
        assertTrue(log.isAppExistNewCrash());

        // A thread-safe list, since the callbacks may run on another thread while the test polls.
        List<String> results = new CopyOnWriteArrayList<>();
        SendLogCallback callback = new SendLogCallback() {
            @Override
            public void sendLogSuccess(boolean isLog) {
                results.add("sent");
            }

            @Override
            public void sendLogFail(int code, String message, boolean isLog) {
                results.add("failed " + code);
            }
        };
        String platform = "127.0.0.1:" + server.port();
        log.upLoadCrashReport(platform, callback);
        // The upload reports back asynchronously, so the test polls for up to WAIT milliseconds.
        app.await("the crash upload", () -> !results.isEmpty(), WAIT);
        assertEquals("sent", results.get(0));
        PortalPart.Upload upload = server.part(PortalPart.class).uploads().get(0);
        // Passes if the text of any uploaded file contains the exception message.
        assertTrue(upload.files.values().stream().anyMatch(text -> text.contains("alarm list broke")));
        // The crash files are removed asynchronously after success is reported, so this state is
        // awaited as well.
        app.await("the sent crash files removed", () -> !log.isAppExistNewCrash(), WAIT);

        // nothing is left to send
        log.upLoadCrashReport(platform, callback);
        // The second answer is appended after "sent", so the failure is expected at index 1.
        app.await("the second answer", () -> results.size() == 2, WAIT);
        assertEquals("failed 301", results.get(1));
    }
}
