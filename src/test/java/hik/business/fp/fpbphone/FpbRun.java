package hik.business.fp.fpbphone;

import static org.junit.Assert.assertEquals;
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
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;
import standin.fpb.FpbPart;

/** A run of the app against the stand-in server, for the alarm module's tests: sign-in and the screens' parts. */
abstract class FpbRun {

    static final long WAIT = 30_000;

    StandInServer server;
    AppDriver app;
    FpbPart fpb;

    @Before
    public void start() throws Exception {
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
    public void stop() {
        app.closeAll();
        // the process ends: its message channel with it
        hik.common.hi.core.function.msg.business.HiMessagePushManager.getInstance().close();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    /** Starts the app from the launcher and signs in with this server's address. */
    MainActivity signIn(String user, String password) {
        app.typeSignIn(user, password, server.port(), WAIT);
        app.click(hik.fp.baseline.port.R.id.fp_iotphone_login_button);
        return app.awaitScreen(MainActivity.class, WAIT);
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

    <T extends Activity> T tap(int id, Class<T> next) {
        app.click(id);
        return app.awaitScreen(next, WAIT);
    }

    /** Lays the list out and returns the row at this adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View popup(Object owner, String name) {
        try {
            return ((PopupWindow) field(owner, name)).getContentView();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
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

    /** A photo from the camera for the screen's picture row (its add tile is the row's footer). */
    void takePhoto(Activity screen, int photoRow) throws Exception {
        RecyclerView photos = screen.findViewById(photoRow);
        app.tap((View) row(photos, 0).findViewById(R.id.iv_fp_fpbphone_item_image).getParent());
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(new File(TakePictureUtil.getInstance().getPath()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    void confirmDialog() {
        app.tap(ShadowDialog.getLatestDialog().findViewById(hik.hui.dialog.R.id.hui_dialog_layout2_button2));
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
