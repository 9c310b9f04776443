package hik.bussiness.isms.vmsphone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.video.VideoActivity;
import hik.fp.start.AppDriver;
import standin.StandInServer;

/**
 * The video module as a user reaches it: the app started from the launcher, signed in against the
 * stand-in server, the main screen's video tile or its settings drawer.
 */
final class VmsScreen {

    static final long WAIT = 15_000;

    final StandInServer server;
    final AppDriver app;

    /** Launches the app and signs in with this server's address and port. */
    VmsScreen(String user, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        server = StandInServer.start("127.0.0.1", 0);
        AppDriver.newProcess();
        newVideoProcess();
        app = new AppDriver();
        app.typeSignIn(user, password, server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        app.awaitScreen(MainActivity.class, WAIT);
    }

    /**
     * What a new process starts without, though the tests of one JVM share it: the default event
     * bus (screens an earlier test left open would still take this run's events) and the video
     * settings held on the first run's preferences.
     */
    private static void newVideoProcess() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Constructor<VMSInfoCache> cache = VMSInfoCache.class.getDeclaredConstructor();
        cache.setAccessible(true);
        Field preferences = VMSInfoCache.class.getDeclaredField("sp");
        preferences.setAccessible(true);
        preferences.set(VMSInfoCache.getIns(), preferences.get(cache.newInstance()));
    }

    /** The main screen's video tile: the video screen opens on its preview tab. */
    VmsScreen openVideo() {
        app.click(R.id.fp_baseline_port_menu_video);
        app.awaitScreen(VideoActivity.class, WAIT);
        settle(500);
        return this;
    }

    /**
     * The main screen's drawer button, then the frames the screen draws while the drawer slides
     * in (the drawer moves as its window is drawn, which the host does not do by itself).
     */
    void openDrawer() {
        click(R.id.fp_baseline_drawer_toggler);
        app.frames(700);
        DrawerLayout drawer = view(R.id.fp_baseline_main_drawerlayout);
        await("the drawer open", () -> drawer.isDrawerOpen(GravityCompat.START));
    }

    FragmentActivity activity() {
        return (FragmentActivity) app.current();
    }

    void stop() {
        app.closeAll();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    /** Taps a tab of the video screen. */
    void tab(int id) {
        RadioButton tab = view(id);
        app.tap(tab);
        if (!tab.isChecked()) {
            throw new AssertionError("the tab is not checked after a tap");
        }
        settle(300);
    }

    <T extends View> T view(int id) {
        return activity().findViewById(id);
    }

    void click(int id) {
        app.click(id);
        settle(300);
    }

    /** Runs the app for about ms of real time. */
    void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        app.await("a moment", () -> System.currentTimeMillis() >= end, ms + WAIT);
    }

    /** Waits for the condition; a timeout names the errors the app logged. */
    void await(String what, BooleanSupplier condition) {
        try {
            app.await(what, condition, WAIT);
        } catch (AssertionError e) {
            StringBuilder errors = new StringBuilder(e.getMessage()).append("; the last errors logged:");
            List<ShadowLog.LogItem> logged = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.type >= Log.ERROR) {
                    logged.add(item);
                }
            }
            for (ShadowLog.LogItem item : logged.subList(Math.max(0, logged.size() - 8), logged.size())) {
                errors.append("\n").append(item.tag).append(": ").append(item.msg);
            }
            throw new AssertionError(errors.toString(), e);
        }
    }
}
