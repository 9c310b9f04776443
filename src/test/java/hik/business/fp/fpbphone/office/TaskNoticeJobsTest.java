/*
 * Drives the fire-task and notice screens under Robolectric, and checks both what the screens show
 * and what the TaskNoticePart records once the app commits. Each test works through the OfficeApp
 * rule s: it opens a tile, waits on a condition, taps list rows and hands a picker's result back
 * to the screen that asked for it. part() exposes the task and notice records, and a test either
 * reads them after a commit or changes them before any screen opens. The unit-picker, calendar-day
 * and row-lookup helpers are shared steps. openReportingUnit expects the units screen that
 * openTaskUnits leaves open. Row counts such as five tasks or two notices depend on the data the
 * part starts with.
 */
package hik.business.fp.fpbphone.office;

import static hik.business.fp.fpbphone.office.OfficeApp.rows;
import static hik.business.fp.fpbphone.office.OfficeApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.business.fp.fpbphone.main.ui.activity.CalendarActivity;
import hik.business.fp.fpbphone.main.ui.activity.EntListActivity;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskAddActivity;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskEntListActivity;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskImplementActivity;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskListActivity;
import hik.business.fp.fpbphone.main.ui.activity.NoticeAddActivity;
import hik.business.fp.fpbphone.main.ui.activity.NoticeDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.NoticeListActivity;
import hik.fp.start.AppDriver;
import hik.hui.calendar.HuiVerticalCalendarView;
import hik.hui.calendar.data.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.fpb.TaskNoticePart;

