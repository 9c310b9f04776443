/*
 * Runs the alarm and danger screens end to end from sign-in, using FpbRun's helpers. app taps
 * views and waits, fpb raises alarms and gives the server's alarm and fault records, and alarms(),
 * faults(), text() and num() read what a screen shows. Each test signs in, navigates by taps,
 * waits with app.await (bounded by WAIT) until a screen has its data, then compares the screen
 * with the server's records. alarms() and faults() give each row as id and state, such as al001:0,
 * which becomes al001:1 once handled.
 */
package hik.business.fp.fpbphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import hik.business.fp.fpbphone.main.ui.activity.AlarmActivity;
import hik.business.fp.fpbphone.main.ui.activity.AlarmDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.AlarmListActivity;
import hik.business.fp.fpbphone.main.ui.activity.AllPersonActivity;
import hik.business.fp.fpbphone.main.ui.activity.FaultDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.FaultListActivity;
import hik.business.fp.fpbphone.main.ui.activity.HierarchicalContactActivity;
import hik.bussiness.isms.elsphone.playback.MessagePlayBackActivity;
import hik.bussiness.isms.elsphone.preview.MessagePreviewActivity;
import hik.fp.baseline.port.module.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alarm module's jobs, run from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest extends FpbRun {

    /** The main screen's alarm card: alarm and danger counts, the latest alarms, each opening its list or detail. */
    @Test
    public void theAlarmCardShowsCountsAndTheLatestAlarms() {
        MainActivity main = signIn("alarm", "Alarm#2024");
        int alarms = hik.fp.baseline.port.R.id.fp_baseline_hometag_alarm_container;
        int dangers = hik.fp.baseline.port.R.id.fp_baseline_hometag_safety_container;
        // Both cards' unhandled counts are waited for before any number is read, since the counts
        // fill in only after their data arrives.
        app.await("the counts", () -> num(main, alarms, R.id.fp_fpbphone_home_info_alarm_unhandle).length() > 0
                && num(main, dangers, R.id.fp_fppphone_home_info_unhandle).length() > 0, WAIT);
        // The card shows a total of 7 against 11 unhandled. Tapping this total below opens today's
        // alarms, a list of exactly 7.
        assertEquals("7", num(main, alarms, R.id.fp_fpbphone_home_info_alarm_total));
        assertEquals("11", num(main, alarms, R.id.fp_fpbphone_home_info_alarm_unhandle));
        assertEquals("4", num(main, dangers, R.id.fp_fpbphone_home_info_total));
        assertEquals("12", num(main, dangers, R.id.fp_fppphone_home_info_unhandle));
        LinearLayout news = main.findViewById(R.id.fp_fpbphone_news_list);
        // Three child rows mean the latest alarms have loaded. The first is the newest, which the
        // detail opened at the end of the test confirms.
        app.await("the latest alarms", () -> news.getChildCount() == 3, WAIT);
        assertEquals("1号烟感", ((TextView) news.getChildAt(0).findViewById(R.id.fp_fpbphone_news_item_txt_title)).getText().toString());

        app.tap(main.findViewById(alarms).findViewById(R.id.fp_fpbphone_home_info_alarm_total));
        AlarmListActivity today = app.awaitScreen(AlarmListActivity.class, WAIT);
        app.await("today's alarms", () -> alarms(today).size() == 7, WAIT);
        close(today);
        // The 12 unhandled dangers open a list that shows 10 rows, the first page.
        app.tap(main.findViewById(dangers).findViewById(R.id.fp_fppphone_home_info_unhandle));
        FaultListActivity open = app.awaitScreen(FaultListActivity.class, WAIT);
        app.await("the open dangers", () -> faults(open).size() == 10, WAIT);
        close(open);
        app.click(R.id.fp_fpbphone_news_tv_alarm_all);
        AlarmListActivity every = app.awaitScreen(AlarmListActivity.class, WAIT);
        // The all-alarms link opens the full list, which also stops at a page of 10.
        app.await("all alarms, a page", () -> alarms(every).size() == 10, WAIT);
        close(every);
        app.tap(news.getChildAt(0));
        AlarmDetailActivity detail = app.awaitScreen(AlarmDetailActivity.class, WAIT);
        app.await("the newest alarm", () -> text(detail, R.id.fp_fpbphone_alarmdetail_name).equals("1号烟感"), WAIT);
    }

    /** An alarm pushed while the app runs: the toast with sound and speech, its link to the detail. */
    @Test
    public void aPushedAlarmIsAnnouncedAndOpensItsDetail() throws Exception {
        signIn("alarm", "Alarm#2024");
        // The test waits for the message channel so that the alarm raised next reaches the running
        // app as a push.
        app.await("the message channel", this::pushConnected, WAIT);
        // raiseAlarm returns the new alarm. Its id is later matched against the extra the detail
        // screen is opened with.
        String id = fpb.raiseAlarm("dev004", 1010003, 10029, 3).id;
        // The latest toast is checked for the custom content view, which tells the alarm toast
        // apart from any plain toast shown before it.
        app.await("the alarm toast", () -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.tv_fp_fpbphone_custom_alarm_toast_content) != null, WAIT);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("二号园区燃气探测器发生可燃气体SOS",
                ((TextView) toast.findViewById(R.id.tv_fp_fpbphone_custom_alarm_toast_content)).getText().toString());
        // Speech comes after the toast, so the clock is moved on a second before the last spoken
        // text is read from the TextToSpeech the delegate holds.
        app.advance(1000);
        TextToSpeech speech = (TextToSpeech) field(delegate(), "mTextToSpeech");
        assertEquals("二号园区燃气探测器发生可燃气体SOS", shadowOf(speech).getLastSpokenText());
        // a toast's view is in no window of Robolectric's, so AppDriver.tap cannot check it
        toast.findViewById(R.id.tv_fp_fpbphone_custom_alarm_toast_detail).performClick();
        AlarmDetailActivity detail = app.awaitScreen(AlarmDetailActivity.class, WAIT);
        assertEquals(id, detail.getIntent().getStringExtra("alarm_id"));
        app.await("the pushed alarm", () -> text(detail, R.id.fp_fpbphone_alarmdetail_name).equals("燃气探测器"), WAIT);
    }



    /** Alarm counts per system, and the alarm list with its sort and filters, paged. */
    @Test
    public void countsPerSystemAndTheFilteredPagedList() {
        signIn("alarm", "Alarm#2024");
        // Here tap() is given a view id and the screen class expected to open, and returns that
        // screen.
        AlarmActivity tiles = tap(hik.fp.baseline.port.R.id.fp_baseline_port_menu_alarm, AlarmActivity.class);
        app.await("the counts", () -> tile(tiles, R.id.fp_fpbphone_griditem_all).length() > 0, WAIT);
        // The tiles count pending alarms. Fire shows 2 although its list below holds 4, because
        // two of those rows are already handled, in state 1.
        assertEquals("11", tile(tiles, R.id.fp_fpbphone_griditem_all));
        assertEquals("2", tile(tiles, R.id.fp_fpbphone_griditem_fire));
        assertEquals("1", tile(tiles, R.id.fp_fpbphone_griditem_water));

        AlarmListActivity fire = tap(R.id.fp_fpbphone_griditem_fire, AlarmListActivity.class);
        app.await("the fire alarms", () -> alarms(fire).size() == 4, WAIT);
        assertEquals(List.of("al001:0", "al002:0", "al009:1", "al013:1"), alarms(fire));
        close(fire);

        AlarmListActivity all = tap(R.id.fp_fpbphone_griditem_all, AlarmListActivity.class);
        app.await("page one", () -> alarms(all).size() == 10, WAIT);
        // onLoadMoreRequested is called directly, as scrolling would call it. Page two adds 3 to
        // the 10, for 13 alarms in all.
        all.onLoadMoreRequested();
        app.await("page two", () -> alarms(all).size() == 13, WAIT);

        app.click(R.id.fp_fpbphone_alarmlist_sort);
        app.tap(popup().findViewById(R.id.fp_fpbphone_sort_radiobutton_far));
        // Changing the sort reloads from page one, so the list drops back to 10 rows, led by
        // al013, the oldest.
        app.await("oldest first", () -> alarms(all).size() == 10 && alarms(all).get(0).equals("al013:1"), WAIT);

        app.click(R.id.fp_fpbphone_alarmlist_fliter);
        View filter = popup();
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_radiobutton_status_unhandle));
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_radiobutton_level_high));
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_btn_confirm));
        // Pending status and high level together leave three rows, all in state 0.
        app.await("pending high alarms", () -> alarms(all).equals(List.of("al010:0", "al004:0", "al001:0")), WAIT);
    }

    /** The pending alarms, paged: one handled elsewhere meanwhile leaves the next page empty, and the rows shown stay. */
    @Test
    public void anEmptyNextPageKeepsThePendingAlarmsShown() throws Exception {
        // an alarm came in before the user signed in: eleven pending, two pages
        fpb.raiseAlarm("dev004", 1010003, 10029, 3);
        // Eleven pending alarms fill one page of 10 and leave one for a second page, so the
        // adapter keeps load-more enabled.
        MainActivity main = signIn("alarm", "Alarm#2024");
        int alarms = hik.fp.baseline.port.R.id.fp_baseline_hometag_alarm_container;
        app.await("the counts", () -> num(main, alarms, R.id.fp_fpbphone_home_info_alarm_unhandle).length() > 0, WAIT);
        app.tap(main.findViewById(alarms).findViewById(R.id.fp_fpbphone_home_info_alarm_unhandle));
        AlarmListActivity pending = app.awaitScreen(AlarmListActivity.class, WAIT);
        app.await("page one", () -> alarms(pending).size() == 10, WAIT);
        List<String> shown = alarms(pending);
        Object adapter = field(pending, "mAdapter");
        assertEquals(true, field(adapter, "mLoadMoreEnable"));

        // Handling the first shown alarm on the server leaves 10 pending, so page two, which
        // starts after the tenth, comes back empty.
        fpb.alarm(shown.get(0).split(":")[0]).handleState = 1;
        pending.onLoadMoreRequested();
        // The empty page has to turn load-more off without clearing the rows already shown or
        // showing the error layout.
        app.await("the end of the list", () -> !(Boolean) field(adapter, "mLoadMoreEnable"), WAIT);
        assertEquals(shown, alarms(pending));
        assertEquals(View.GONE, pending.findViewById(R.id.ll_fp_fpbphone_activity_error).getVisibility());
    }

    /** An alarm's detail, handled as a true alarm with a description and a photo, and its device silenced. */
    @Test
    public void anAlarmIsHandledWithAPhotoAndSilenced() throws Exception {
        signIn("alarm", "Alarm#2024");
        AlarmActivity tiles = tap(hik.fp.baseline.port.R.id.fp_baseline_port_menu_alarm, AlarmActivity.class);
        AlarmListActivity list = tap(R.id.fp_fpbphone_griditem_all, AlarmListActivity.class);
        app.await("the alarms", () -> alarms(list).size() == 10, WAIT);
        // row() picks the child view with the given id in the row at that position, here the first
        // alarm, al001.
        app.tap(row(list.findViewById(R.id.fp_fpbphone_alarmlist_recycler), 0, R.id.fp_fpbphone_alarmlist_item_layout));
        AlarmDetailActivity detail = app.awaitScreen(AlarmDetailActivity.class, WAIT);
        app.await("the detail", () -> text(detail, R.id.fp_fpbphone_alarmdetail_name).equals("1号烟感"), WAIT);
        assertEquals("一号园区A栋", text(detail, R.id.fp_fpbphone_alarmdetail_group));

        // Silencing is requested while the alarm is fresh, and the server records the device id it
        // was sent for.
        press(R.id.fp_fpbphone_alarmdetail_clear_noise);
        app.await("the silencing", () -> fpb.silenced.containsKey("dev001"), WAIT);

        // takePhoto supplies a captured image to the image list. After confirming, it appears on
        // the server as one stored file.
        takePhoto(detail, detail.findViewById(R.id.rv_fp_fppphone_alarmdetail_iamge_list));
        app.type(R.id.fp_fpbphone_alarmdetail_descript_edit, "现场确认起火，已扑灭");
        app.click(R.id.fp_fpbphone_alarmdetail_confirm_right);
        // Confirming goes through a dialog, and the detail finishes only after the server has
        // stored the handling.
        confirmDialog();
        app.await("the handling", () -> detail.isFinishing(), WAIT);
        assertEquals(1, fpb.alarm("al001").handleState);
        // The true-alarm choice is stored as handleResult 2, with the typed text kept as the
        // opinion.
        assertEquals(2, fpb.alarm("al001").handleResult);
        assertEquals("现场确认起火，已扑灭", fpb.alarm("al001").handleOpinion);
        assertEquals(1, fpb.fileCount());
        // The detail's result is handed back to the list, which then shows the first row in state
        // 1 without the test reloading it.
        returnResult(detail, list);
        assertEquals("al001:1", alarms(list).get(0));

        // back on the tiles, the fire count dropped by one
        close(list);
        close(tiles);
        // Opening the tiles afresh loads new counts: all drops from 11 to 10 and fire from 2 to 1.
        AlarmActivity again = tap(hik.fp.baseline.port.R.id.fp_baseline_port_menu_alarm, AlarmActivity.class);
        app.await("the new counts", () -> "10".equals(tile(again, R.id.fp_fpbphone_griditem_all)), WAIT);
        assertEquals("1", tile(again, R.id.fp_fpbphone_griditem_fire));
    }

    /** The linked cameras play live and from today's recording, and calling people. */
    @Test
    public void linkedCamerasAndContacts() {
        // app.supplySurfaces() is called before signing in, ahead of the preview and playback
        // screens this test opens.
        app.supplySurfaces();
        // the video part lets this user play back as well as watch live
        MainActivity main = signIn("admin", "Admin#2024");
        LinearLayout news = main.findViewById(R.id.fp_fpbphone_news_list);
        app.await("the latest alarms", () -> news.getChildCount() == 3, WAIT);
        app.tap(news.getChildAt(0));
        AlarmDetailActivity detail = app.awaitScreen(AlarmDetailActivity.class, WAIT);
        LinearLayout steps = detail.findViewById(R.id.ll_fp_fpbphone_alarmdetail_setp_view);
        // The detail is ready when it names the alarm and shows three contact levels.
        app.await("the alarm's detail", () -> text(detail, R.id.fp_fpbphone_alarmdetail_name).equals("1号烟感") && steps.getChildCount() == 3, WAIT);
        // The preview and playback buttons use the camera lists the detail fetches, so both fields
        // must be set before either button is clicked.
        app.await("its cameras", () -> field(detail, "previewLists") != null && field(detail, "playbackLists") != null, WAIT);

        app.click(R.id.fp_fpbphone_alarmdetail_preview);
        MessagePreviewActivity preview = app.awaitScreen(MessagePreviewActivity.class, WAIT);
        assertEquals("(1/1)  A栋大厅", text(preview, hik.bussiness.isms.elsphone.R.id.viewpager_index_name_text));
        // An enabled capture button shows that live view has started. On the playback screen, the
        // enabled pause button shows the same for the recording.
        app.await("live view", () -> preview.findViewById(hik.bussiness.isms.elsphone.R.id.preview_capture_image).isEnabled(), WAIT);
        close(preview);
        app.click(R.id.fp_fpbphone_alarmdetail_playback);
        MessagePlayBackActivity playback = app.awaitScreen(MessagePlayBackActivity.class, WAIT);
        assertEquals("(1/1)  A栋大厅", text(playback, hik.bussiness.isms.elsphone.R.id.viewpager_index_name_text));
        app.await("today's recording", () -> playback.findViewById(hik.bussiness.isms.elsphone.R.id.message_detail_video_pause_button).isEnabled(), WAIT);
        close(playback);

        app.click(R.id.fp_fpbphone_alarmdetail_tel_firemanager);
        // dialed() returns the tel: URI of the last call intent.
        assertEquals("tel:13800000002", dialed());

        // Tapping the first contact level opens its contacts, and the phone number in the second
        // row is dialled.
        app.tap(steps.getChildAt(0).findViewById(R.id.ll_root));
        HierarchicalContactActivity level = app.awaitScreen(HierarchicalContactActivity.class, WAIT);
        app.tap(row(level.findViewById(R.id.fp_fpbphone_recyclerview), 1, R.id.fp_fpbphone_tv_tel));
        assertEquals("tel:13900000002", dialed());
        close(level);

        app.click(R.id.fp_fpbphone_alarmdetail_person_all);
        AllPersonActivity all = app.awaitScreen(AllPersonActivity.class, WAIT);
        RecyclerView people = all.findViewById(R.id.fp_fpbphone_recyclerview);
        app.await("the region's people", () -> people.getAdapter().getItemCount() > 0, WAIT);
        // View.NO_ID asks row() for the row view itself.
        View first = row(people, 0, View.NO_ID);
        assertEquals("周值班", ((TextView) first.findViewById(R.id.fp_fpbphone_tv_name)).getText().toString());
        app.tap(first.findViewById(R.id.fp_fpbphone_tv_tel));
        assertEquals("tel:13800000021", dialed());
    }

    /** The danger list and its filters, a danger handled, one turned into a work order. */
    @Test
    public void dangersAreListedHandledAndTurnedIntoWorkOrders() throws Exception {
        signIn("alarm", "Alarm#2024");
        FaultListActivity list = tap(hik.fp.baseline.port.R.id.fp_baseline_port_menu_fault, FaultListActivity.class);
        app.await("page one", () -> faults(list).size() == 10, WAIT);
        list.onLoadMoreRequested();
        // Page two adds just one, for 11 dangers in all.
        app.await("page two", () -> faults(list).size() == 11, WAIT);

        app.click(R.id.fp_fpbphone_faultlist_fliter);
        View filter = popup();
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_radiobutton_status_repairing));
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_btn_confirm));
        // Only ft003 is in repair, in state 5, the same state a work order gives ft002 below.
        app.await("those in repair", () -> faults(list).equals(List.of("ft003:5")), WAIT);
        // filter still holds the view found the first time, so the popup is expected to show the
        // same view on each opening. The repairing choice is tapped again before unrepair is
        // chosen.
        app.click(R.id.fp_fpbphone_faultlist_fliter);
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_radiobutton_status_repairing));
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_radiobutton_status_unrepair));
        app.tap(filter.findViewById(R.id.fp_fpbphone_fliter_btn_confirm));
        // Nine open dangers remain, led by ft001 in state 2.
        app.await("the open ones", () -> faults(list).size() == 9 && faults(list).get(0).equals("ft001:2"), WAIT);

        // an alarm danger judged a false report, with a photo
        app.tap(row(list.findViewById(R.id.fp_fpbphone_faultlist_recycler), 0, R.id.ll_fp_fpbphone_faultlist_item_layout));
        FaultDetailActivity detail = app.awaitScreen(FaultDetailActivity.class, WAIT);
        app.await("its type", () -> text(detail, R.id.tv_fp_alarmphone_faultdetail_value_arg2).equals("电源故障"), WAIT);
        // The false-report choice needs no maintainer, and the danger goes straight to state 1
        // with the typed remark.
        press(R.id.fp_alarmphone_faultdetail_rb_deal_wrong);
        app.type(R.id.fp_alarmphone_faultdetail_deal_descript_edit, "电源已恢复");
        takePhoto(detail, detail.findViewById(R.id.rv_fp_fppphone_faultdetail_iamge_list));
        app.click(R.id.fp_fpbphone_faultdetail_tv_confirm);
        confirmDialog();
        app.await("the handling", () -> detail.isFinishing(), WAIT);
        assertEquals(1, fpb.fault("ft001").state);
        assertEquals("电源已恢复", fpb.fault("ft001").dealRemark);
        returnResult(detail, list);
        // The returned result shows ft001's row in state 1.
        assertEquals("ft001:1", faults(list).get(0));

        // a confirmed danger goes to a maintainer as a work order
        app.tap(row(list.findViewById(R.id.fp_fpbphone_faultlist_recycler), 1, R.id.ll_fp_fpbphone_faultlist_item_layout));
        FaultDetailActivity second = app.awaitScreen(FaultDetailActivity.class, WAIT);
        app.await("its detail", () -> text(second, R.id.fp_alarmphone_faultdetail_name).equals("烟感离线"), WAIT);
        // Choosing true and then work order makes confirm open a popup of four maintainers instead
        // of finishing.
        press(R.id.fp_alarmphone_faultdetail_rb_deal_right);
        press(R.id.fp_alarmphone_faultdetail_rb_deal_workon);
        app.click(R.id.fp_fpbphone_faultdetail_tv_confirm);
        View people = popup();
        RecyclerView names = people.findViewById(R.id.fp_fpbphone_pop_recycler);
        app.await("the maintainers", () -> names.getAdapter().getItemCount() == 4, WAIT);
        View chosen = row(names, 1, R.id.fp_fpbphone_pop_leftcheckbox);
        app.tap(chosen);
        app.tap(people.findViewById(R.id.fp_fpbphone_pop_confirm));
        app.await("the work order", () -> second.isFinishing(), WAIT);
        assertEquals(5, fpb.fault("ft002").state);
        // The chosen maintainer's userId is stored in the work order, and the reopened detail
        // shows that same value as the worker.
        String maintainer = String.valueOf(fpb.fault("ft002").workOrder.get("userId"));
        returnResult(second, list);
        assertEquals("ft002:5", faults(list).get(1));

        app.tap(row(list.findViewById(R.id.fp_fpbphone_faultlist_recycler), 1, R.id.ll_fp_fpbphone_faultlist_item_layout));
        FaultDetailActivity third = app.awaitScreen(FaultDetailActivity.class, WAIT);
        app.await("its work order", () -> third.findViewById(R.id.fp_alarmphone_faultdetail_ll_order_info).getVisibility() == View.VISIBLE, WAIT);
        assertEquals(maintainer, text(third, R.id.fp_alarmphone_faultdetail_order_worker));
        close(third);

        // the patrol dangers on their tab
        app.tapTab(list.findViewById(R.id.fp_fpbphone_falutlist_tablayout), 1);
        app.await("the patrol dangers", () -> faults(list).equals(List.of("ft101:2")), WAIT);
    }

    /** A confirmed danger turned into a work order after the user went back and forth between true and false. */
    @Test
    public void aDangerBecomesAWorkOrderAfterTheChoiceIsChangedBack() {
        signIn("alarm", "Alarm#2024");
        FaultListActivity list = tap(hik.fp.baseline.port.R.id.fp_baseline_port_menu_fault, FaultListActivity.class);
        app.await("page one", () -> faults(list).size() == 10, WAIT);
        // ft002 is located by its id and state rather than by a fixed row position.
        app.tap(row(list.findViewById(R.id.fp_fpbphone_faultlist_recycler), faults(list).indexOf("ft002:2"), R.id.ll_fp_fpbphone_faultlist_item_layout));
        FaultDetailActivity detail = app.awaitScreen(FaultDetailActivity.class, WAIT);
        app.await("its detail", () -> text(detail, R.id.fp_alarmphone_faultdetail_name).equals("烟感离线"), WAIT);
        press(R.id.fp_alarmphone_faultdetail_rb_deal_right);
        press(R.id.fp_alarmphone_faultdetail_rb_deal_workon);
        // After false and then true again, confirm still opens the maintainer list and the danger
        // ends in state 5, so the work-order choice made before must still hold.
        press(R.id.fp_alarmphone_faultdetail_rb_deal_wrong);
        press(R.id.fp_alarmphone_faultdetail_rb_deal_right);
        app.click(R.id.fp_fpbphone_faultdetail_tv_confirm);
        View people = popup();
        RecyclerView names = people.findViewById(R.id.fp_fpbphone_pop_recycler);
        app.await("the maintainers", () -> names.getAdapter().getItemCount() == 4, WAIT);
        app.tap(row(names, 1, R.id.fp_fpbphone_pop_leftcheckbox));
        app.tap(people.findViewById(R.id.fp_fpbphone_pop_confirm));
        app.await("the work order", () -> detail.isFinishing(), WAIT);
        assertEquals(5, fpb.fault("ft002").state);
    }
}
