/*
 * Drives the patrol module end to end under Robolectric. Every test signs in through the login
 * screen against a local StandInServer, taps through the module's screens, and then checks what
 * the UI shows and what the server's PatrolPart recorded. The @Before step clears the module's
 * static singletons, its cache and the region popup, and starts a new server on a free port. The
 * @After step logs out and stops that server, so no test sees another test's state. Helpers built
 * on AppDriver feed scanner, camera and NFC results straight into activities, and several tests
 * call DBManager directly to check that the local LitePal cache keeps its rows per task.
 */
package hik.bussiness.fp.fppphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.bussiness.fp.fppphone.patrol.func.bindpoint.BindPointActivity;
import hik.bussiness.fp.fppphone.patrol.func.firewatchlist.FireWatchListActivity;
import hik.bussiness.fp.fppphone.patrol.func.inspect.InspectActivity;
import hik.bussiness.fp.fppphone.patrol.func.inspectdetail.InspectDetailActivity;
import hik.bussiness.fp.fppphone.patrol.func.postinspect.PostInspectActivity;
import hik.bussiness.fp.fppphone.patrol.func.postinspectdetail.PostInspectDetailActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.FeedbackActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.NFCWriteCardActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolConfigActivity;
import org.robolectric.annotation.Config;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import hik.bussiness.fp.fppphone.common.framework.PatrolSharePreference;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointItemLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolMainActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointDetailActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanEntryActivity;
import hik.bussiness.fp.fppphone.patrol.ui.view.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import androidx.test.platform.app.InstrumentationRegistry;

import standin.StandInServer;
import standin.patrol.PatrolPart;

