package hik.bussiness.isms.vmsphone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hik.bussiness.isms.vmsphone.resource.SwipeHelperActivity;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.video.VideoActivity;
import hik.fp.start.AppDriver;
import standin.StandInServer;

/**
 * The video module as a user reaches it: the app started from the launcher, signed in against the
 * stand-in server, the main screen's video tile and the video screen's tabs. Runs the app and finds
 * views by text. Player windows get their surfaces from {@link ShadowDisplayedTextureView}.
 */
final class VmsScreen {

    static final long WAIT = 15_000;

    final StandInServer server;
    final AppDriver app;

    /** Launches the app and signs in with this server's address and port. */
    VmsScreen(String user, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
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
     * bus (screens an earlier test left open would still take this run's events), the video
     * settings held on the first run's preferences, and the cameras picked for preview and playback.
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
        SelectedResourceList.getIns().clearPreviewList();
        SelectedResourceList.getIns().clearPlaybackList();
    }

    /** The main screen's video tile, then the tab of the video screen (preview is the first). */
    VmsScreen openVideo(int tab) {
        app.click(R.id.fp_baseline_port_menu_video);
        app.awaitScreen(VideoActivity.class, WAIT);
        if (tab != R.id.fp_baseline_video_tab_preview) {
            view(tab).performClick();
        }
        settle(500);
        return this;
    }

    FragmentActivity activity() {
        return (FragmentActivity) app.current();
    }

    void stop() {
        app.closeAll();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    <T extends View> T view(int id) {
        return activity().findViewById(id);
    }

    void click(int id) {
        app.click(id);
        settle(300);
    }

    /** A finger taps the middle of the child (a window of the grid), then lifts. */
    void tap(ViewGroup parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        settle(200);
    }

    /** Clicks the row (or button) showing this text inside the view. */
    void clickText(View in, String text) {
        await("'" + text + "' shown", () -> findText(in, text) != null);
        View view = findText(in, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing clickable shows " + text);
        }
        view.performClick();
        settle(300);
        // the one-time guide to swiping between region cards: the user taps it away
        if (app.current() instanceof SwipeHelperActivity) {
            app.click(R.id.swipe_help_layout);
            settle(300);
        }
    }

    static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isEnabled() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
