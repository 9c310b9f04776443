package hik.bussiness.isms.vmsphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import hik.bussiness.isms.vmsphone.picturequery.picture.PictureDetailActivity;
import hik.bussiness.isms.vmsphone.picturequery.picture.PictureQueryShowActivity;
import hik.fp.baseline.port.module.video.VideoActivity;

/** J78: picture query, behind the licence check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDisplayedTextureView.class)
public class PictureQueryJobTest {

    private VmsScreen screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void j78_camerasAndTimePickedPicturesListedOneSavedAndShared() throws Exception {
        screen = new VmsScreen("admin", "Admin#2024").openVideo(R.id.fp_baseline_video_tab_picture);
        // the licence check asked the platform, which allows this client: no limit page
        assertNull(screen.view(R.id.limit_refresh_view));

        // nothing picked yet: the query does not start
        screen.view(R.id.vmsphone_query_select_complete_view).performClick();
        screen.settle(300);
        assertTrue(screen.activity() instanceof VideoActivity);

        screen.click(R.id.vmsphone_query_select_camera_view);
        View cameras = screen.view(R.id.content_viewPager);
        screen.clickText(cameras, "Headquarters");
        screen.clickText(cameras, "Yard and Gates");
        screen.clickText(cameras, "Yard Gate PTZ");
        screen.click(R.id.select_complete_view);
        assertEquals("1/5", ((android.widget.TextView) screen.view(R.id.vmsphone_query_select_cameras)).getText().toString());

        screen.click(R.id.vmsphone_query_select_complete_view);
        screen.app.awaitScreen(PictureQueryShowActivity.class, VmsScreen.WAIT);
        RecyclerView pictures = ((EasyRecyclerView) screen.view(R.id.picture_recycler_view)).getRecyclerView();
        screen.await("pictures listed", () -> pictures.getAdapter().getItemCount() > 1
                && pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        screen.settle(300);

        screen.app.awaitScreen(PictureDetailActivity.class, VmsScreen.WAIT);
        screen.await("picture shown", () -> screen.view(R.id.picture_detail_save).isEnabled());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Picture");
        screen.click(R.id.picture_detail_save);
        screen.await("picture saved", () -> album.listFiles() != null && album.listFiles().length == 1);

        // another app takes shared pictures
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "ShareActivity";
        shadowOf(screen.activity().getPackageManager()).addResolveInfoForIntent(send, target);
        // the chooser leaves the app: watched here before the app driver would drop it
        screen.view(R.id.picture_detail_share).performClick();
        for (int i = 0; i < 250 && shadowOf(screen.activity()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent chooser = shadowOf(screen.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.getPath().startsWith(album.getPath()));
    }
}
