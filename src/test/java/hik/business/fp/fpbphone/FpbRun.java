package hik.business.fp.fpbphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.framework.AuthApplicationDelegeta;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.business.fp.fpbphone.main.ui.activity.AlarmListActivity;
import hik.business.fp.fpbphone.main.ui.activity.FaultListActivity;
import hik.business.fp.fpbphone.main.ui.adapter.AlarmListAdapter;
import hik.business.fp.fpbphone.main.ui.adapter.FaultListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;
import standin.fpb.FpbPart;

/**
 * A run of the app against the stand-in server, for the fire module's tests: sign-in and the screens' parts. The
 * alarm suites extend it; the monitor and office suites hold it as a rule (FpbScreens, OfficeApp).
 */
public abstract class FpbRun extends ExternalResource {

    public static final long WAIT = 30_000;

    public StandInServer server;
    public AppDriver app;
    public FpbPart fpb;

    @Before
    @Override
    public void before() throws Exception {
        if (System.getProperty("fpb.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager.getInstance().destroyPopup();
        server = StandInServer.start("127.0.0.1", 0);
        fpb = server.part(FpbPart.class);
        AppDriver.newProcess();
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the alarm sound (assets/fire_alarm.wav) plays for half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    @Override
    public void after() {
        app.closeAll();
        // the process ends: its message channel with it
        hik.common.hi.core.function.msg.business.HiMessagePushManager.getInstance().close();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    /** Starts the app from the launcher and signs in with this server's address; the main screen shows its tiles. */
    public MainActivity signIn(String user, String password) {
        app.typeSignIn(user, password, server.port(), WAIT);
        app.click(hik.fp.baseline.port.R.id.fp_iotphone_login_button);
        MainActivity main = app.awaitScreen(MainActivity.class, WAIT);
        // the alarm card shows once the user's menu keys, which the tiles check, have come
        app.await("the menu keys", () -> main.findViewById(hik.fp.baseline.port.R.id.cv_fp_baseline_main_cardview).getVisibility() == View.VISIBLE, WAIT);
        return main;
    }

    /** The user leaves this screen (back). */
    void close(Activity screen) {
        screen.finish();
        app.settle(100);
    }

    /** A tap on a view of the screen on top that does not open another (a choice, a dial). */
    void press(int id) {
        app.click(id);
        app.settle(100);
    }

    /** The number the app last handed to the dialer. */
    String dialed() {
        List<Intent> left = app.left();
        return left.isEmpty() ? null : left.get(left.size() - 1).getDataString();
    }

    /** Taps a view of the screen on top (a tile) and waits for the screen it opens. */
    public <T extends Activity> T tap(int id, Class<T> next) {
        app.click(id);
        return app.awaitScreen(next, WAIT);
    }

    /** The rows a list shows. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) {
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData()
                : Collections.emptyList();
    }

    /** Scrolls the list to the row, as a user would, and returns it (or its child view id) as laid out on the screen. */
    @SuppressWarnings("unchecked")
    public <T extends View> T row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        app.settle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not on the screen");
        }
        return (T) (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id));
    }

    /** A field of the object or of a class it extends. */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", window);
        return window.getContentView();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the screen's result to the one that started it, as Android does when it finishes. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static List<String> alarms(AlarmListActivity list) {
        try {
            List<String> ids = new ArrayList<>();
            for (AlarmListResponse.RowsBean row : ((AlarmListAdapter) field(list, "mAdapter")).getData()) {
                ids.add(row.getId() + ":" + row.getHandleState());
            }
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> faults(FaultListActivity list) {
        try {
            List<String> ids = new ArrayList<>();
            for (FaultListResponse.RowsBean row : ((FaultListAdapter) field(list, "mAdapter")).getData()) {
                ids.add(row.getId() + ":" + row.getState());
            }
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    String num(Activity main, int container, int item) {
        View box = main.findViewById(container).findViewById(item);
        return box == null ? "" : ((TextView) box.findViewById(R.id.fp_fpbphone_home_info_num)).getText().toString();
    }

    static String tile(Activity a, int id) {
        TextView num = a.findViewById(id).findViewById(R.id.fp_fpbphone_grid_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    /** Taps the add-photo cell of the photo strip (its footer) and the camera takes a photo for the screen. */
    public void takePhoto(Activity requester, RecyclerView photos) throws Exception {
        app.tap((View) row(photos, rows(photos).size(), R.id.iv_fp_fpbphone_item_image).getParent());
        Intent camera = shadowOf(requester).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(new File(TakePictureUtil.getInstance().getPath()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(requester).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle(100);
    }

    /** Presses the confirm button of the dialog on screen. */
    public void confirmDialog() {
        app.await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT);
        app.tap(ShadowDialog.getLatestDialog().findViewById(hik.hui.dialog.R.id.hui_dialog_layout2_button2));
        app.settle(100);
    }

    /** Whether the app's message channel is open: a message for no client reaches one socket. */
    boolean pushConnected() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + server.port() + "/mps/api/v1/publish").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write("{\"clients\":[]}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return !reply.contains("\"sent\":0");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static AuthApplicationDelegeta delegate() {
        for (Object d : HiModuleManager.getInstance().getApplicationDelegates()) {
            if (d instanceof AuthApplicationDelegeta) {
                return (AuthApplicationDelegeta) d;
            }
        }
        throw new AssertionError("the alarm module's application delegate is not registered");
    }
}