/** The patrol module's jobs, run from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PatrolJobsTest {

    /**
     * Upper bound in milliseconds for every await in this class (30 seconds). A condition that is
     * still false after this long fails the test rather than hanging it.
     */
    private static final long WAIT = 30_000;

    /**
     * A new server is started for each test, so the tasks, points and reports in it begin from the
     * same seed data every time.
     */
    private StandInServer server;
    private AppDriver app;

    /**
     * The order of steps matters. The static instances are nulled and the cache is cleared before
     * AppDriver.newProcess(), so the next getInstance() builds them against the new application
     * and not the one from the previous test.
     */
    @Before
    public void start() throws Exception {
        // the module's singletons outlive a test's application: start each test as a fresh process
        for (Class<?> type : new Class<?>[]{PatrolRepositoryManager.class, PatrolSharePreference.class}) {
            // The static field holding the instance has a different name in each class: "manager"
            // in PatrolRepositoryManager and "mSingleton" in PatrolSharePreference. If either
            // field is renamed, getDeclaredField throws NoSuchFieldException and every test fails
            // in setup.
            java.lang.reflect.Field instance = type.getDeclaredField(type == PatrolRepositoryManager.class ? "manager" : "mSingleton");
            instance.setAccessible(true);
            // The fields are static, so the receiver passed to set is null.
            instance.set(null, null);
        }
        CacheDataManager.clearCacheData();
        AppDriver.newProcess();
        // SelectRegionManager is a singleton that can keep a popup built for an earlier activity.
        // Destroying it makes the region picker be built again for the next config screen.
        SelectRegionManager.getInstance().destroyPopup();
        // Port 0 lets the system choose a free port. Tests read it back through server.port() for
        // sign-in and for restoring the base URL.
        server = StandInServer.start("127.0.0.1", 0);
        app = new AppDriver();
    }

    @After
    public void stop() {
        // The shared client logs out while the server is still listening, and only then is the
        // server stopped.
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    /**
     * Server-side view of the patrol data (tasks, points, reports, feedback). Assertions read it
     * to confirm what the app actually sent.
     */
    private PatrolPart patrol() {
        return server.part(PatrolPart.class);
    }

    /**
     * Sign-in password for each user name used by the tests. A user missing from the map gets a
     * null password in signIn.
     */
    private static final java.util.Map<String, String> PASSWORDS = new java.util.HashMap<>();

    static {
        PASSWORDS.put("patrol", "Patrol#2024");
        PASSWORDS.put("admin", "Admin#2024");
    }

    /** Starts the app from the launcher and signs in with this server's address; returns the main screen. */
    private MainActivity signIn(String user) {
        // Passing this test's server port makes the app send its requests to this server.
        app.typeSignIn(user, PASSWORDS.get(user), server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        MainActivity main = app.awaitScreen(MainActivity.class, WAIT);
        // Once MainActivity exists, the helper still waits until the menu key container is
        // visible. Tiles clicked before that point may not respond.
        app.await("the menu keys", () -> main.findViewById(R.id.fp_baseline_layout_key_container).getVisibility() == View.VISIBLE, WAIT);
        return main;
    }

    /** Signs in and opens the patrol tile. */
    private PatrolMainActivity openPatrol(String user) {
        signIn(user);
        app.click(R.id.fp_baseline_port_menu_patrol);
        return app.awaitScreen(PatrolMainActivity.class, WAIT);
    }

    /** Signs in and taps this control of the main screen. */
    private Activity openFromMain(String user, int control) {
        signIn(user);
        app.click(control);
        // Waits only until MainActivity is no longer in front and returns whatever screen replaced
        // it. Callers cast the result or look views up in it themselves.
        app.await("the module's screen", () -> !(app.current() instanceof MainActivity), WAIT);
        return app.current();
    }

    private static List<?> rows(RecyclerView list) {
        // When the list has no adapter yet, an empty list comes back so that size checks inside
        // awaits keep polling instead of throwing. Every list passed here is assumed to use a
        // BaseQuickAdapter.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Every row is cast to TaskListResponse.RowsBean, so this works only for the today and
     * all-task lists.
     */
    private List<String> taskIds(Activity activity, int listId) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows(activity.findViewById(listId))) {
            ids.add(((TaskListResponse.RowsBean) row).getId());
        }
        return ids;
    }

    /** Scrolls the list to the row at position and returns a view of it. */
    private View row(RecyclerView list, int position, int id) {
        // Scrolling and then advancing the clock by 20 ms lets the RecyclerView lay out the target
        // row. Without that, findViewHolderForAdapterPosition returns null and the next line
        // throws.
        list.scrollToPosition(position);
        app.advance(20);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // With View.NO_ID the whole row view is returned; otherwise the child view with that id is
        // returned.
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    /**
     * Linear search by task id. The index is looked up again at each call because filtering and
     * refreshing reorder the rows.
     */
    private int indexOfTask(RecyclerView list, String taskId) {
        List<?> data = rows(list);
        for (int i = 0; i < data.size(); i++) {
            if (((TaskListResponse.RowsBean) data.get(i)).getId().equals(taskId)) {
                return i;
            }
        }
        throw new AssertionError("no task " + taskId + " in the list");
    }

    /** The camera screen reads this text from a code and hands it back to the screen that opened it. */
    private void scan(Activity requester, String text) {
        // Works for any screen that opens ScanActivity. The requester is the screen whose
        // onActivityResult should see the scanned text.
        ScanActivity scan = app.awaitScreen(ScanActivity.class, WAIT);
        try {
            BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
            // Reads the BarcodeCallback that the scan screen registered on the camera view and
            // invokes it, just as a decode would. The Result carries only the text and the format,
            // with no raw bytes or result points.
            java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("callback");
            decoded.setAccessible(true);
            ((BarcodeCallback) decoded.get(camera)).barcodeResult(
                    new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The scan screen finishes itself after it handles a result. Robolectric does not pass
        // that result on, so it is handed to the requester explicitly with the scan screen's own
        // start intent, result code and data.
        app.await("the scan to end", scan::isFinishing, WAIT);
        shadowOf(requester).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Taps the add-photo cell of this image list; the camera app saves a picture where it is asked to. */
    private void takePhoto(Activity screen, RecyclerView images) {
        // Granting camera and storage permissions first lets the screen's permission check pass,
        // so tapping the add cell goes straight to the capture request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the add cell is the list's footer, held in the adapter's footer row
        View footer = row(images, images.getAdapter().getItemCount() - 1, View.NO_ID);
        // Taps the footer itself when it has a click listener, and otherwise its first child.
        app.tap(footer.hasOnClickListeners() ? footer : ((android.view.ViewGroup) footer).getChildAt(0));
        // TakePictureUtil holds the path the screen handed to the camera. A 64×48 JPEG written at
        // quality 90 becomes the photo that was taken.
        java.io.File photo = new java.io.File(TakePictureUtil.getInstance().getPath());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The capture returns RESULT_OK with no data intent, so the picture the screen gets is the
        // file written above.
        shadowOf(screen).receiveResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        // Two items means one photo plus the footer add cell. This assumes the list held only the
        // footer before.
        app.await("the photo in the list", () -> images.getAdapter().getItemCount() == 2, WAIT);
    }

    /** Presses the right-hand (confirm) button of the question dialog on screen. */
    private void confirmDialog() {
        // Waits for a dialog that is showing and has the second button of the two-button layout. A
        // dialog that is still building, or a different kind of dialog, does not match.
        app.await("a question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.hui_dialog_layout2_button2) != null, WAIT);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hui_dialog_layout2_button2));
    }

    /**
     * Opens the patrol list as user "patrol" and taps the action button on that task's row in
     * today's list. This starts the task and opens its points screen. The main screen is returned
     * so the test can come back to it.
     */
    private PatrolMainActivity startTask(String taskId) {
        PatrolMainActivity main = openPatrol("patrol");
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        app.await("today's tasks", () -> !rows(today).isEmpty(), WAIT);
        app.tap(row(today, indexOfTask(today, taskId), R.id.tv_fp_fppphone_item_task_list_handle));
        app.awaitScreen(PatrolPointActivity.class, WAIT);
        return main;
    }

    @Test
    public void theTaskListShowsTodaysAndAllTasksOfTheUserAndFiltersByStatus() {
        PatrolMainActivity main = openPatrol("patrol");
        // With the seed data, today's list holds t1 and t2 in that order, and the list of all
        // tasks holds three.
        app.await("today's tasks", () -> taskIds(main, R.id.rv_fp_fppphone_today_task_list).size() == 2, WAIT);
        assertEquals(Arrays.asList("t1", "t2"), taskIds(main, R.id.rv_fp_fppphone_today_task_list));
        app.await("all tasks", () -> taskIds(main, R.id.rv_fp_fppphone_all_task_list).size() == 3, WAIT);

        // without fpphone_manage the filter is the status popup
        app.click(R.id.iv_fp_fppphone_patrol_main_filter);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView statuses = popup.findViewById(R.id.rv_fp_fppphone_pop_list);
        // Position 2 of the status popup is the entry that leaves only patrolling tasks. The test
        // expects only t2 afterwards.
        app.tap(row(statuses, 2, R.id.tv_fp_fppphone_pop_item_content));
        // each list asks the server on its own: both answers are awaited
        app.await("only patrolling tasks", () -> taskIds(main, R.id.rv_fp_fppphone_all_task_list).equals(Arrays.asList("t2")), WAIT);
        app.await("only today's patrolling task", () -> taskIds(main, R.id.rv_fp_fppphone_today_task_list).equals(Arrays.asList("t2")), WAIT);
    }

    @Test
    public void startingATaskOpensItsPointsAndEndingItSyncsFirst() {
        PatrolMainActivity main = startTask("t1");
        // On the server, state 3 marks a running task, and that is the state the row later shows.
        assertEquals(3, patrol().task("t1").state);
        // Closing the points screen returns to the task list, which reloads and shows t1 as
        // patrolling.
        app.current().finish();
        app.awaitScreen(PatrolMainActivity.class, WAIT);
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        app.await("t1 patrolling", () -> ((TaskListResponse.RowsBean) rows(today).get(indexOfTask(today, "t1"))).getState() == 3, WAIT);

        // For a running task the same row button ends it. It asks first, and the points are synced
        // before the end is sent.
        app.tap(row(today, indexOfTask(today, "t1"), R.id.tv_fp_fppphone_item_task_list_handle));
        confirmDialog();
        // After ending, the state goes to 1 and resultState is set to 3.
        app.await("t1 ended", () -> patrol().task("t1").state == 1, WAIT);
        assertEquals(3, patrol().task("t1").resultState);
    }

    @Test
    public void endingATaskKeepsTheCachedPointsOfAnotherRunningTask() {
        PatrolMainActivity main = startTask("t1");
        // Starting t1 caches its points locally. The test waits for that cache before leaving, so
        // the later check really tests that the cache is kept.
        app.await("t1's points cached", () -> DBManager.getInstance().findTaskById("t1") != null, WAIT);
        app.current().finish();
        app.awaitScreen(PatrolMainActivity.class, WAIT);
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        app.await("t1 patrolling", () -> ((TaskListResponse.RowsBean) rows(today).get(indexOfTask(today, "t1"))).getState() == 3, WAIT);

        // ending t1 is called off at the question, then t2 (never opened here, so not cached) is ended
        app.tap(row(today, indexOfTask(today, "t1"), R.id.tv_fp_fppphone_item_task_list_handle));
        app.await("a question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT);
        // The first (left) button dismisses the question without ending t1.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hui_dialog_layout2_button1));
        app.tap(row(today, indexOfTask(today, "t2"), R.id.tv_fp_fppphone_item_task_list_handle));
        confirmDialog();
        app.await("t2 ended", () -> ((TaskListResponse.RowsBean) rows(today).get(indexOfTask(today, "t2"))).getState() == 1, WAIT);
        assertEquals(3, patrol().task("t1").state);
        // Ending t2 must remove only t2's cached points. The row for t1 is still in the local
        // database.
        assertNotNull("t1 still runs: its cached points stay", DBManager.getInstance().findTaskById("t1"));
    }

    @Test
    public void aTaskRowBoundToAnotherTaskDropsTheFormerTasksCountdown() {
        PatrolMainActivity main = openPatrol("patrol");
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        app.await("today's tasks", () -> rows(today).size() == 2, WAIT);
        // t1 may be started in about five seconds: its row counts down
        ReflectionHelpers.setField(rows(today).get(indexOfTask(today, "t1")), "taskStartTime",
                hik.common.fp.basekit.utils.DateUtil.dateToStr(new java.util.Date(System.currentTimeMillis() + 605_000)));
        RecyclerView.Adapter adapter = today.getAdapter();
        RecyclerView.ViewHolder holder = today.getChildViewHolder(row(today, indexOfTask(today, "t1"), View.NO_ID));
        // Binding t1 starts the countdown on this holder. Rebinding the same holder to t2
        // simulates the recycling a scroll would cause.
        adapter.bindViewHolder(holder, indexOfTask(today, "t1"));
        // the row is reused for the running t2, and the countdown's time passes
        adapter.bindViewHolder(holder, indexOfTask(today, "t2"));
        // 6000 ms is more than t1's remaining five seconds. If t1's countdown were still attached
        // to the holder, it would rewrite the label that now belongs to t2.
        app.advance(6000);
        assertEquals(main.getString(R.string.fp_fppphone_end_patrol),
                ((TextView) holder.itemView.findViewById(R.id.tv_fp_fppphone_item_task_list_handle)).getText().toString());
    }

    @Test
    public void aPointIsInspectedFromItsScannedCardAndLeavesTheToDoList() {
        startTask("t1");
        PatrolPointActivity points = (PatrolPointActivity) app.current();
        RecyclerView todo = points.findViewById(R.id.rv_fp_fppphone_not_patrol_point_list);
        app.await("points to do", () -> rows(todo).size() == 3, WAIT);
        // All three points of t1 are also saved in the local LitePal table, keyed by taskid.
        assertEquals(3, LitePal.where("taskid = ?", "t1").count(TaskPointItemLitePalBean.class));

        app.click(R.id.fl_fp_fppphone_not_patrol_point_scan);
        scan(points, "FPCARD A C1001");
        PatrolPointDetailActivity detail = app.awaitScreen(PatrolPointDetailActivity.class, WAIT);
        RecyclerView devices = detail.findViewById(R.id.rv_fp_fppphone_patrol_point_detail_list);
        app.await("devices", () -> rows(devices).size() == 2, WAIT);
        // The first device is marked OK and the second as an exception. An exception keeps submit
        // disabled until it has a description.
        app.tap(row(devices, 0, R.id.fl_fp_fppphone_item_patrol_point_detail_ok));
        app.tap(row(devices, 1, R.id.fl_fp_fppphone_item_patrol_point_detail_no));
        TextView submit = detail.findViewById(R.id.fp_fppphone_toolbar_right);
        assertFalse("an exception needs a description", submit.isClickable());
        ((TextView) row(devices, 1, R.id.et_fp_fppphone_item_patrol_point_detail_description)).setText("压力不足");
        assertTrue(submit.isClickable());
        // The photo goes into the image list inside the exception device's own row.
        takePhoto(detail, (RecyclerView) row(devices, 1, R.id.rv_fp_fppphone_patrol_point_detail_image));
        app.click(R.id.fp_fppphone_toolbar_right);
        confirmDialog();
        app.awaitScreen(PatrolPointActivity.class, WAIT);

        PatrolPart.TaskPoint p1 = patrol().task("t1").points.get("p1");
        // Server point status 1 means done and result 2 means an exception was found. The fault
        // description and one photo URL are stored on device d2.
        assertEquals(1, p1.status);
        assertEquals(2, p1.result);
        assertEquals("压力不足", p1.devices.get("d2").faultDescribe);
        assertEquals(1, p1.devices.get("d2").picUrls.size());
        // The to-do list drops from 3 to 2, and the local copy of p1 is marked done as well.
        app.await("p1 done", () -> rows(todo).size() == 2, WAIT);
        assertEquals(1, DBManager.getInstance().findPointByTask("p1", "t1").getStatus());
    }

    /** Turns the phone's NFC on (a phone with an NFC chip, switched on). */
    private void nfcOn() {
        // Three switches are needed: the hardware flag, the system feature, and the default
        // adapter being enabled. An app can check any of these before it reads cards.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /** A card with this text is held to the phone while the activity is in front. */
    private void tapCard(Activity activity, String text) {
        // Builds the intent a tapped NDEF card produces: a mock tag, a two-byte id, and one text
        // record in language "zh". Delivering it through onNewIntent matches a foreground activity
        // receiving the card.
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag())
                .putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, 0x2a})
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("zh", text))});
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
    }

    @Test
    public void aManagerSeesEveryonesTasksFiltersByPersonAndReassignsATask() {
        PatrolMainActivity main = openPatrol("admin");
        // As a manager, admin sees three tasks in today's list, including t4, which belongs to
        // another user. Admin also sees the config button in the toolbar.
        app.await("everyone's tasks today", () -> taskIds(main, R.id.rv_fp_fppphone_today_task_list).size() == 3, WAIT);
        assertTrue(taskIds(main, R.id.rv_fp_fppphone_today_task_list).contains("t4"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fp_fppphone_toolbar_right).getVisibility());

        // the person filter in the drawer: only the guard's task
        RecyclerView persons = main.findViewById(R.id.rv_fp_fppphone_activity_patrol_main_filter);
        app.await("patrol persons", () -> rows(persons).size() == 3, WAIT);
        app.click(R.id.iv_fp_fppphone_patrol_main_filter);
        // frames(700) lets the filter drawer finish opening before a row is tapped, and lets it
        // finish closing after the confirm.
        app.frames(700);
        // Position 2 of the person list is the guard, and the only task left afterwards is t4.
        app.tap(row(persons, 2, R.id.ll_fp_fppphone_item_exlist_item));
        app.click(R.id.tv_fp_fppphone_activity_patrol_main_filter_sure);
        app.frames(700);
        app.await("the guard's task only", () -> taskIds(main, R.id.rv_fp_fppphone_today_task_list).equals(Arrays.asList("t4")), WAIT);

        // the guard's task goes to the patrol officer
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        // The swap-person icon on t4's row opens a popup of users. Choice 0 is "patrol".
        app.tap(row(today, 0, R.id.iv_fp_fppphone_item_task_list_change_person));
        app.await("the person list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, WAIT);
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_fp_fppphone_pop_list);
        app.tap(row(choices, 0, R.id.tv_fp_fppphone_pop_item_content));
        app.await("the new patrol person", () -> "patrol".equals(((TaskListResponse.RowsBean) rows(today).get(0)).getPatrolUserId()), WAIT);
        assertEquals("patrol", patrol().task("t4").patrolUserId);
    }

    @Test
    public void adminGate_withoutFpphoneManageThereIsNoConfigNorReassignment() {
        PatrolMainActivity main = openPatrol("patrol");
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        app.await("today's tasks", () -> rows(today).size() == 2, WAIT);
        assertEquals(View.GONE, main.findViewById(R.id.fp_fppphone_toolbar_right).getVisibility());
        assertEquals(View.GONE, row(today, 0, R.id.iv_fp_fppphone_item_task_list_change_person).getVisibility());
        // The person filter list stays empty for a user without fpphone_manage, so the drawer
        // offers no one to filter by.
        assertTrue(rows(main.findViewById(R.id.rv_fp_fppphone_activity_patrol_main_filter)).isEmpty());
    }

    @Test
    public void offline_aResultSubmittedWithoutTheServerIsKeptAndSentWhenTheTaskEnds() throws IOException {
        nfcOn();
        startTask("t1");
        PatrolPointActivity points = (PatrolPointActivity) app.current();
        app.await("points to do", () -> rows(points.findViewById(R.id.rv_fp_fppphone_not_patrol_point_list)).size() == 3, WAIT);

        int closed;
        // Opens a socket on a free port and closes it again, which leaves a port with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Pointing the dynamic base URL at that port makes the app's requests fail from here on
        // while the UI keeps running.
        AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().setPort(closed);
        // The card's JSON carries the serial number, the point's name and location, and its device
        // list. This lets the detail screen show d3 without reaching the server.
        tapCard(points, "{\"sn\":\"C1002\",\"poName\":\"二楼烟感\",\"loc\":\"A栋二楼走廊\",\"device\":[{\"id\":\"d3\",\"name\":\"烟感探测器\"}]}");
        PatrolPointDetailActivity detail = app.awaitScreen(PatrolPointDetailActivity.class, WAIT);
        RecyclerView devices = detail.findViewById(R.id.rv_fp_fppphone_patrol_point_detail_list);
        app.await("the card's devices", () -> rows(devices).size() == 1, WAIT);
        app.tap(row(devices, 0, R.id.fl_fp_fppphone_item_patrol_point_detail_ok));
        app.click(R.id.fp_fppphone_toolbar_right);
        confirmDialog();
        app.awaitScreen(PatrolPointActivity.class, WAIT);
        // The failed submit is kept as one pending handling for user "patrol". The local point is
        // marked done, while the server still has p2 at status 2.
        assertEquals(1, DBManager.getInstance().findAllByPatrolPointHandle("patrol").size());
        assertEquals(1, DBManager.getInstance().findPointByTask("p2", "t1").getStatus());
        assertEquals(2, patrol().task("t1").points.get("p2").status);

        // Restores the real server port before the task is ended, so the pending handling can be
        // sent.
        AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().setPort(server.port());
        app.current().finish();
        PatrolMainActivity main = app.awaitScreen(PatrolMainActivity.class, WAIT);
        RecyclerView today = main.findViewById(R.id.rv_fp_fppphone_today_task_list);
        app.await("t1 patrolling", () -> ((TaskListResponse.RowsBean) rows(today).get(indexOfTask(today, "t1"))).getState() == 3, WAIT);
        app.tap(row(today, indexOfTask(today, "t1"), R.id.tv_fp_fppphone_item_task_list_handle));
        confirmDialog();
        // Ending t1 sends the pending result first. The server then shows p2 and device d3 as
        // done, and the local pending list is empty.
        app.await("t1 ended", () -> patrol().task("t1").state == 1, WAIT);
        PatrolPart.TaskPoint p2 = patrol().task("t1").points.get("p2");
        assertEquals(1, p2.status);
        assertEquals(1, p2.devices.get("d3").status);
        assertEquals(0, DBManager.getInstance().findAllByPatrolPointHandle("patrol").size());
    }

    /** The latest activity of this type that the app created. */
    private <T extends Activity> T opened(Class<T> type) {
        for (int i = app.opened().size() - 1; i >= 0; i--) {
            if (type.isInstance(app.opened().get(i))) {
                return type.cast(app.opened().get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private android.widget.PopupWindow awaitPopup() {
        // Waits for a popup that is actually showing; a popup that was only created does not
        // count.
        app.await("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), WAIT);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the tab at this position of the screen's tab bar and lets its page slide in. */
    private void tapTab(Activity screen, int position) {
        // Switches tabs through AppDriver, which also lets the page slide in.
        app.tapTab(screen.findViewById(R.id.fp_fppphone_patrol_tablayout), position);
    }

    /**
     * The fragment's view must already exist, or getView() returns null and this throws.
     */
    private static RecyclerView listOf(androidx.fragment.app.Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void theScanBoxOpensAPointByItsCode() {
        MainActivity main = signIn("patrol");
        View scanButton = main.findViewById(R.id.tv_fp_fppphone_entry_menu_point_scan);
        // The scan box on the main screen opens ScanEntryActivity, which in turn opens the camera
        // screen. settle(300) lets that second screen come up.
        app.tap(scanButton);
        app.settle(300);
        scan(opened(ScanEntryActivity.class), "FPCARD A C1004");
        PatrolPointDetailActivity detail = app.awaitScreen(PatrolPointDetailActivity.class, WAIT);
        app.await("the point", () -> "仓库喷淋".contentEquals(((TextView) detail.findViewById(R.id.tv_fp_fppphone_patrol_point_detail_name)).getText()), WAIT);
        assertEquals(1, rows(detail.findViewById(R.id.rv_fp_fppphone_patrol_point_detail_list)).size());
        // A point opened from the scan box, outside any running task, shows no submit button.
        assertEquals(View.GONE, detail.findViewById(R.id.fp_fppphone_toolbar_right).getVisibility());

        // a code that is no patrol card
        detail.finish();
        app.awaitScreen(MainActivity.class, WAIT);
        app.tap(scanButton);
        app.settle(300);
        // Text that is not a patrol card opens no point. A toast says the code is not recognized.
        scan(opened(ScanEntryActivity.class), "https://example.com/x");
        app.await("the toast", () -> string(R.string.fp_fppphone_scan_undefine).equals(AppDriver.toast()), WAIT);
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The report form takes a fault name, a place and a description, plus a unit chosen from a
     * popup. Submit stays disabled until a unit is chosen.
     */
    @Test
    public void aFaultIsReportedWithItsUnitPlaceAndDescription() {
        Activity report = openFromMain("patrol", R.id.tv_fp_fppphone_entry_menu_onekey_report);
        app.tap(awaitPopup().getContentView().findViewById(R.id.rb_fp_fppphone_popup_onekey_report_manual));
        app.type(R.id.et_fp_fppphone_onekey_report_fault_name, "消防门损坏");
        app.type(R.id.et_fp_fppphone_onekey_report_detail_place, "A栋三楼");
        app.type(R.id.et_fp_fppphone_onekey_report_description, "闭门器脱落");
        assertFalse("no unit chosen yet", report.findViewById(R.id.tv_fp_fppphone_onekey_report_submit).isClickable());
        // as on the self-inspection screen: the unit popup holds the units loaded when it first opens
        app.await("the units", () -> ReflectionHelpers.getField(report, "list") != null, WAIT);
        app.click(R.id.ll_fp_fppphone_onekey_report_company);
        RecyclerView units = awaitPopup().getContentView().findViewById(R.id.rv_fp_fppphone_pop_list);
        app.tap(row(units, 0, R.id.tv_fp_fppphone_pop_item_content));
        assertTrue(report.findViewById(R.id.tv_fp_fppphone_onekey_report_submit).isClickable());
        app.click(R.id.tv_fp_fppphone_onekey_report_submit);
        app.await("the report", () -> patrol().faultReports.size() == 1, WAIT);
        assertEquals("消防门损坏", patrol().faultReports.get(0).get("faultName"));
        // The chosen unit reaches the server as regionIndexCode "e001".
        assertEquals("e001", patrol().faultReports.get(0).get("regionIndexCode"));
        assertEquals("A栋三楼", patrol().faultReports.get(0).get("location"));
    }

    @Test
    public void aTaskMessageStartsTheTask() {
        Activity messages = openFromMain("patrol", R.id.fp_baseline_message);
        RecyclerView list = messages.findViewById(R.id.rv_fp_fppphone_message_list);
        app.await("messages", () -> rows(list).size() == 2, WAIT);
        // Finds the position of t1's message; if several match, the last one wins. The starting
        // value 0 is used when none match.
        int t1 = 0;
        for (int i = 0; i < rows(list).size(); i++) {
            if ("t1".equals(((MessageListResponse.RowsBean) rows(list).get(i)).getInfoId())) {
                t1 = i;
            }
        }
        // The action on t1's message reads "start patrol". Tapping it starts the task on the
        // server (state 3) and opens its points.
        assertEquals(string(R.string.fp_fppphone_start_patrol), ((TextView) row(list, t1, R.id.tv_fp_fppphone_item_message_list_action)).getText().toString());
        app.tap(row(list, t1, R.id.tv_fp_fppphone_item_message_list_action));
        app.awaitScreen(PatrolPointActivity.class, WAIT);
        assertEquals(3, patrol().task("t1").state);
    }

    @Test
    public void aManagerBindsAScannedCardToAPoint() {
        openPatrol("admin");
        app.click(R.id.fp_fppphone_toolbar_right);
        PatrolConfigActivity config = app.awaitScreen(PatrolConfigActivity.class, WAIT);
        // Fragment 0 of the config screen lists points that have no card yet. With the seed data
        // there are two.
        RecyclerView unbound = listOf(config.getSupportFragmentManager().getFragments().get(0), R.id.fp_fppphone_recyclerview);
        app.await("unbound points", () -> rows(unbound).size() == 2, WAIT);

        // the region picker narrows the list to one park
        app.click(R.id.fp_basekit_tv_header_layout_right);
        View picker = awaitPopup().getContentView();
        android.view.ViewGroup selector = picker.findViewById(R.id.fp_fpbphone_pop_region_selector);
        RecyclerView regions = null;
        // The region selector holds several views. The RecyclerView among them is the park list;
        // if there were more than one, the last would be used.
        for (int i = 0; i < selector.getChildCount(); i++) {
            if (selector.getChildAt(i) instanceof RecyclerView) {
                regions = (RecyclerView) selector.getChildAt(i);
            }
        }
        RecyclerView parks = regions;
        app.await("the parks", () -> parks.getAdapter() != null && parks.getAdapter().getItemCount() == 2, WAIT);
        // Picking the second park and confirming narrows the unbound list to that park's single
        // point.
        app.tap(row(parks, 1, View.NO_ID));
        app.tap(picker.findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        app.await("the second park's point", () -> rows(unbound).size() == 1, WAIT);
        app.tap(row(unbound, 0, R.id.fp_fppphone_fl_item));
        BindPointActivity bind = app.awaitScreen(BindPointActivity.class, WAIT);

        // a card already on another point is refused
        app.click(R.id.fp_fpphone_tv_scan);
        // C1001 is already on another point. Saving with it leaves the bind screen open and shows
        // the refusal toast.
        scan(bind, "FPCARD A C1001");
        app.awaitScreen(BindPointActivity.class, WAIT);
        app.click(R.id.fp_basekit_tv_header_layout_right);
        app.await("the refusal", () -> string(R.string.fp_fppphone_0x17b19916).equals(AppDriver.toast()), WAIT);

        app.click(R.id.fp_fpphone_tv_scan);
        scan(bind, "FPCARD A C2001");
        app.awaitScreen(BindPointActivity.class, WAIT);
        app.click(R.id.fp_basekit_tv_header_layout_right);
        app.awaitScreen(PatrolConfigActivity.class, WAIT);
        // C2001 is free, so saving returns to the config screen and the server records it as p7's
        // card.
        assertEquals("C2001", patrol().cardOf("p7"));
    }

    /**
     * The ShadowNfcCard shadows capture the NDEF message the app writes, instead of a real card
     * receiving it.
     */
    @Test
    @Config(shadows = {ShadowNfcCard.Connection.class, ShadowNfcCard.Card.class})
    public void aManagerWritesAPointOntoAnNfcCard() throws Exception {
        nfcOn();
        openPatrol("admin");
        app.click(R.id.fp_fppphone_toolbar_right);
        PatrolConfigActivity config = app.awaitScreen(PatrolConfigActivity.class, WAIT);
        // Fragment 1 lists the points that already have cards. Its tab is selected before its
        // write-card button is tapped.
        androidx.fragment.app.Fragment bound = config.getSupportFragmentManager().getFragments().get(1);
        tapTab(config, 1);
        app.tap(bound.getView().findViewById(R.id.fp_fppphone_tv_writenfc));
        NFCWriteCardActivity write = app.awaitScreen(NFCWriteCardActivity.class, WAIT);
        RecyclerView points = write.findViewById(R.id.rv_fp_fppphone_nfc_write_card_list);
        app.await("all points", () -> rows(points).size() == 7, WAIT);
        app.tap(row(points, 0, R.id.fp_fppphone_fl_item));

        Bundle ndef = new Bundle();
        // NDEF extras for a writable Type 2 tag with up to 4096 bytes of room, so the app finds a
        // card it can write to.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 4096);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // A mock tag with a two-byte id, NDEF as its only technology, and service handle 0,
        // delivered through a TECH_DISCOVERED intent.
        Tag card = Tag.createMockTag(new byte[]{0x04, 0x2b}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(write,
                new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card));
        assertNotNull(ShadowNfcCard.written);
        // The checks use contains rather than equals, so any bytes before the text in the record
        // payload do not matter. The written text must include C1001's serial and its two device
        // names.
        String text = new String(ShadowNfcCard.written.getRecords()[0].getPayload(), "UTF-8");
        assertTrue(text, text.contains("\"sn\":\"C1001\"") && text.contains("室内消火栓") && text.contains("手提灭火器"));
        assertEquals(string(R.string.fp_fppphone_nfc_write_card_success), AppDriver.toast());
    }

    @Test
    public void theRegionPickerUndimsTheConfigScreenThatShowsIt() {
        openPatrol("admin");
        // Opening the config screen twice checks that the window's alpha is back to 1 after the
        // picker closes on both the first and the second screen.
        for (int i = 0; i < 2; i++) {
            app.click(R.id.fp_fppphone_toolbar_right);
            PatrolConfigActivity config = app.awaitScreen(PatrolConfigActivity.class, WAIT);
            app.click(R.id.fp_basekit_tv_header_layout_right);
            awaitPopup().dismiss();
            assertEquals("opening " + (i + 1), 1f, config.getWindow().getAttributes().alpha, 0f);
            config.finish();
            app.awaitScreen(PatrolMainActivity.class, WAIT);
        }
    }

    @Test
    public void anInspectionIsListedDoneAndThenShownInItsDetail() {
        Activity list = openFromMain("admin", R.id.fp_baseline_port_menu_fireprevent);
        FireWatchListActivity watch = app.awaitScreen(FireWatchListActivity.class, WAIT);
        // Fragment 0 holds open inspections and fragment 1 holds finished ones. Both lists are
        // looked up before the tabs are touched.
        RecyclerView open = listOf(watch.getSupportFragmentManager().getFragments().get(0), R.id.fp_fppphone_recyclerview);
        RecyclerView done = listOf(watch.getSupportFragmentManager().getFragments().get(1), R.id.fp_fppphone_recyclerview);
        app.await("the open tasks", () -> rows(open).size() == 2, WAIT);

        // i3 starts in ten hours
        app.tap(row(open, 1, R.id.fp_fppphone_tv_start));
        assertEquals(string(R.string.fp_fppphone_fire_watch_no_start), AppDriver.toast());

        app.tap(row(open, 0, R.id.fp_fppphone_tv_start));
        InspectActivity inspect = app.awaitScreen(InspectActivity.class, WAIT);
        RecyclerView items = inspect.findViewById(R.id.fp_fppphone_recyclerview);
        // Saving before a location is entered only shows the location toast and stays on the
        // screen.
        app.click(R.id.fp_basekit_tv_header_layout_right);
        assertEquals(string(R.string.fp_fppphone_inspect_detail_location), AppDriver.toast());
        ((TextView) row(items, 0, R.id.fp_fppphone_et_location)).setText("仓库北门");
        app.tap(row(items, 0, R.id.fl_fp_fppphone_item_ok));
        app.click(R.id.fp_basekit_tv_header_layout_right);
        app.awaitScreen(FireWatchListActivity.class, WAIT);
        com.google.gson.JsonObject i1 = patrol().inspection("i1");
        // Server taskState 2 and the history entry's location confirm that the inspection was
        // saved as done.
        assertEquals(2, i1.get("taskState").getAsInt());
        assertEquals("仓库北门", i1.getAsJsonArray("hisVOList").get(0).getAsJsonObject().get("location").getAsString());

        tapTab(watch, 1);
        app.await("the done tasks", () -> rows(done).size() == 2, WAIT);
        // Row 1 of the finished list opens its detail, which holds one history entry.
        app.tap(row(done, 1, R.id.fp_fppphone_ll_detail));
        InspectDetailActivity detail = app.awaitScreen(InspectDetailActivity.class, WAIT);
        app.await("the history", () -> rows(detail.findViewById(R.id.fp_fppphone_recyclerview)).size() == 1, WAIT);
        assertEquals("西城物业周检", ((TextView) detail.findViewById(R.id.fp_fppphone_tv_name)).getText().toString());
    }

    @Test
    public void theInspectionTabsKeepTheirListsWhenThePhoneIsTurned() {
        openFromMain("admin", R.id.fp_baseline_port_menu_fireprevent);
        app.awaitScreen(FireWatchListActivity.class, WAIT);
        // the phone is turned: the screen is destroyed and built again from its saved state
        FireWatchListActivity watch = (FireWatchListActivity) app.rotate();
        tapTab(watch, 1);
        RecyclerView done = listOf(watch.getSupportFragmentManager().getFragments().get(1), R.id.fp_fppphone_recyclerview);
        app.await("the done task", () -> rows(done).size() == 1, WAIT);
        assertEquals("i2", ((FireWatchListResponse.RowsBean) rows(done).get(0)).getId());
    }

    @Test
    public void aSelfInspectionIsSubmittedAndListedWithItsDetail() {
        Activity audits = openFromMain("admin", R.id.fp_baseline_port_menu_post_audits);
        RecyclerView list = audits.findViewById(R.id.fp_fppphone_recyclerview);
        app.await("records", () -> rows(list).size() == 2, WAIT);

        app.click(R.id.fp_fppphone_tv_check);
        PostInspectActivity post = app.awaitScreen(PostInspectActivity.class, WAIT);
        // An empty submit first asks for a unit.
        app.click(R.id.fp_basekit_tv_header_layout_right);
        assertEquals(string(R.string.fp_fppphone_inspect_detail_select_unit), AppDriver.toast());
        // the unit popup holds the units loaded when it first opens: wait for the screen's units, as a user would
        app.await("the units", () -> ReflectionHelpers.getField(post, "list") != null, WAIT);
        app.click(R.id.fp_fppphone_tv_unit);
        RecyclerView units = awaitPopup().getContentView().findViewById(R.id.rv_fp_fppphone_pop_list);
        app.tap(row(units, 1, R.id.tv_fp_fppphone_pop_item_content));
        app.type(R.id.fp_fppphone_et_location, "消控室");
        // Marking the item as an exception requires a description, and the next submit also asks
        // for a photo.
        app.click(R.id.fl_fp_fppphone_item_no);
        app.type(R.id.et_fp_fppphone_item_description, "灭火器缺失");
        app.click(R.id.fp_basekit_tv_header_layout_right);
        assertEquals("an exception needs a photo", string(R.string.fp_fppphone_inspect_pic), AppDriver.toast());
        takePhoto(post, post.findViewById(R.id.rv_fp_fppphone_rv_image));
        app.click(R.id.fp_basekit_tv_header_layout_right);
        app.awaitScreen(audits.getClass(), WAIT);
        // Hands the records screen the result the post screen returns, with result code 101 and no
        // data. The records screen then reloads, and the new record appears first.
        shadowOf(audits).receiveResult(post.getIntent(), 101, null);
        app.await("the new record first", () -> rows(list).size() == 3, WAIT);
        PostAuditsResponse.RowsBean first = (PostAuditsResponse.RowsBean) rows(list).get(0);
        assertEquals("消控室", first.getExamineName());
        assertEquals("西城物业", first.getEnterpriseName());
        // The new record carries the typed location, the unit picked at position 1, and state 2.
        assertEquals(2, first.getState());

        app.tap(row(list, 0, R.id.fp_fppphone_ll_item));
        PostInspectDetailActivity detail = app.awaitScreen(PostInspectDetailActivity.class, WAIT);
        app.await("the detail", () -> "消控室".contentEquals(((TextView) detail.findViewById(R.id.fp_fppphone_tv_name)).getText()), WAIT);
        assertEquals(string(R.string.fp_fppphone_exception), ((TextView) detail.findViewById(R.id.fp_fppphone_tv_status)).getText().toString());
        app.await("its photo", () -> rows(detail.findViewById(R.id.fp_fppphone_recyclerview)).size() == 1, WAIT);
    }

    @Test
    public void feedbackNeedsADescriptionAndIsSentWithPhoneAndPhoto() {
        MainActivity main = signIn("patrol");
        // no screen links to it: it runs from its intent
        main.startActivity(new Intent(main, FeedbackActivity.class));
        FeedbackActivity feedback = app.awaitScreen(FeedbackActivity.class, WAIT);
        // Submitting without a description only shows the hint toast.
        app.click(R.id.btn_fp_fppphone_feedback_submit);
        assertEquals(string(R.string.fp_fppphone_feedback_hint_question_description), AppDriver.toast());
        app.type(R.id.et_fp_fppphone_feedback_question_description, "巡检点卡片松动");
        app.type(R.id.et_fp_fppphone_feedback_phone_number, "13800000000");
        takePhoto(feedback, feedback.findViewById(R.id.rv_fp_fppphone_feedback_iamgelist));
        app.click(R.id.btn_fp_fppphone_feedback_submit);
        app.await("the feedback", () -> patrol().feedbacks.size() == 1, WAIT);
        com.google.gson.JsonObject sent = patrol().feedbacks.get(0);
        // The description, phone number, user and photo count are joined into one string, so a
        // single assertion checks all four.
        assertEquals("巡检点卡片松动 13800000000 patrol 1", sent.get("desc").getAsString() + " " + sent.get("tel").getAsString()
                + " " + sent.get("user").getAsString() + " " + sent.getAsJsonArray("image").size());
        app.await("the screen to close", feedback::isFinishing, WAIT);
        assertEquals(string(R.string.fp_fppphone_feedback_success), AppDriver.toast());
    }

    @Test
    public void theModulesStartOpensItsDatabaseForThisInstall() {
        // Signing in starts the module, which opens its LitePal database. Before that, DBManager
        // calls have no database to write to.
        signIn("patrol");
        TaskPointLitePalBean task = new TaskPointLitePalBean();
        task.setTaskId("t9");
        assertTrue(DBManager.getInstance().saveTaskPointData(task));
        // The database file is named localdata.db in the app's database directory.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("localdata.db").exists());
        assertTrue(DBManager.getInstance().isTaskPointDataExist("t9"));
    }

    @Test
    public void savingATasksPointsLeavesTheSamePointOfAnotherTask() {
        signIn("patrol");
        // t1 and t3 both hold p1 to do; then t1 is saved again with p1 done
        String[] taskIds = {"t1", "t3", "t1"};
        // Index 2 saves t1 a second time with p1 at status 1; the two saves before it use status
        // 2. Points must be keyed by task and point together, so t3's copy stays at 2.
        for (int i = 0; i < taskIds.length; i++) {
            TaskPointItemLitePalBean point = new TaskPointItemLitePalBean();
            point.setTaskId(taskIds[i]);
            point.setPointId("p1");
            point.setCardsn("C1001");
            point.setStatus(i == 2 ? 1 : 2);
            TaskPointLitePalBean task = new TaskPointLitePalBean();
            task.setTaskId(taskIds[i]);
            task.setPoints(new ArrayList<>(Arrays.asList(point)));
            assertTrue(DBManager.getInstance().saveTaskPointData(task));
        }
        assertEquals(1, DBManager.getInstance().findPointByTask("p1", "t1").getStatus());
        assertEquals(2, DBManager.getInstance().findPointByTask("p1", "t3").getStatus());
    }

    @Test
    public void aHandlingKeptOfflineLeavesTheSamePointsHandlingInAnotherTask() {
        signIn("patrol");
        // One pending handling is saved for p1 under each of two tasks. The lookup by user and
        // task must find exactly one for each, so saving the second must not replace the first.
        for (String taskId : new String[]{"t1", "t3"}) {
            PatrolPointHandlerBean handling = new PatrolPointHandlerBean();
            handling.setUserId("patrol");
            handling.setTaskId(taskId);
            handling.setPointId("p1");
            assertTrue(DBManager.getInstance().savePatrolPointHandle(handling));
        }
        assertEquals(1, DBManager.getInstance().findAllByPatrolPointHandle("patrol", "t1").size());
        assertEquals(1, DBManager.getInstance().findAllByPatrolPointHandle("patrol", "t3").size());
    }
}
