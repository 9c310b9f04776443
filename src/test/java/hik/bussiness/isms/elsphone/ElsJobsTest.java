/*
 * Runs the app end to end under Robolectric against a local server started for each test, signing
 * in through the login screen and walking the event center's screens by tapping views and waiting
 * on conditions. Each test gets a fresh server, a new app process and a new driver before it runs.
 * Teardown closes the screens, logs out and stops the server, so no session carries over between
 * tests. Helpers read row ids from the list's adapter and tap rows by adapter position. The
 * server's CorePart publishes events on the message channel, and its session registry can end the
 * signed-in session partway through a test.
 */
package hik.bussiness.isms.elsphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import hik.bussiness.isms.elsphone.center.MessageCenterFragment;
import hik.bussiness.isms.elsphone.center.filter.MessageFilterActivity;
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.detail.MessageDetailActivity;
import hik.bussiness.isms.elsphone.face.FaceDetailActivity;
import hik.bussiness.isms.elsphone.framework.ApplicationDelegate;
import hik.bussiness.isms.elsphone.images.MessageImagesActivity;
import hik.bussiness.isms.elsphone.playback.MessagePlayBackActivity;
import hik.bussiness.isms.elsphone.preview.MessagePreviewActivity;
import hik.bussiness.isms.elsphone.search.MessageSearchActivity;
import hik.business.hi.portal.entry.IHiPortalEntry;
import hik.common.hi.core.function.msg.business.HiMessagePushManager;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.corewrapper.network.NetworkClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.baseline.port.module.menu.MenuActivity;
import hik.fp.start.AppDriver;
import hik.hui.searchbar.HuiBaseSearchBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import retrofit2.http.GET;

import standin.StandInServer;
import standin.core.CorePart;

/**
 * The event center's jobs (and fpbphone's alarm cameras, which play through its screens), from the launcher and
 * sign-in against the stand-in server. No tile opens the event list: the app shows it when the
 * module switches the portal to its menu (IHiPortalEntry.switchToMenu), as a pushed event does.
 */
@RunWith(RobolectricTestRunner.class)
public class ElsJobsTest {

    /**
     * One limit shared by every wait in these tests: sign-in, screen changes and conditions all
     * pass it to the driver.
     */
    private static final long WAIT = 15_000;

    /**
     * The password for each account that signIn may use; a user missing from the map would hand
     * null to typeSignIn, but the tests use only the two accounts below.
     */
    private static final Map<String, String> PASSWORDS = new HashMap<>();

    static {
        // The two accounts see different events: admin's first page holds 20 rows, while alarm's
        // whole list is 16 rows.
        PASSWORDS.put("admin", "Admin#2024");
        PASSWORDS.put("alarm", "Alarm#2024");
    }

