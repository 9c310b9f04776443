/*
 * Runs the video module under Robolectric against a local server through VmsScreen, with each test
 * signing in on its own screen and stop() tearing it down afterwards. The licence test opens the
 * video screen and, for each of three tabs, waits until the fragment in the container shows the
 * limit page. The settings test changes decode and stream quality, then reopens settings to see
 * both kept. The preset test swaps in an RxJava error handler to catch any undelivered error from
 * two preset calls.
 */
package hik.bussiness.isms.vmsphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.picturequery.PictureQueryHomeFragment;
import hik.bussiness.isms.vmsphone.playback.MultiPlaybackFragment;
import hik.bussiness.isms.vmsphone.preview.MultiPreviewFragment;
import hik.bussiness.isms.vmsphone.setting.DecodeSetActivity;
import hik.bussiness.isms.vmsphone.setting.StreamQualitySetActivity;
import hik.bussiness.isms.vmsphone.setting.VideoSetActivity;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.view.VideoSetItemView;
import standin.isms.IsmsPart;

/**
 * The video module's jobs against the stand-in server. The platform's licence for mobile
 * clients is used up there, so preview, playback and picture query end at the licence
 * limit page; the video settings lie outside that check.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private VmsScreen screen;

    @After
    public void stop() {
        // Closes the screens the driver opened, logs the client out and stops the server, so the
        // next test signs in afresh.
        screen.stop();
    }

    /** Waits until the tab's page is this fragment and shows the licence limit page; returns its button. */
    private View limitPage(Class<? extends Fragment> tab) {
        screen.await(tab.getSimpleName() + " shows the licence limit page", () -> {
            Fragment shown = screen.activity().getSupportFragmentManager().findFragmentById(R.id.fp_baseline_video_container);
            // The fragment's class is checked as well, because a tab switched away from can still
            // show its own limit page while the switch is under way.
            View button = tab.isInstance(shown) && shown.getView() != null
                    ? shown.getView().findViewById(R.id.limit_refresh_view) : null;
            return button != null && button.isShown();
        });
        // After the wait, the button is looked up again from the activity.
        return screen.view(R.id.limit_refresh_view);
    }

    @Test
    public void previewPlaybackAndPictureQueryStopAtTheLicenceLimit() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo();
        // The server part counts licence probes, which is how a tap on the page is seen to reach
        // the platform.
        IsmsPart platform = screen.server.part(IsmsPart.class);
        View again = limitPage(MultiPreviewFragment.class);

        // "重新检测" asks the platform once more: still no licence left, the page stays
        int probes = platform.licenceProbes.get();
        screen.app.tap(again);
        screen.await("the licence probed again", () -> platform.licenceProbes.get() > probes);
        // The pause lets the probe's reply reach the page before the check that the page is still
        // shown.
        screen.settle(500);
        assertTrue(limitPage(MultiPreviewFragment.class).isShown());

        // VmsScreen.tab fails at once if the tapped tab does not become checked.
        screen.tab(R.id.fp_baseline_video_tab_replay);
        limitPage(MultiPlaybackFragment.class);
        screen.tab(R.id.fp_baseline_video_tab_picture);
        limitPage(PictureQueryHomeFragment.class);
    }

    /** Opens the main screen's drawer and taps its video settings row. */
    private VideoSetActivity openSettings() {
        screen.openDrawer();
        ListView rows = screen.view(R.id.fp_baseline_port_setting_listview);
        View row = null;
        // The loop keeps the last VideoSetItemView among the rows the list has laid out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof VideoSetItemView) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull("no video settings row in the drawer", row);
        screen.app.tap(row);
        return screen.app.awaitScreen(VideoSetActivity.class, VmsScreen.WAIT);
    }

    /** The mark the code puts on the current choice is drawn filled: a hollow ring reads as not chosen. */
    private static void assertChosen(TextView row) {
        // Index 2 of the compound drawables is the one drawn on the right of the text.
        Drawable mark = row.getCompoundDrawables()[2];
        Bitmap drawn = Bitmap.createBitmap(mark.getBounds().width(), mark.getBounds().height(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(drawn));
        // A filled mark paints the centre pixel; a hollow ring leaves it fully transparent, so its
        // alpha reads 0.
        assertNotEquals(0, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decodeAndStreamQualitySettingsAreKept() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024");
        VideoSetActivity settings = openSettings();
        TextView decode = settings.findViewById(R.id.decode_text);
        TextView quality = settings.findViewById(R.id.stream_quality_text);
        // The defaults are soft decoding and standard definition.
        assertEquals("软解码", decode.getText().toString());
        assertEquals("标清", quality.getText().toString());

        screen.click(R.id.decode_layout);
        assertChosen(screen.app.awaitScreen(DecodeSetActivity.class, VmsScreen.WAIT).findViewById(R.id.rb_soft_decode));
        // Choosing an option closes the choice screen and returns to the settings screen.
        screen.click(R.id.rb_hard_decode);
        screen.app.awaitScreen(VideoSetActivity.class, VmsScreen.WAIT);
        // The label is the one held from the settings screen that stayed open, and it updates on
        // return.
        assertEquals("硬解码", decode.getText().toString());
        screen.click(R.id.stream_quality_layout);
        assertChosen(screen.app.awaitScreen(StreamQualitySetActivity.class, VmsScreen.WAIT).findViewById(R.id.rb_quality_standard));
        screen.click(R.id.rb_quality_high);
        screen.app.awaitScreen(VideoSetActivity.class, VmsScreen.WAIT);
        assertEquals("高清", quality.getText().toString());

        // the settings screen opened again shows the choices kept
        screen.app.tap(((IsmsCommonTitleBar) settings.findViewById(R.id.toolbar_layout)).getLeftView());
        screen.app.awaitScreen(MainActivity.class, VmsScreen.WAIT);
        // A new settings screen must read both choices from what was stored, not from the old
        // screen's views.
        settings = openSettings();
        assertEquals("硬解码", ((TextView) settings.findViewById(R.id.decode_text)).getText().toString());
        assertEquals("高清", ((TextView) settings.findViewById(R.id.stream_quality_text)).getText().toString());
    }

    @Test
    public void aPresetForAChannelTheDeviceServiceDoesNotKnowEndsWithoutAnUnhandledError() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024");
        // A copy-on-write list is used because the handler can be called from Rx worker threads
        // while the test thread reads it.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        Consumer<? super Throwable> appHandler = RxJavaPlugins.getErrorHandler();
        // Each error is recorded and still passed on to the app's own handler.
        RxJavaPlugins.setErrorHandler(e -> { errors.add(e); appHandler.accept(e); });
        try {
            // go to preset 1, directly and through the cascade service, on a channel no service knows
            VideoDataInjection.provideVideoDataRepository().sendPtzPreset("no-such-camera", 39, 1, 0);
            // The last argument picks the route: 0 is the direct call, 1 the cascade service.
            VideoDataInjection.provideVideoDataRepository().sendPtzPreset("no-such-camera", 39, 1, 1);
            // Three seconds of running let both calls fail before the list is read.
            screen.settle(3000);
            // Comparing against the empty list's text prints every caught error if the check
            // fails.
            assertEquals("[]", errors.toString());
        } finally {
            // The app's handler is put back even when the check fails, so later tests get the
            // usual handling.
            RxJavaPlugins.setErrorHandler(appHandler);
        }
    }
}
