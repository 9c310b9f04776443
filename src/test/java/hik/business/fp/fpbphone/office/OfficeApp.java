package hik.business.fp.fpbphone.office;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The app started from its launcher, signed in against the stand-in server, on its main screen. */
final class OfficeApp extends ExternalResource {
    static final long WAIT = 15_000;

    StandInServer server;
    AppDriver app;

    @Override
    protected void before() throws Exception {
        AppDriver.newProcess();
        server = StandInServer.start("127.0.0.1", 0);
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void after() {
        app.closeAll();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    <T> T part(Class<T> type) {
        return type.cast(server.part(type.asSubclass(standin.Part.class)));
    }

    /** Launches the app, signs in as user and taps the tile on the main screen. */
    void openTile(String user, String password, int tile) {
        signIn(user, password);
        app.click(tile);
    }

    /** Launches the app and signs in as user; the main screen shows its tiles. */
    MainActivity signIn(String user, String password) {
        app.typeSignIn(user, password, server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        MainActivity main = app.awaitScreen(MainActivity.class, WAIT);
        app.await("the tiles", () -> main.findViewById(R.id.fp_baseline_layout_key_container).getVisibility() == View.VISIBLE, WAIT);
        return main;
    }

    void openTile(int tile) {
        openTile("admin", "Admin#2024", tile);
    }

    /** Buttons drop taps within a second of the last one: waits that out, then taps. */
    void clickAgain(int id) {
        waitOutThrottle();
        app.click(id);
    }

    void waitOutThrottle() {
        long at = System.currentTimeMillis() + 1100;
        app.await("a second", () -> System.currentTimeMillis() > at, 5000);
    }

    <T extends Activity> T screen(Class<T> type) {
        return app.awaitScreen(type, WAIT);
    }

    void await(String what, java.util.function.BooleanSupplier condition) {
        app.await(what, condition, WAIT);
    }

    /**
     * Clicks the view of the screen on top, which sets a result and finishes; the result goes to
     * the screen that asked for it (the driver does not hand results back), which is then on top.
     */
    void clickForResult(int id, Activity requester) {
        Activity child = app.current();
        app.tap(child.findViewById(id));
        await("the screen closing", child::isFinishing);
        shadowOf(requester).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        app.settle(100);
    }

    static List<?> rows(RecyclerView list) {
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()
                : java.util.Collections.emptyList();
    }

    /** Scrolls the list to the row, as a user would, and returns it (or its child view id) as laid out on the screen. */
    @SuppressWarnings("unchecked")
    <T extends View> T row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        app.settle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not on the screen");
        }
        return (T) (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the add-photo cell of the photo strip and the camera takes a photo for the screen (the photo list gets it). */
    void takePhoto(Activity requester, RecyclerView photos) throws Exception {
        app.tap((View) row(photos, rows(photos).size(), R.id.iv_fp_fpbphone_item_image).getParent());
        Intent camera = shadowOf(requester).getNextStartedActivityForResult().intent;
        File shot = new File(TakePictureUtil.getInstance().getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(requester).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle(100);
    }

    /** Presses the confirm button of the dialog on screen. */
    void confirmDialog() {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hui_dialog_layout2_button2));
        app.settle(100);
    }
}