/** Fire tasks sent, edited, followed and implemented; notices read and published; both gated by the server. */
@RunWith(RobolectricTestRunner.class)
public class TaskNoticeJobsTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own OfficeApp, and
     * every helper reaches the app and its data through s.
     */
    @Rule
    public final OfficeApp s = new OfficeApp();

    /**
     * Returns the TaskNoticePart held by the rule. Tests read its records after a commit, and the
     * permission test changes them before opening a screen.
     */
    private TaskNoticePart part() {
        return s.part(TaskNoticePart.class);
    }

    /** The row of the brigade's task (permission 1) or of the user's unit's part (0). */
    private static int task(RecyclerView list, String brigadeTaskId, int permission) {
        // Scans the rows by index and returns the first one whose brigade task id and permission
        // both match. The id alone is not enough: ft001 appears both with permission 1, the
        // brigade's row, and with permission 0, the unit's part. rows(list) is read again on each
        // pass.
        for (int i = 0; i < rows(list).size(); i++) {
            FireTaskListResponse.RowsBean r = (FireTaskListResponse.RowsBean) rows(list).get(i);
            if (r.getBrigadeTaskId().equals(brigadeTaskId) && r.getPermission() == permission) {
                return i;
            }
        }
        // Throws instead of returning -1, so a missing task fails here rather than leading to a
        // tap on a wrong position.
        throw new AssertionError("no task " + brigadeTaskId);
    }

    /** On the unit picker: ticks the units at these rows and saves. */
    private void pickUnits(android.app.Activity requester, int... positions) {
        // The picker must already be the current screen, so the caller clicks the unit field
        // first.
        EntListActivity units = s.screen(EntListActivity.class);
        RecyclerView list = units.findViewById(R.id.fp_fpbphone_recyclerview);
        // Waits until both units are listed, because the positions below index into this list and
        // so must be 0 or 1.
        s.await("the units", () -> rows(list).size() == 2);
        for (int p : positions) {
            s.app.tap(s.row(list, p, R.id.fp_fpbphone_checkbox));
        }
        // Saves from the header's right button and returns the result to the requesting screen.
        // After two ticks the add screen shows "2" in its unit field.
        s.clickForResult(R.id.fp_basekit_tv_header_layout_right, requester);
    }

    /** The calendar's cell of the day, as shown (the calendar shows days, not a grid of months). */
    private static View day(View calendar, CalendarDay day) {
        // A null means the calendar shows no cell for that day. The check turns that into a plain
        // failure instead of a NullPointerException at the tap.
        View cell = AppDriver.dayCell(calendar, day);
        if (cell == null) {
            throw new AssertionError("the calendar shows no cell for " + day);
        }
        return cell;
    }

    @Test
    public void aTaskIsSentToUnitsForDatesAndANotStartedOneIsEdited() {
        s.openTile(R.id.fp_baseline_port_menu_firetask);
        FireTaskListActivity screen = s.screen(FireTaskListActivity.class);
        RecyclerView list = screen.findViewById(R.id.fp_fpbphone_rv_firetasklist);
        // the brigade's three tasks and the two parts of the user's unit
        s.await("the tasks", () -> rows(list).size() == 5);
        // Waits for the add button to show before clicking it; the permission test shows the same
        // button staying GONE for a unit's user.
        s.await("the add button", () -> screen.findViewById(R.id.fp_fpbphone_btn_add).getVisibility() == View.VISIBLE);

        s.app.click(R.id.fp_fpbphone_btn_add);
        FireTaskAddActivity add = s.screen(FireTaskAddActivity.class);
        // A commit with no name yet must be refused, with the name hint shown as the toast.
        s.app.click(R.id.fp_fpbphone_btn_commit);
        assertEquals(add.getString(R.string.fp_fpbphone_firetask_task_name_hint), AppDriver.toast());
        s.app.type(R.id.fp_fpbphone_et_name, "消防通道清理");
        s.app.click(R.id.fp_fpbphone_et_unit);
        pickUnits(add, 0, 1);
        assertEquals("2", text(add, R.id.fp_fpbphone_et_unit));
        s.app.click(R.id.fp_fpbphone_iv_time);
        CalendarActivity calendar = s.screen(CalendarActivity.class);
        HuiVerticalCalendarView dates = calendar.findViewById(R.id.fp_fpbphone_alendarView);
        Calendar inAWeek = Calendar.getInstance();
        // Seven days on from now. The add rolls over month ends, so the 28th of a 31-day month
        // becomes the 4th of the next month.
        inAWeek.add(Calendar.DAY_OF_MONTH, 7);
        // the range: today, then the day a week later
        s.app.tap(day(dates, CalendarDay.today()));
        s.app.tap(day(dates, CalendarDay.from(inAWeek)));
        // Confirms the chosen range and hands it back to the add screen.
        s.clickForResult(R.id.hui_calendar_confirm_btn, add);
        // opened again, the calendar shows the range chosen
        s.app.click(R.id.fp_fpbphone_iv_time);
        View again = s.screen(CalendarActivity.class).findViewById(R.id.fp_fpbphone_alendarView);
        assertTrue(day(again, CalendarDay.today()).isSelected() && day(again, CalendarDay.from(inAWeek)).isSelected());
        s.clickForResult(R.id.hui_calendar_confirm_btn, add);
        s.app.type(R.id.fp_fpbphone_et_content, "清理各楼层消防通道杂物");
        // The second commit on this button, now with name, units, dates and content all filled in.
        s.clickAgain(R.id.fp_fpbphone_btn_commit);
        s.await("the new task", () -> part().task("消防通道清理") != null);
        TaskNoticePart.Task sent = part().task("消防通道清理");
        // The record stores both ends as yyyy/MM/dd, so the expected values are formatted with the
        // same pattern in the default locale and time zone.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(today, sent.start);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(inAWeek.getTime()), sent.end);
        assertEquals(2, sent.units.size());

        s.screen(FireTaskListActivity.class);
        // The commit adds two rows to the five listed before it: 5 + 2 = 7.
        s.await("the list with it", () -> rows(list).size() == 7);
        // the drill has not started: its sender may still change it
        s.app.tap(s.row(list, task(list, "ft002", 1), R.id.fp_fpbphone_tv_firetask_handle));
        // The handle of ft002's brigade row opens the same add screen, filled with the task's
        // current name.
        FireTaskAddActivity edit = s.screen(FireTaskAddActivity.class);
        s.await("the task to edit", () -> text(edit, R.id.fp_fpbphone_et_name).equals("消防演练"));
        s.app.type(R.id.fp_fpbphone_et_name, "消防疏散演练");
        s.app.click(R.id.fp_fpbphone_et_unit);
        pickUnits(edit, 1);
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // Polls until the record for ft002 carries the new name.
        s.await("the edit", () -> part().task("ft002").name.equals("消防疏散演练"));
        assertEquals(2, part().task("ft002").units.size());
    }

    @Test
    public void aTasksUnitsAreFollowedAndTheUsersUnitReportsItsImplementation() throws Exception {
        FireTaskDetailActivity detail = openTaskUnits();
        FireTaskEntListActivity units = s.screen(FireTaskEntListActivity.class);
        // Closes the report, the units screen and the detail in turn, so the task list is current
        // again.
        openReportingUnit(units).finish();
        units.finish();
        detail.finish();

        // the user's own unit has not reported yet
        RecyclerView list = s.screen(FireTaskListActivity.class).findViewById(R.id.fp_fpbphone_rv_firetasklist);
        s.await("the tasks again", () -> rows(list).size() == 5);
        // Permission 0 picks the user's unit's part of ft001, and its handle opens the
        // implementation screen.
        s.app.tap(s.row(list, task(list, "ft001", 0), R.id.fp_fpbphone_tv_firetask_handle));
        FireTaskImplementActivity implement = s.screen(FireTaskImplementActivity.class);
        s.app.type(R.id.fp_fpbphone_et_implement_edit, "已检查灭火器32具");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // Text alone is refused with the check-input toast; a photo must be added first.
        assertEquals(implement.getString(R.string.fp_fpbphone_firetask_check_input), AppDriver.toast());
        // Adds a single photo, so the report is expected to carry exactly one picture.
        s.takePhoto(implement, implement.findViewById(R.id.fp_fpbphone_rv_implement_edit));
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // The wait below rereads the implemented field of this one object, so it passes only if
        // the commit updates this same record.
        TaskNoticePart.EntTask mine = part().task("ft001").units.get("e001");
        s.await("the report", () -> mine.implemented);
        assertEquals(1, mine.pictures.size());
        s.screen(FireTaskListActivity.class);
        // task() runs inside the poll, so the row is looked up afresh each time the list reloads.
        s.await("reported", () -> ((FireTaskListResponse.RowsBean) rows(list).get(task(list, "ft001", 0))).getImplement() == 1);
    }

    @Test
    public void aTasksUnitsStayListedWhenThePhoneIsTurned() {
        openTaskUnits();
        s.screen(FireTaskEntListActivity.class);
        openReportingUnit((FireTaskEntListActivity) s.app.rotate());
    }

    /** From the task tile, the units of task ft001 (one of two reported); returns the task's detail. */
    private FireTaskDetailActivity openTaskUnits() {
        s.openTile(R.id.fp_baseline_port_menu_firetask);
        FireTaskListActivity screen = s.screen(FireTaskListActivity.class);
        RecyclerView list = screen.findViewById(R.id.fp_fpbphone_rv_firetasklist);
        s.await("the tasks", () -> rows(list).size() == 5);
        // Tapping the name of the brigade row opens the task's detail; the handle opens the add or
        // implementation screen instead.
        s.app.tap(s.row(list, task(list, "ft001", 1), R.id.fp_fpbphone_tv_firetask_name));
        FireTaskDetailActivity detail = s.screen(FireTaskDetailActivity.class);
        s.await("the task", () -> text(detail, R.id.fp_fpbphone_tv_unit_finifsh).equals("1/2"));
        // The unit block opens the units screen, which callers then pick up with s.screen.
        s.app.click(R.id.fp_fpbphone_fl_unit);
        return detail;
    }

    /** Opens the report of the one unit that reported, from the units screen's first tab. */
    private FireTaskDetailActivity openReportingUnit(FireTaskEntListActivity units) {
        ViewPager pager = units.findViewById(R.id.fp_fpbphone_viewpager);
        // instantiateItem at position 0 gives the first tab's fragment. Its view holds the list of
        // units that reported, and that view must already exist for the lookup to work.
        RecyclerView done = ((Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 0))
                .getView().findViewById(R.id.fp_fpbphone_rv_entlist);
        s.await("the unit that reported", () -> rows(done).size() == 1);
        s.app.tap(s.row(done, 0, R.id.fp_fpbphone_fl_ent));
        FireTaskDetailActivity report = s.screen(FireTaskDetailActivity.class);
        s.await("its report", () -> text(report, R.id.fp_fpbphone_tv_implement_content).equals("已完成全部检查"));
        return report;
    }

    @Test
    public void noticesAreReadAndOneIsPublishedToAUnit() {
        s.openTile(R.id.fp_baseline_port_menu_notice);
        NoticeListActivity screen = s.screen(NoticeListActivity.class);
        RecyclerView list = screen.findViewById(R.id.fp_fpbphone_rv_noticelist);
        s.await("the notices", () -> rows(list).size() == 2);
        s.app.tap(s.row(list, 1, R.id.fp_fpbphone_tv_notice));
        NoticeDetailActivity detail = s.screen(NoticeDetailActivity.class);
        s.await("the notice", () -> text(detail, R.id.fp_fpbphone_tv_content1).equals("关于开展消防安全月活动的通知"));
        detail.finish();

        s.screen(NoticeListActivity.class);
        s.await("the add button", () -> screen.findViewById(R.id.fp_fpbphone_btn_add).getVisibility() == View.VISIBLE);
        s.app.click(R.id.fp_fpbphone_btn_add);
        NoticeAddActivity add = s.screen(NoticeAddActivity.class);
        s.app.type(R.id.fp_fpbphone_et_name, "暴雨天气防范提醒");
        s.app.type(R.id.fp_fpbphone_et_content, "请检查配电房防水。");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // With a name and content but no unit, the commit is refused with the unit-not-null toast.
        assertEquals(add.getString(R.string.fp_fpbphone_notice_unit_not_null), AppDriver.toast());
        s.app.click(R.id.fp_fpbphone_et_unit);
        // Ticks row 0 only; the record below shows that row as unit e001.
        pickUnits(add, 0);
        s.clickAgain(R.id.fp_fpbphone_btn_commit);
        // Three notices means the two it started with plus the new one. The new notice sits at
        // index 0, with its units stored as a list of ids.
        s.await("published", () -> part().notices().size() == 3);
        assertEquals(java.util.Arrays.asList("e001"), part().notices().get(0).get("units"));
        s.screen(NoticeListActivity.class);
        s.await("the list with it", () -> rows(list).size() == 3);
    }

    @Test
    public void permission_aUnitsUserNeitherSendsTasksNorPublishesNotices() {
        // With admin taken out of the brigade, the lists shrink to the unit's own rows and both
        // add buttons must stay hidden.
        part().brigade.remove("admin");
        s.openTile(R.id.fp_baseline_port_menu_firetask);
        FireTaskListActivity tasks = s.screen(FireTaskListActivity.class);
        RecyclerView list = tasks.findViewById(R.id.fp_fpbphone_rv_firetasklist);
        // only the parts of the user's unit
        s.await("the unit's tasks", () -> rows(list).size() == 2);
        // Lets pending work run for 300 ms, so the button is checked after it could have been
        // shown.
        s.app.settle(300);
        assertEquals(View.GONE, tasks.findViewById(R.id.fp_fpbphone_btn_add).getVisibility());
        tasks.finish();
        // Lets the finish complete, so the click reaches the notice tile on the screen underneath.
        s.app.settle(100);
        s.app.click(R.id.fp_baseline_port_menu_notice);
        NoticeListActivity notices = s.screen(NoticeListActivity.class);
        RecyclerView noticeList = notices.findViewById(R.id.fp_fpbphone_rv_noticelist);
        s.await("the unit's notices", () -> rows(noticeList).size() == 1);
        s.app.settle(300);
        // Accepts both GONE and INVISIBLE here, while the task list's check asks for GONE only.
        assertTrue(notices.findViewById(R.id.fp_fpbphone_btn_add).getVisibility() != View.VISIBLE);
    }
}
