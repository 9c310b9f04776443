package hik.bussiness.isms.vmsphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cf.androidpickerlibrary.PositionPicker;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.playback.PlaybackWindowView;
import hik.bussiness.isms.vmsphone.playback.SinglePlaybackFragment;
import hik.bussiness.isms.vmsphone.preview.PTZPresetView;
import hik.bussiness.isms.vmsphone.preview.PreviewAutoHideControlView;
import hik.bussiness.isms.vmsphone.preview.PreviewWindowView;
import hik.bussiness.isms.vmsphone.resource.collect.CollectSelectView;
import hik.bussiness.isms.vmsphone.setting.DecodeSetActivity;
import hik.bussiness.isms.vmsphone.setting.StreamQualitySetActivity;
import hik.bussiness.isms.vmsphone.setting.VideoSetActivity;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.view.VideoSetItemView;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.media.manager.HiMediaManager;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.player.bean.StreamType;
import hik.hui.edittext.HuiCornerEditText;
import hik.hui.searchbar.HuiBaseSearchBar;
import standin.isms.IsmsPart;

/** The video module's jobs (J71-J79) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDisplayedTextureView.class)
public class VideoJobsTest {

    private VmsScreen screen;

    @After
    public void stop() {
        screen.stop();
    }

    private WindowGroupAdapter grid() {
        return ((WindowGroup) screen.view(R.id.window_group)).getWindowGroupAdapter();
    }

    private PreviewWindowView window(int serial) {
        return (PreviewWindowView) grid().getWindowItemStructAllList().get(serial);
    }

    /** Opens the camera picker and goes down the region tree to the camera. */
    private void pickByRegion(String... path) {
        screen.click(R.id.isms_video_organization_layout);
        View regions = screen.view(R.id.preview_portrait_region_resource_view);
        for (String name : path) {
            screen.clickText(regions, name);
        }
    }

    private void awaitPlaying(PreviewWindowView window, String camera) {
        screen.await(camera + " playing", () -> window.getPlayerStatus() == 3
                && camera.equals(window.getStringDataType(1)));
    }

    @Test
    public void j71_previewCamerasPickedByRegionSearchAndRecents() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_preview);
        assertEquals(2, grid().getWindowMode());

        pickByRegion("Headquarters", "Building A", "Building A Floor 1", "A Lobby");
        awaitPlaying(window(0), "cam-a-lobby");

        // the second window's add button, then the search in the picker's title bar
        window(1).findViewById(R.id.player_add_channel_image).performClick();
        screen.settle(300);
        IsmsCommonTitleBar title = screen.view(R.id.isms_video_item_resource_region_title);
        title.getRightView(1).performClick();
        EditText keyword = ((HuiBaseSearchBar) screen.view(R.id.top_search_layout)).getEditText();
        keyword.setText("gate");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        screen.clickText(screen.view(R.id.search_data_recycler), "Yard Gate PTZ");
        awaitPlaying(window(1), "cam-yard-ptz");

        // the recents list shows the cameras played; then the grid goes to one window
        View recents = screen.view(R.id.isms_video_recent_list_view);
        assertNotNull(VmsScreen.findText(recents, "A Lobby"));
        screen.click(R.id.isms_video_preview_model_one_view);
        assertEquals(1, grid().getWindowMode());
    }

    private int mediaFiles() {
        HiMediaManager.getInstance().loadMediaFiles();
        int count = 0;
        for (java.util.List<HiMediaFile> day : HiMediaManager.getInstance().getMediaFiles().values()) {
            count += day.size();
        }
        return count;
    }

    @Test
    public void j72_previewToolsCaptureRecordSoundQualityFullScreenLayout() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_preview);
        pickByRegion("Headquarters", "Building B", "B Entrance");
        PreviewWindowView window = window(0);
        awaitPlaying(window, "cam-b-entrance");

        int files = mediaFiles();
        screen.click(R.id.isms_video_preview_capture_view);
        assertEquals(files + 1, mediaFiles());
        screen.click(R.id.isms_video_preview_record_view);
        assertTrue(window.isRecording());
        screen.settle(1500);
        screen.click(R.id.isms_video_preview_record_view);
        assertFalse(window.isRecording());
        assertEquals(files + 2, mediaFiles());

        // the bar over the window: sound on, then the main stream
        screen.tap(screen.view(R.id.window_group), window);
        PreviewAutoHideControlView bar = screen.view(R.id.preview_auto_hide_control_view);
        assertTrue(bar.isVisible());
        screen.click(R.id.isms_video_preview_voice_view);
        assertTrue(window.isOpenAudio());
        screen.click(R.id.isms_video_preview_swap_stream_view);
        screen.click(R.id.quality_high_layout);
        screen.await("the main stream playing", () -> window.getPlayerStatus() == 3
                && window.getStreamType() == StreamType.MAIN_STREAM_HIGH);

        screen.click(R.id.isms_video_preview_model_one_view);
        assertEquals(1, grid().getWindowMode());
        screen.click(R.id.isms_video_preview_model_four_view);
        assertEquals(2, grid().getWindowMode());
        if (!bar.isVisible()) {
            screen.tap(screen.view(R.id.window_group), window);
        }
        screen.click(R.id.isms_video_preview_landscape_view);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.activity().getRequestedOrientation());
    }

    private void press(int id) {
        View button = screen.view(id);
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.settle(300);
    }

    private void release(int id) {
        View button = screen.view(id);
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        screen.settle(300);
    }

    @Test
    public void j73_ptzZoomPresetsAnd3dZoom() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_preview);
        pickByRegion("Headquarters", "Yard and Gates", "Yard Gate PTZ");
        PreviewWindowView window = window(0);
        awaitPlaying(window, "cam-yard-ptz");
        IsmsPart platform = screen.server.part(IsmsPart.class);

        screen.click(R.id.isms_video_preview_ptz_view);
        assertEquals(View.VISIBLE, screen.view(R.id.ptz_action_bar_view).getVisibility());
        assertEquals(1, grid().getWindowMode());
        screen.click(R.id.ptz_focal_distance_button);
        press(R.id.ptz_pop_focal_length_add);
        screen.await("zoom in sent", () -> "11/0/57".equals(platform.lastPtz.get("cam-yard-ptz")));
        release(R.id.ptz_pop_focal_length_add);
        screen.await("zoom stopped", () -> "11/1/57".equals(platform.lastPtz.get("cam-yard-ptz")));

        // preset 3 gets a name, then the camera goes to it
        screen.click(R.id.ptz_preset_point_button);
        PTZPresetView presets = screen.view(R.id.ptz_pop_preset_frame);
        presets.onItemSelected(2);
        screen.click(R.id.ptz_pop_preset_set);
        ((HuiCornerEditText) screen.view(R.id.input_preset_name_edit)).getEditText().setText("Loading bay");
        screen.click(R.id.confirm_text);
        screen.await("preset 3 listed", () -> screen.view(R.id.ptz_pop_preset_get).isEnabled());
        screen.click(R.id.ptz_pop_preset_get);
        screen.await("preset 3 called", () -> "preset/3".equals(platform.lastPtz.get("cam-yard-ptz")));

        screen.click(R.id.isms_video_ptz_3d_zoom);
        assertTrue(window.isPtz3DMax());
    }

    @Test
    public void j74_twoWayTalkOpensTheCamerasTalkChannel() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_preview);
        pickByRegion("Headquarters", "Building A", "Building A Floor 1", "A Lobby");
        PreviewWindowView window = window(0);
        awaitPlaying(window, "cam-a-lobby");
        IsmsPart platform = screen.server.part(IsmsPart.class);

        screen.click(R.id.isms_video_preview_talk_view);
        screen.await("talking", () -> window.getVoiceTalkStatus() == 1);
        assertEquals(Integer.valueOf(1), platform.talkOpened.get("talk-a-lobby"));
        assertTrue(screen.view(R.id.isms_video_preview_talk_view).isSelected());

        screen.click(R.id.isms_video_preview_talk_view);
        assertEquals(0, window.getVoiceTalkStatus());
        assertFalse(screen.view(R.id.isms_video_preview_talk_view).isSelected());
    }

    @Test
    public void j75_jumpFromPreviewToPlaybackOfTheSameCamera() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_preview);
        pickByRegion("Headquarters", "Building A", "Building A Floor 1", "A Stairway");
        PreviewWindowView live = window(0);
        awaitPlaying(live, "cam-a-stair");

        screen.click(R.id.isms_video_preview_goto_playback);
        SinglePlaybackFragment single = (SinglePlaybackFragment) screen.activity().getSupportFragmentManager()
                .findFragmentByTag("error_fragment_preview");
        assertNotNull(single);
        // the live view stops under the playback page
        screen.await("live view stopped", () -> live.getPlayerStatus() != 3);
        PlaybackWindowView playback = (PlaybackWindowView) ((WindowGroup) single.requireView()
                .findViewById(R.id.window_group)).getWindowGroupAdapter().getCurrentWindowItem();
        screen.await("playback of the stairway", () -> playback.getPlayerStatus() == 3
                && "cam-a-stair".equals(playback.getStringDataType(1)));
    }

    private PlaybackWindowView playbackWindow() {
        return (PlaybackWindowView) grid().getCurrentWindowItem();
    }

    private void awaitPlayback(String what, int recordPos, int day) {
        PlaybackWindowView window = playbackWindow();
        screen.await(what, () -> window.getPlayerStatus() == 3
                && window.getRecordQueryCondition().getRecordPos() == recordPos
                && window.getRecordQueryCondition().getCurrCalendar().get(Calendar.DAY_OF_MONTH) == day);
    }

    @Test
    public void j76_playbackByDateAndStorageWithPauseCaptureAndClip() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_replay);
        screen.click(R.id.isms_video_organization_layout);
        View regions = screen.view(R.id.playback_region_resource_view);
        for (String name : new String[]{"Headquarters", "Building A", "Building A Floor 1", "A Stairway"}) {
            screen.clickText(regions, name);
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        awaitPlayback("today's central recording", 0, today);
        assertEquals("cam-a-stair", playbackWindow().getStringDataType(1));

        // the camera also records on its device
        screen.click(R.id.storage_text);
        PositionPicker storage = (PositionPicker) ShadowDialog.getLatestDialog();
        storage.getPositionWheel().setCurrentItem(1);
        storage.findViewById(com.cf.androidpickerlibrary.R.id.finish_button).performClick();
        awaitPlayback("the device recording", 1, today);
        assertEquals("Device storage", ((TextView) screen.view(R.id.storage_text)).getText().toString());

        // the first day of the month, from the date picker
        screen.click(R.id.date_button);
        Dialog picker = ShadowDialog.getLatestDialog();
        screen.clickText(picker.findViewById(R.id.calendarView), "1");
        ((IsmsCommonTitleBar) picker.findViewById(R.id.time_picker_titler)).getRightView(0).performClick();
        awaitPlayback("the first of the month", 1, 1);

        int files = mediaFiles();
        screen.click(R.id.player_action_capture_button);
        assertEquals(files + 1, mediaFiles());
        screen.click(R.id.player_action_editing_button);
        assertTrue(playbackWindow().isRecording());
        screen.settle(1500);
        screen.click(R.id.player_action_editing_button);
        assertEquals(files + 2, mediaFiles());

        screen.tap(screen.view(R.id.window_group), playbackWindow());
        screen.click(R.id.action_pause_button);
        assertTrue(playbackWindow().isPause());
    }

    @Test
    public void j77_favouriteGroupAndRecentsKeptInTheLocalDatabase() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_preview);
        pickByRegion("Headquarters", "Building B", "B Entrance");
        PreviewWindowView window = window(0);
        awaitPlaying(window, "cam-b-entrance");

        // the bar's favourite button: a new group "Entrances", then save the camera into it
        screen.tap(screen.view(R.id.window_group), window);
        screen.click(R.id.isms_video_preview_collect_view);
        CollectSelectView select = (CollectSelectView) screen.activity().getSupportFragmentManager()
                .findFragmentByTag("fragment_preview").requireView();
        ((IsmsCommonTitleBar) select.findViewById(R.id.toolbar)).getRightView(0).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = findEditText(create.getWindow().getDecorView());
        name.setText("Entrances");
        screen.clickText(create.getWindow().getDecorView(), "OK");
        screen.clickText(select, "Entrances");
        screen.clickText(select, "Save");

        List<LocalResource> rows = LitePal.where("indexCode = ? AND localResourceType = 0 AND userName = ?", "cam-b-entrance", "admin")
                .find(LocalResource.class);
        assertEquals(1, rows.size());
        assertEquals("Entrances", rows.get(0).getParentIndexCode());
        screen.await("recent row saved", () -> LitePal.where("indexCode = ? AND localResourceType = 1 AND userName = ?",
                "cam-b-entrance", "admin").count(LocalResource.class) == 1);

        // the favourites list shows the group and in it the camera, checked against the platform
        screen.click(R.id.isms_video_collect_layout);
        View favourites = screen.view(R.id.preview_collect_view);
        screen.clickText(favourites, "Entrances");
        screen.await("camera in the group", () -> VmsScreen.findText(favourites, "B Entrance") != null);
    }

    private static EditText findEditText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void j79_decodeAndStreamQualitySettingsReachTheNextPreview() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024");
        // the drawer's video row
        ListView drawer = screen.view(R.id.fp_baseline_port_setting_listview);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItem(i) instanceof VideoSetItemView) {
                ((View) drawer.getAdapter().getItem(i)).performClick();
            }
        }
        VideoSetActivity settings = screen.app.awaitScreen(VideoSetActivity.class, VmsScreen.WAIT);
        TextView decode = settings.findViewById(R.id.decode_text);
        TextView quality = settings.findViewById(R.id.stream_quality_text);
        assertEquals("Software decoding", decode.getText().toString());
        assertEquals("SD", quality.getText().toString());

        screen.click(R.id.decode_layout);
        screen.app.awaitScreen(DecodeSetActivity.class, VmsScreen.WAIT);
        screen.click(R.id.rb_hard_decode);
        screen.app.awaitScreen(VideoSetActivity.class, VmsScreen.WAIT);
        assertEquals("Hardware decoding", decode.getText().toString());
        screen.click(R.id.stream_quality_layout);
        screen.app.awaitScreen(StreamQualitySetActivity.class, VmsScreen.WAIT);
        screen.click(R.id.rb_quality_high);
        screen.app.awaitScreen(VideoSetActivity.class, VmsScreen.WAIT);
        assertEquals("HD", quality.getText().toString());

        // the next live view asks for the main stream
        settings.finish();
        screen.app.awaitScreen(MainActivity.class, VmsScreen.WAIT);
        screen.openVideo(R.id.fp_baseline_video_tab_preview);
        pickByRegion("Headquarters", "Building B", "B Entrance");
        awaitPlaying(window(0), "cam-b-entrance");
        assertEquals(StreamType.MAIN_STREAM_HIGH, window(0).getStreamType());
    }
}