    private StandInServer server;
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The port is given as 0, and the actual one is read back through server.port() when the
        // login screen is filled in.
        server = StandInServer.start("127.0.0.1", 0);
        // The process state is reset before the driver is built, so the new driver starts from a
        // fresh app process.
        AppDriver.newProcess();
        app = new AppDriver();
    }

    @After
    public void stop() {
        // Screens are closed first and the client then logs out while the server is still running;
        // the server stops last.
        app.closeAll();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    /** Starts the app from the launcher and signs in on the login screen with this server's address. */
    private MainActivity signIn(String user) {
        // typeSignIn gets the user, the password from PASSWORDS, this test's server port and the
        // wait limit; the login button is clicked separately, and the main screen is the sign of
        // success.
        app.typeSignIn(user, PASSWORDS.get(user), server.port(), WAIT);
        app.click(R.id.fp_iotphone_login_button);
        return app.awaitScreen(MainActivity.class, WAIT);
    }

    /** Signs in, has the portal show the event menu as the module asks it to, and waits for the first page. */
    private MenuActivity openEventList(String user) {
        signIn(user);
        // The callback does nothing; the test waits only for the menu screen that the switch
        // brings up.
        HiModuleManager.getInstance().getNewObjectWithInterface(IHiPortalEntry.class)
                .switchToMenu("elsphone_event", () -> { });
        MenuActivity host = app.awaitScreen(MenuActivity.class, WAIT);
        // ids() returns an empty list while the adapter is null or empty, so this wait covers both
        // "not bound yet" and "not loaded yet".
        app.await("the first page", () -> !ids(host).isEmpty(), WAIT);
        return host;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<EventLogDetail> listAdapter(Activity screen) {
        // The cast is unchecked: the list's adapter is assumed to hold EventLogDetail rows.
        EasyRecyclerView list = screen.findViewById(R.id.message_recyclerView);
        return (RecyclerArrayAdapter<EventLogDetail>) list.getRecyclerView().getAdapter();
    }

    private static List<String> ids(Activity screen) {
        return ids(listAdapter(screen));
    }

    private static List<String> ids(RecyclerArrayAdapter<EventLogDetail> adapter) {
        List<String> ids = new ArrayList<>();
        // The null check sits in the loop condition, so a list with no adapter yet gives an empty
        // id list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    private void clickRow(Activity screen, int position) {
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for a row
        // that has no laid-out holder; the pause after the scroll comes before that lookup.
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.message_recyclerView)).getRecyclerView();
        list.scrollToPosition(position);
        app.settle(200);
        app.tap(list.findViewHolderForAdapterPosition(position).itemView);
        app.settle(200);
    }

    /** The list shows the user's events newest first, pages on, and a row opens its detail. */
    @Test
    public void eventListPagesAndOpensTheDetail() {
        MenuActivity host = openEventList("admin");
        List<String> first = ids(host);
        // The first page holds 20 rows with the newest event, ev-1001, on top.
        assertEquals(20, first.size());
        assertEquals("ev-1001", first.get(0));
        assertEquals("高", listAdapter(host).getItem(0).getEventLevelValue());
        // an event on the message channel shows the "new events" hint over the open list
        JsonObject message = new JsonObject();
        message.addProperty("eventId", "ev-1002");
        // The publish is repeated inside the wait until it returns 1; only then does the test look
        // for the hint.
        app.await("the message channel", () -> server.part(CorePart.class).publish(message) == 1, WAIT);
        app.await("the new-events hint", () -> host.findViewById(R.id.message_new_refresh_hint_layout).getVisibility() == View.VISIBLE, WAIT);

        RecyclerView list = ((EasyRecyclerView) host.findViewById(R.id.message_recyclerView)).getRecyclerView();
        // Position 20 is one past the last loaded row (0 to 19), so scrolling there asks for more;
        // a total of 25 means the second page brought 5 rows.
        list.scrollToPosition(20);
        app.await("the second page", () -> ids(host).size() == 25, WAIT);

        // Rows are newest first, so row 3 is ev-1004, and the detail must receive that id as its
        // eventId extra.
        clickRow(host, 3);
        MessageDetailActivity detail = app.awaitScreen(MessageDetailActivity.class, WAIT);
        assertEquals("ev-1004", detail.getIntent().getStringExtra("eventId"));
    }

    /** The filter offers the user's rules and the levels; the list shows what it picks. */
    @Test
    public void filterNarrowsTheList() {
        MenuActivity host = openEventList("alarm");
        // Alarm's 16 events fit within one page of 20.
        assertEquals(16, ids(host).size());

        app.click(R.id.message_filter_button);
        MessageFilterActivity filter = app.awaitScreen(MessageFilterActivity.class, WAIT);
        ListView rules = filter.findViewById(R.id.message_rules_view);
        // The rules arrive after the screen opens, so the count is awaited; this user has two.
        app.await("the rules", () -> rules.getCount() == 2, WAIT);
        assertEquals("高", ((TextView) filter.findViewById(R.id.level_high_text)).getText().toString());
        // Clicking the high level's layout checks its box, which is asserted after the rule is
        // picked.
        app.click(R.id.level_high_layout);
        AppDriver.checkTitleBar(filter.findViewById(R.id.title_bar));
        // Picks the second rule (index 1) in the rules list.
        app.tapItem(rules, 1);
        assertTrue(((CheckBox) filter.findViewById(R.id.level_high_box)).isChecked());
        app.click(R.id.message_filter_finish_text);
        // The filter's result code and intent are handed back to the list screen by hand through
        // its shadow.
        shadowOf(host).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Only ev-1004 matches both the high level and the second rule.
        app.await("the filtered list", () -> ids(host).equals(Arrays.asList("ev-1004")), WAIT);
    }

    /** The ids a search page lists for an event level (0: all). */
    private static List<String> searchResults(MessageSearchActivity search, int level) {
        // The search screen holds one page fragment per level, told apart by the
        // "message_event_level" argument; level 0 is the page for all levels.
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("message_event_level") == level && page.getView() != null) {
                EasyRecyclerView list = page.getView().findViewById(R.id.recyclerView);
                return ids((RecyclerArrayAdapter<EventLogDetail>) list.getRecyclerView().getAdapter());
            }
        }
        // Null when no page for that level has a view yet.
        return null;
    }

    /** The search view the event menu puts above the list. */
    private static View searchView(MenuActivity host) {
        // The search view is the first child of the menu screen's extra container.
        return ((ViewGroup) host.findViewById(R.id.fp_baseline_menu_extra)).getChildAt(0);
    }

    private static List<String> storedKeywords() {
        // A new data source reads the stored keyword history, so the test checks what the search
        // screen saved rather than what it shows.
        return new RemoteMessageDataSource().getHistorySearchList();
    }

    /** Search finds handled events by their suggestion, per level, and keeps the keyword. */
    @Test
    public void searchFindsHandlingSuggestionsAndKeepsTheKeyword() {
        MenuActivity host = openEventList("admin");
        app.tap(searchView(host));
        MessageSearchActivity search = app.awaitScreen(MessageSearchActivity.class, WAIT);
        EditText keyword = ((HuiBaseSearchBar) search.findViewById(R.id.search_bar)).getEditText();
        keyword.setText("巡查");
        // Sending the search editor action submits the keyword the way the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.await("the results", () -> searchResults(search, 0).size() == 5, WAIT);
        // Five handled events match the keyword, ev-1100 to ev-1116 in steps of 4, and they appear
        // in the all-levels page.
        assertEquals(Arrays.asList("ev-1100", "ev-1104", "ev-1108", "ev-1112", "ev-1116"), searchResults(search, 0));
        // Of those five, only ev-1108 is on the level-3 page.
        app.await("the high-level results", () -> Arrays.asList("ev-1108").equals(searchResults(search, 3)), WAIT);
        // the screen stores and clears the keywords in the background
        app.await("the stored keyword", () -> storedKeywords().contains("巡查"), WAIT);
        // Finishing the search screen returns to the same menu screen that holds the search view.
        search.finish();
        app.awaitScreen(MenuActivity.class, WAIT);

        app.tap(searchView(host));
        MessageSearchActivity again = app.awaitScreen(MessageSearchActivity.class, WAIT);
        TagFlowLayout history = again.findViewById(R.id.message_search_history_flow);
        // On reopening, the history group is visible and the saved keyword is its first tag.
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_group).getVisibility());
        assertEquals("巡查", history.getAdapter().getItem(0));
        app.click(R.id.history_clear_button);
        // Clearing happens in the background, so the test waits on the stored list becoming empty.
        app.await("the cleared history", () -> storedKeywords().isEmpty(), WAIT);
        again.finish();
        app.awaitScreen(MenuActivity.class, WAIT);
        app.tap(searchView(host));
        MessageSearchActivity cleared = app.awaitScreen(MessageSearchActivity.class, WAIT);
        // With no stored keywords, the history group is hidden entirely (GONE).
        assertEquals(View.GONE, cleared.findViewById(R.id.search_history_group).getVisibility());
    }

    /** Search after the phone is turned: the recreated search screen still lists what it finds. */
    @Test
    public void searchWorksAfterTheScreenIsRecreated() {
        MenuActivity host = openEventList("admin");
        app.tap(searchView(host));
        app.awaitScreen(MessageSearchActivity.class, WAIT);
        // rotate() returns the recreated screen; the instance from before the rotation is no
        // longer the one on screen, so every later lookup uses the returned one.
        MessageSearchActivity search = (MessageSearchActivity) app.rotate();
        EditText keyword = ((HuiBaseSearchBar) search.findViewById(R.id.search_bar)).getEditText();
        keyword.setText("巡查");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.await("the results", () -> Arrays.asList("ev-1100", "ev-1104", "ev-1108", "ev-1112", "ev-1116")
                .equals(searchResults(search, 0)), WAIT);
    }

    private MessageDetailActivity openDetail(MenuActivity host, int row) {
        // After the detail screen appears there is a further 500 pause before callers read its
        // views.
        clickRow(host, row);
        MessageDetailActivity detail = app.awaitScreen(MessageDetailActivity.class, WAIT);
        app.settle(500);
        return detail;
    }

    private static String text(Activity screen, int id) {
        // The view behind the id is cast to TextView, and its text is returned as a String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** An event is handled with a suggestion and remarked; the list and the next request show it. */
    @Test
    public void detailHandlesAndRemarksAnEvent() {
        MenuActivity host = openEventList("admin");
        MessageDetailActivity detail = openDetail(host, 0);
        assertEquals("防火门打开", text(detail, R.id.event_rule_text));
        assertEquals("未处理", text(detail, R.id.handle_status_view));
        AppDriver.checkTitleBar(detail.findViewById(R.id.title_bar));
        // an empty suggestion asks first, a forbidden character is refused
        app.click(R.id.handled_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        app.type(R.id.handle_sugges_editText, "door:closed");
        app.click(R.id.handled_button);
        // The suggestion with ':' is refused, so the status text stays at its unhandled value.
        assertEquals("未处理", text(detail, R.id.handle_status_view));

        app.type(R.id.handle_sugges_editText, "Door closed by the guard");
        app.click(R.id.handled_button);
        app.await("the handled state", () -> "已处理".equals(text(detail, R.id.handle_status_view)), WAIT);
        // Handle status 1 on row 0 shows that the open list's item was updated as well, not only
        // the detail screen.
        assertEquals(1, listAdapter(host).getItem(0).getHandleStatus());
        detail.finish();
        MessageDetailActivity again = openDetail(host, 0);
        // The reopened detail reads the suggestion back from the server, proving that it was
        // stored.
        app.await("the stored suggestion", () -> "Door closed by the guard".equals(text(again, R.id.handle_sugges_text)), WAIT);
        again.finish();

        // an event whose rule needs no handling takes a remark
        MessageDetailActivity remarked = openDetail(host, 4);
        app.click(R.id.event_remark_text);
        app.type(R.id.remark_editText, "Gate sensor to be checked");
        ((EditText) remarked.findViewById(R.id.remark_editText)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending the remark editor action saves the remark, and the remark label then shows the
        // typed text.
        app.await("the remark", () -> "Gate sensor to be checked".equals(text(remarked, R.id.event_remark_text)), WAIT);
        remarked.finish();
        MessageDetailActivity reopened = openDetail(host, 4);
        app.await("the stored remark", () -> "Gate sensor to be checked".equals(text(reopened, R.id.event_remark_text)), WAIT);
    }

    /** Linked pictures open full size from the server; face events show the snap and its matches. */
    @Test
    public void picturesAndFacesLoadFromTheServer() {
        MenuActivity host = openEventList("admin");
        MessageDetailActivity detail = openDetail(host, 0);
        RecyclerView pictures = detail.findViewById(R.id.chainImagesRecycler);
        // The count label reflects two linked pictures; tapping index 1 opens the viewer on the
        // second, shown as 2/2.
        assertEquals("2张图片", text(detail, R.id.chain_image_count_text));
        app.tap(pictures.findViewHolderForAdapterPosition(1).itemView);
        MessageImagesActivity images = app.awaitScreen(MessageImagesActivity.class, WAIT);
        assertEquals("2/2", text(images, R.id.pagerIndexText));
        assertEquals("联动图片", text(images, R.id.title_text));
        // shownPicture stays null until one page has finished loading.
        app.await("the picture", () -> shownPicture(images) != null, WAIT);
        images.finish();
        detail.finish();

        MessageDetailActivity face = openDetail(host, 1);
        app.await("the snap", () -> ((ImageView) face.findViewById(R.id.face_snap_view)).getDrawable() != null, WAIT);
        assertEquals("87%", text(face, R.id.face_similarity_text));
        // Tapping the first page of the face pager opens the face detail screen.
        app.tap(((ViewGroup) face.findViewById(R.id.face_viewpager)).getChildAt(0));
        app.settle(200);
        FaceDetailActivity faces = app.awaitScreen(FaceDetailActivity.class, WAIT);
        app.settle(500);
        assertEquals("林文", text(faces, R.id.match_name_text));
        ViewGroup matches = faces.findViewById(R.id.face_match_list_view);
        // The face detail lists two matches; tapping the second switches the name and the other
        // fields to that match.
        assertEquals(2, matches.getChildCount());
        app.tap(matches.getChildAt(1));
        assertEquals("金晓", text(faces, R.id.match_name_text));
        assertEquals("女", text(faces, R.id.match_sex_text));
        app.await("the snap", () -> ((ImageView) faces.findViewById(R.id.snap_face_image)).getDrawable() != null, WAIT);
    }

    /**
     * Finds the first page whose progress bar is GONE; it asserts that the error view is also
     * GONE, so a failed load fails the test instead of counting as shown. Returns that page's
     * drawable, and null while every page is still loading.
     */
    private static Object shownPicture(MessageImagesActivity images) {
        for (Fragment page : images.getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            if (view != null && view.findViewById(R.id.progressBar).getVisibility() == View.GONE) {
                assertEquals(View.GONE, view.findViewById(R.id.errorView).getVisibility());
                return ((ImageView) view.findViewById(R.id.photoView)).getDrawable();
            }
        }
        return null;
    }

    /** An event's linked cameras play live and from the recording around the event. */
    @Test
    public void linkedCamerasPlayLiveAndRecorded() {
        // Called before any screen opens, ahead of the preview and playback screens that play
        // video.
        app.supplySurfaces();
        MenuActivity host = openEventList("admin");
        MessageDetailActivity detail = openDetail(host, 0);
        assertEquals("2个监控点", text(detail, R.id.chain_preview_count_text));
        app.tap(((RecyclerView) detail.findViewById(R.id.chain_preview_recycler)).findViewHolderForAdapterPosition(1).itemView);
        MessagePreviewActivity preview = app.awaitScreen(MessagePreviewActivity.class, WAIT);
        // Tapping holder 1 of the two cameras opens the pager at its second page, shown as (2/2)
        // with the camera's name.
        assertEquals("(2/2)  A栋楼梯间", text(preview, R.id.viewpager_index_name_text));
        // The capture button becomes enabled once live view runs; for playback the test waits on
        // the pause button instead.
        app.await("live view", () -> preview.findViewById(R.id.preview_capture_image).isEnabled(), WAIT);
        preview.finish();

        app.tap(((RecyclerView) detail.findViewById(R.id.chain_video_recycler)).findViewHolderForAdapterPosition(0).itemView);
        MessagePlayBackActivity playback = app.awaitScreen(MessagePlayBackActivity.class, WAIT);
        assertEquals("(1/1)  A栋大厅", text(playback, R.id.viewpager_index_name_text));
        app.await("playback", () -> playback.findViewById(R.id.message_detail_video_pause_button).isEnabled(), WAIT);
    }

    /**
     * The module starts with the app; an event on the platform's message channel raises the
     * portal's badge (the main screen's new-message dot), and an event pushed while the app is in
     * the background opens its detail over the event list.
     */
    @Test
    public void moduleStartsAndAPushedEventOpensItsDetail() {
        // The module's ApplicationDelegate must already be registered with the module manager, and
        // an RxJava error handler installed, before anyone signs in.
        assertTrue(HiModuleManager.getInstance().getApplicationDelegates().stream()
                .anyMatch(delegate -> delegate instanceof ApplicationDelegate));
        assertTrue(RxJavaPlugins.getErrorHandler() != null);
        MainActivity main = signIn("admin");
        JsonObject message = new JsonObject();
        message.addProperty("eventId", "ev-1002");
        // The happen time is twelve minutes before now, written as ISO 8601 with milliseconds and
        // offset; Locale.US keeps the digits ASCII.
        message.addProperty("happenTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
                .format(new Date(System.currentTimeMillis() - 12 * 60_000)));
        CorePart core = server.part(CorePart.class);
        app.await("the message channel", () -> core.publish(message) == 1, WAIT);
        app.await("the badge", () -> main.findViewById(R.id.fp_baseline_message_tips).getVisibility() == View.VISIBLE, WAIT);
        // While the app is in front, the channel event only raises the badge and opens no screen.
        assertTrue(app.current() instanceof MainActivity);

        // in the background, the same event as a notification of the phone's push service (whose
        // SDK does not run here); the alarm module takes every push for an alarm and sounds it
        app.home();
        // Every media file reports a 1000 ms duration and no preparation delay, so the alarm sound
        // the push triggers can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Map<String, Object> payload = new HashMap<>();
        // The push payload carries the same eventId and happenTime as the channel message, as
        // plain map entries.
        payload.put("eventId", message.get("eventId").getAsString());
        payload.put("happenTime", message.get("happenTime").getAsString());
        HiMessagePushManager.getInstance().receiveRemoteNotification(true, payload);
        MessageDetailActivity detail = app.awaitScreen(MessageDetailActivity.class, WAIT);
        app.await("the pushed event", () -> "人脸布控".equals(text(detail, R.id.event_rule_text)), WAIT);
        // This pushed event's source pager has exactly one page.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.event_source_viewpager)).getAdapter().getCount());
        detail.finish();
        // Finishing the detail reveals the event list beneath it, which must contain the pushed
        // event.
        MenuActivity host = app.awaitScreen(MenuActivity.class, WAIT);
        app.await("the event list", () -> ids(host).contains("ev-1002"), WAIT);
    }

    /** When the platform ends the session, the screens say so and keep what they showed. */
    @Test
    public void anEndedSessionIsReportedNotShown() {
        MenuActivity host = openEventList("admin");
        MessageDetailActivity remarked = openDetail(host, 4);
        // The server closes the session found by the client's CTGT, so the app still holds a
        // session the server has ended.
        server.sessions().close(server.sessions().byCtgt(HiCoreServerClient.getInstance().getAccountInfo().getCTGT()));
        app.click(R.id.event_remark_text);
        app.type(R.id.remark_editText, "Gate sensor to be checked");
        ((EditText) remarked.findViewById(R.id.remark_editText)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The failed remark save is reported by a toast, and the label keeps its placeholder text.
        app.await("the failure", () -> "备注保存失败".equals(AppDriver.toast()), WAIT);
        assertEquals("添加备注", text(remarked, R.id.event_remark_text));
        remarked.finish();

        ((MessageCenterFragment) host.getSupportFragmentManager().findFragmentById(R.id.fp_baseline_menu_container)).onRefresh();
        app.await("the failure", () -> "数据加载失败".equals(AppDriver.toast()), WAIT);
        // After the failed refresh, the list still shows its 20 rows.
        assertEquals(20, ids(host).size());

        // The detail screen is opened directly with the eventId extra, just as a row tap would
        // open it.
        host.startActivity(new Intent(host, MessageDetailActivity.class).putExtra("eventId", "ev-1002"));
        MessageDetailActivity detail = app.awaitScreen(MessageDetailActivity.class, WAIT);
        // The detail shows its empty view and hides the header, because the event cannot be
        // loaded.
        app.await("the error view", () -> detail.findViewById(R.id.message_detail_empty).getVisibility() == View.VISIBLE, WAIT);
        assertEquals(View.GONE, detail.findViewById(R.id.detail_head_half_layout).getVisibility());
    }

    /**
     * A Retrofit service whose call returns LiveData, used to test how the network client answers
     * a request that fails.
     */
    interface Ping {
        @GET("ping")
        LiveData<HikApiResponse<Object>> ping();
    }

    @Test
    public void aLiveDataCallThatGetsNoAnswerPostsTheFailure() {
        List<HikApiResponse<Object>> seen = new ArrayList<>();
        // Nothing is expected to answer on loopback port 1; observeForever needs no lifecycle
        // owner, so the observer gets the value without a screen.
        NetworkClient.getInstance().getApiService(Ping.class, "http://127.0.0.1:1/").ping().observeForever(seen::add);
        app.await("the failure", () -> !seen.isEmpty(), WAIT);
        // The first value posted is a response marked as failed, not an exception.
        assertTrue(seen.get(0).isResponseFailed());
    }
}
