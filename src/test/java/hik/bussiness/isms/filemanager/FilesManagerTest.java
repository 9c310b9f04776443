/*
 * Drives the file manager under Robolectric through AppDriver, after a recording and a capture are
 * written through HiMediaManager before the screen opens, then waits on the thumbnail grid inside
 * the expandable list as the screen loads them. The first test goes through the list, playback, a
 * capture during play, a share from edit mode, and the image viewer's share and delete. The second
 * test drags the seek bar of a 20 s recording back to its start. Helpers write the recording, open
 * the manager, start playback, read the played time off the bar and find the grid among the list's
 * children. Each grid count asserted follows from how many files have been written or deleted by
 * then.
 */
package hik.bussiness.isms.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.MediaPlayer.PlayM4.PlainStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import hik.bussiness.isms.filemanager.image.FileImageActivity;
import hik.bussiness.isms.filemanager.manager.FilesManagerActivity;
import hik.bussiness.isms.filemanager.video.VideoPlayActivity;
import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.media.entity.HiPictureData;
import hik.common.hi.core.function.media.manager.HiMediaManager;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.com.hui.huiseekbar.HuiVideoSeekBar;
import hik.fp.start.AppDriver;

/** The local captures and recordings are listed, played, captured from, opened, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FilesManagerTest {

    /**
     * Upper bound in milliseconds that each wait gives its condition before failing.
     */
    private static final long WAIT = 15_000;

    @Test
    public void listsPlaysOpensSharesAndDeletesLocalFiles() throws Exception {
        // what the video screens leave behind: a recording (the stand-in player's stream format) and a capture
        record(8, 100);
        // The short pause puts the capture strictly after the recording, so the newest-first grid
        // holds the capture at 0 and the recording at 1, as play(app, grid, 1) below expects.
        Thread.sleep(5);
        HiMediaFile capture = HiMediaManager.getInstance().savePicture(picture());

        // no screen of the app links to it: it runs from its intent
        AppDriver.newProcess();
        AppDriver app = new AppDriver();
        FilesManagerActivity manager = openManager(app);
        ExpandableListView list = manager.findViewById(R.id.thumb_picture_list_view);
        // The grid is checked for null first because it exists only once the list has laid out a
        // group; 2 is the recording plus the capture.
        app.await("the day's files", () -> grid(list) != null && grid(list).getCount() == 2, WAIT);

        AppDriver.checkTitleBar(manager.findViewById(R.id.file_title_bar));
        // newest first: the capture, then the recording, which plays
        VideoPlayActivity player = play(app, grid(list), 1);
        AppDriver.checkTitleBar(player.findViewById(R.id.file_title_bar));
        // a capture while playing joins the list
        app.click(R.id.player_action_capture_button);
        // The list is the one held from the first manager instance, so its count can reach 3 while
        // the player is still in front; only then does the test wait for the manager to be the
        // current screen again.
        app.await("the capture in the list", () -> grid(list).getCount() == 3, WAIT);
        app.awaitScreen(FilesManagerActivity.class, WAIT);

        // a capture chosen in edit mode is shared through the provider, then edit mode is left
        TextView edit = ((IsmsCommonTitleBar) manager.findViewById(R.id.file_title_bar)).getRightView(0);
        // The title bar's first right view toggles edit mode, in which a tapped cell is selected
        // rather than opened.
        app.tap(edit);
        app.tapItem(grid(list), 0);
        app.click(R.id.share_btn);
        // The last intent the app let out is the chooser, and its EXTRA_INTENT holds the wrapped
        // send intent; the many-file path carries its streams as a list.
        Intent sharedMany = app.left().get(app.left().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri first = sharedMany.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The shared item is a content URI from the app's provider, not a path on disk.
        assertEquals("content://com.hikvision.fp.ibaseline.provider", first.getScheme() + "://" + first.getAuthority());
        // A second tap leaves edit mode, so the next tap on a cell opens it instead of selecting
        // it.
        app.tap(edit);

        app.tapItem(grid(list), 0);
        FileImageActivity viewer = app.awaitScreen(FileImageActivity.class, WAIT);
        // The page text is the 1-based position over the three files now listed, with the newest
        // capture first.
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.image_page_text)).getText().toString());
        AppDriver.checkTitleBar(viewer.findViewById(R.id.file_title_bar));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.ShareActivity";
        // Registers one activity for an image ACTION_SEND with the shadow package manager, so a
        // query for share targets finds a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, target);
        app.click(R.id.share_text_view);
        // the chooser leaves the app: the driver does not run it
        Intent shared = shadowOf(viewer).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // A single share carries one URI, not the list used in edit mode.
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.hikvision.fp.ibaseline.provider", stream.getAuthority());

        // the newest capture is deleted, from disk and from the list
        String deleted = HiMediaManager.getInstance().getMediaFiles().firstEntry().getValue().get(0).getMediaFilePath();
        app.click(R.id.delete_text_view);
        // The second button of the confirmation dialog confirms the delete.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hui_dialog_layout2_button2));
        assertFalse(new File(deleted).exists());
        app.await("the list without it", () -> grid(list).getCount() == 2, WAIT);
        // The capture written at the start is still on disk, so the delete removed only the one
        // file.
        assertTrue(new File(capture.getMediaFilePath()).exists());

        // a recording is not shared
        ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.images_viewpager)).setCurrentItem(1);
        app.click(R.id.share_text_view);
        assertEquals(viewer.getString(R.string.filemanager_share_no_video), AppDriver.toast());
    }

    @Test
    public void draggingTheBarToItsStartPlaysTheRecordingFromTheBeginning() throws Exception {
        // a recording of 20 s, one frame a second
        record(21, 1000);

        AppDriver.newProcess();
        AppDriver app = new AppDriver();
        FilesManagerActivity manager = openManager(app);
        ExpandableListView list = manager.findViewById(R.id.thumb_picture_list_view);
        app.await("the recording in the list", () -> grid(list) != null && grid(list).getCount() == 1, WAIT);
        HuiVideoSeekBar seekBar = play(app, grid(list), 0).findViewById(R.id.hui_seek_bar);
        // Waiting for 3 s of play first makes a jump back to the start visible on the bar's label.
        app.await("3 s played", () -> playedSeconds(seekBar) >= 3, WAIT);

        // the user drags the thumb back to the start of the bar and lets go
        assertTrue(seekBar.isShown() && seekBar.getWidth() > 0);
        float y = seekBar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and are 100 ms apart: press mid-bar, move to x 0,
        // release there.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 0, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, y, 0));
        // Allowing up to 1 s leaves room for the first second to tick over after playback
        // restarts.
        app.await("the recording playing from its start", () -> playedSeconds(seekBar) <= 1, 5_000);
    }

    /** A recording of these frames, stepMillis apart, in the stand-in player's stream format. */
    private static void record(int frames, long stepMillis) throws Exception {
        // The file's path comes from the media manager, so the manager lists it with the day's
        // files.
        HiMediaFile video = HiMediaManager.getInstance().generateVideoFile(picture());
        try (FileOutputStream out = new FileOutputStream(video.getMediaFilePath())) {
            // The header's 64 by 36 size matches the JPEG that picture() makes.
            out.write(new PlainStream(64, 36, 0x3366cc).header());
            for (int i = 0; i < frames; i++) {
                // Frame timestamps run from a fixed base in steps of stepMillis; for 8 frames at
                // 100 ms they span base to base + 700 ms.
                out.write(PlainStream.frame(1_600_000_000_000L + i * stepMillis));
            }
        }
    }

    /** Opens the file manager from its intent. */
    private static FilesManagerActivity openManager(AppDriver app) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An activity started from the application context, not from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK on Android.
        context.startActivity(new Intent(context, FilesManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return app.awaitScreen(FilesManagerActivity.class, WAIT);
    }

    /** Taps the recording at this place in the grid and waits until it plays. */
    private static VideoPlayActivity play(AppDriver app, GridView grid, int index) {
        app.tapItem(grid, index);
        VideoPlayActivity player = app.awaitScreen(VideoPlayActivity.class, WAIT);
        ((TextureView) player.findViewById(R.id.player_play_view)).setSurfaceTexture(new SurfaceTexture(false));
        View seekBar = player.findViewById(R.id.hui_seek_bar);
        // The seek bar turning visible is taken as the sign that playback has begun.
        app.await("the playback", () -> seekBar.getVisibility() == View.VISIBLE, WAIT);
        return player;
    }

    /** The played time the bar shows, "hh:mm:ss", in seconds. */
    private static int playedSeconds(HuiVideoSeekBar seekBar) {
        // The label is read from the bar's private leftText field by reflection and split on
        // colons.
        String[] parts = ((String) ReflectionHelpers.getField(seekBar, "leftText")).split(":");
        // For example, "00:01:05" gives 0 * 3600 + 1 * 60 + 5 = 65; a label without exactly three
        // parts gives -1.
        return parts.length != 3 ? -1
                : Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private static HiPictureData picture() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A black 64 by 36 RGB image encoded as JPEG in memory.
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The picture data takes the JPEG bytes, their length, then width and height.
        return new HiPictureData(jpeg.toByteArray(), jpeg.size(), 64, 36);
    }

    /**
     * Returns the list's first GridView child, or null while no group has been laid out, which is
     * why callers check for null first.
     */
    private static GridView grid(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof GridView) {
                return (GridView) list.getChildAt(i);
            }
        }
        return null;
    }
}
