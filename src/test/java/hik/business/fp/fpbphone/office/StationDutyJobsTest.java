/*
 * Exercises three features through the OfficeApp rule. The micro-station list is searched by name,
 * unit and region and opens its detail screens. Duty records are started and handed over with
 * photos. Check-in works by a scanned QR code. Lists are read live from their RecyclerViews and
 * compared by ids or statuses in order, while DutyPart shows what the app sent. A scan is
 * simulated by finishing ScanActivity with a result and delivering it to DutyActivity by hand. One
 * test holds the IO scheduler through RxJavaPlugins to close a screen while a request is pending,
 * and restores the handler in finally so later work runs normally.
 */
package hik.business.fp.fpbphone.office;

import static hik.business.fp.fpbphone.office.OfficeApp.popup;
import static hik.business.fp.fpbphone.office.OfficeApp.rows;
import static hik.business.fp.fpbphone.office.OfficeApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.Intents;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.business.fp.fpbphone.main.ui.activity.DutyActivity;
import hik.business.fp.fpbphone.main.ui.activity.DutyAddActivity;
import hik.business.fp.fpbphone.main.ui.activity.DutyDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MSMaterialListActivity;
import hik.business.fp.fpbphone.main.ui.activity.MSPersonListActivity;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationListActivity;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.hui.searchbar.HuiBaseSearchBar;
import hik.fp.start.AppDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.fpb.DutyPart;

/** Micro fire stations; duty records started and handed over with photos; QR check-in. */
@RunWith(RobolectricTestRunner.class)
public class StationDutyJobsTest {
    @Rule
    public final OfficeApp s = new OfficeApp();

    /**
     * Station ids in list order, so list equality checks both which stations match and their
     * order.
     */
    private static List<String> stationIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows(list)) {
            ids.add(((MicroStationListResponse.RowsBean) row).getId());
        }
        return ids;
    }

    /** Picks the item of the bottom list popup on screen. */
    private void pick(int position) {
        View popup = popup();
        RecyclerView items = popup.findViewById(R.id.rv_fp_fpbphone_pop_list);
        s.await("the choices", () -> rows(items).size() > position);
        s.app.tap(s.row(items, position, R.id.tv_fp_fpbphone_pop_item_content));
    }

    @Test
    public void stationsAreFoundByNameAndUnitAndShowTheirPeopleAndMaterials() {
        s.openTile(R.id.fp_baseline_port_menu_microstation);
        MicroStationListActivity screen = s.screen(MicroStationListActivity.class);
        RecyclerView list = screen.findViewById(R.id.fp_fpbphone_recyclerview);
        // Three stations before any search or filter.
        s.await("the stations", () -> rows(list).size() == 3);

        HuiBaseSearchBar search = screen.findViewById(R.id.fp_fpbphone_searchbar);
        search.getEditText().setText("微型");
        // Setting the text alone does not search; the search runs on the editor's search action.
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name matches ms001 and ms003.
        s.await("found by name", () -> stationIds(list).equals(java.util.Arrays.asList("ms001", "ms003")));

        s.app.click(R.id.fp_fpbphone_imageview);
        View filter = popup();
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_unit));
        // The unit field opens a second popup; the latest popup differing from the filter means
        // the unit list is up.
        s.await("the unit list", () -> popup() != filter);
        pick(1);
        // Confirm is tapped on the filter view kept from before, since popup() now returns the
        // unit list.
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_confirm));
        // Name and the second unit together leave only ms003.
        s.await("found by name and unit", () -> stationIds(list).equals(java.util.Arrays.asList("ms003")));

        // one change at a time: the list shows whichever answer comes last
        s.app.click(R.id.fp_fpbphone_imageview);
        // Reset clears the unit while the search text stays, so confirm brings back both name
        // matches.
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_reset));
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_confirm));
        s.await("found by name in every unit", () -> stationIds(list).equals(java.util.Arrays.asList("ms001", "ms003")));
        search.getEditText().setText("");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search restores all three stations.
        s.await("all stations", () -> rows(list).size() == 3);
        s.app.tap(s.row(list, 0, R.id.fp_fpbphone_fl_microstation));

        MicroStationDetailActivity detail = s.screen(MicroStationDetailActivity.class);
        s.await("the station", () -> text(detail, R.id.fp_fpbphone_tv_info).equals("一号园区微型消防站"));
        // This station shows its map frame.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fp_fpbphone_fl_map).getVisibility());
        // The thing field reads 14, a number that differs from the two rows of the material list
        // opened below.
        assertEquals("14", text(detail, R.id.fp_fpbphone_tv_thing));
        s.app.click(R.id.fp_fpbphone_fl_user);
        MSPersonListActivity persons = s.screen(MSPersonListActivity.class);
        assertEquals(2, rows(persons.findViewById(R.id.fp_fpbphone_recyclerview)).size());
        persons.finish();
        s.screen(MicroStationDetailActivity.class);
        s.app.click(R.id.fp_fpbphone_fl_thing);
        MSMaterialListActivity materials = s.screen(MSMaterialListActivity.class);
        assertEquals(2, rows(materials.findViewById(R.id.fp_fpbphone_recyclerview)).size());
    }

    @Test
    public void theUnitPickerOffersTheUnitsOfTheChosenRegion() {
        s.openTile(R.id.fp_baseline_port_menu_microstation);
        MicroStationListActivity screen = s.screen(MicroStationListActivity.class);
        s.await("the stations", () -> rows(screen.findViewById(R.id.fp_fpbphone_recyclerview)).size() == 3);

        s.app.click(R.id.fp_fpbphone_imageview);
        View filter = popup();
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_region));
        // Gives the region popup time to show before its parts are read.
        s.app.settle(300);
        // The region popup is read from SelectRegionManager's mSelectRegionPopup field, and its
        // list from the selector view's mRecyclerView field, both through OfficeApp.field.
        View picker = ((PopupWindow) OfficeApp.field(SelectRegionManager.getInstance(), "mSelectRegionPopup")).getContentView();
        RecyclerView regions = (RecyclerView) OfficeApp.field(picker.findViewById(R.id.fp_fpbphone_pop_region_selector), "mRecyclerView");
        s.await("the regions", () -> regions.getAdapter() != null && regions.getAdapter().getItemCount() == 2);
        // Row order of the two regions is not fixed, so the wanted park's index comes from row 0's
        // name: 0 if it matches, otherwise 1.
        int park2 = "二号园区".equals(((TextView) s.row(regions, 0, R.id.fp_fpbphone_region_selector_address_name)).getText().toString()) ? 0 : 1;
        // View.NO_ID taps the row itself rather than a child view.
        s.app.tap(s.row(regions, park2, View.NO_ID));
        s.app.settle(200);
        s.app.tap(picker.findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        // After confirm, the filter's region field shows the chosen park.
        assertEquals("二号园区", ((TextView) filter.findViewById(R.id.fp_fpbphone_tv_region)).getText().toString());

        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_unit));
        s.await("the unit list", () -> popup().findViewById(R.id.rv_fp_fpbphone_pop_list) != null);
        RecyclerView units = popup().findViewById(R.id.rv_fp_fpbphone_pop_list);
        s.await("the region's units", () -> rows(units).size() > 0);
        List<String> names = new ArrayList<>();
        for (Object unit : rows(units)) {
            names.add(((EnterpriseListResponse) unit).getName());
        }
        // That region offers a single unit.
        assertEquals(java.util.Arrays.asList("西城物业"), names);

        // the user leaves before the units come: no picker opens on the closed screen
        PopupWindow last = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // While held is the IO scheduler, work scheduled on it is queued instead of run, so the
        // unit request stays pending until triggerActions.
        TestScheduler held = new TestScheduler();
        // The handler only affects scheduling that happens while it is set, which is why the click
        // runs inside try.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        try {
            filter.findViewById(R.id.fp_fpbphone_tv_unit).performClick();
        } finally {
            // A null handler restores the default IO scheduler, even if the click throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The screen closes while the unit request is still queued.
        screen.finish();
        s.app.settle(1000);
        // The queued request runs and answers after the screen has finished.
        held.triggerActions();
        s.app.settle(1000);
        // The latest popup is still the one from before the click, so no unit picker was opened on
        // the closed screen.
        assertSame(last, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * Unlike the maintenance helper it does not tap the tab, so a tab other than 0 must be
     * selected first, as the check-in test does with tapTab.
     */
    private RecyclerView page(DutyActivity duty, int tab, int listId) {
        ViewPager pager = duty.findViewById(R.id.fp_fpbphone_viewpager);
        View page = ((Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, tab)).getView();
        return page.findViewById(listId);
    }

    /** Photos of the remote and the host screens, the four checks as they are (or the alarm check ticked "报警"), and commit. */
    private void commitDutyRecord(boolean alarm) throws Exception {
        // The record screen must be on top before its views are used.
        DutyAddActivity add = s.screen(DutyAddActivity.class);
        if (alarm) {
            // The alarm option is found by its text, not its position, and children that are not
            // RadioButtons are skipped.
            android.widget.RadioGroup alarms = add.findViewById(R.id.fp_fpbphone_duty_detail_rg3);
            for (int i = 0; i < alarms.getChildCount(); i++) {
                View option = alarms.getChildAt(i);
                if (option instanceof android.widget.RadioButton
                        && ((android.widget.RadioButton) option).getText().toString().equals(add.getString(R.string.fp_fpbphone_alarm))) {
                    s.app.tap(option);
                }
            }
        }
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // A commit before both photos are taken is refused with the check-info toast.
        assertEquals(add.getString(R.string.fp_fpbphone_please_check_info), AppDriver.toast());
        // One photo each for the remote and host screens; the part later shows one file in
        // remoteFiles and one in hostFiles.
        s.takePhoto(add, add.findViewById(R.id.fp_fpbphone_duty_detail_rv1));
        s.takePhoto(add, add.findViewById(R.id.fp_fpbphone_duty_detail_rv2));
        s.app.click(R.id.fp_fpbphone_btn_commit);
    }

    @Test
    public void dutyIsStartedThenHandedOverWithPhotosAndTheRecordOpens() throws Exception {
        s.openTile(R.id.fp_baseline_port_menu_duty);
        DutyActivity duty = s.screen(DutyActivity.class);
        RecyclerView records = page(duty, 0, R.id.fp_fpbphone_recyclerview);
        // the first unit of the user's roster: its two earlier records
        s.await("the unit's records", () -> rows(records).size() == 2);
        // The start button sits outside the RecyclerView, so it is found through the list's
        // grandparent, the page layout.
        View button = ((View) records.getParent().getParent()).findViewById(R.id.fp_fpbphone_button);
        s.await("start of duty", () -> button.getVisibility() == View.VISIBLE);
        s.app.tap(button);
        // Starting duty ticks the alarm check; the handover below leaves the checks as they are.
        commitDutyRecord(true);
        DutyPart part = s.part(DutyPart.class);
        // Starting duty sets onDuty for e001 to the signed-in user.
        s.await("on duty", () -> "admin".equals(part.duty("e001").onDuty));
        // The record just sent is read at index 0.
        Map<String, Object> started = part.records().get(0);
        assertEquals(1, ((List<?>) started.get("remoteFiles")).size());
        assertEquals(1, ((List<?>) started.get("hostFiles")).size());
        // the alarm check as ticked: 1 is "报警" (as the record list shows it)
        assertEquals(1, started.get("alarmRecord"));

        s.screen(DutyActivity.class);
        s.await("the new record and the handover", () -> rows(records).size() == 3
                && ((android.widget.Button) button).getText().toString().equals(duty.getString(R.string.fp_fpbphone_duty_off)));
        s.app.tap(button);
        commitDutyRecord(false);
        // The second commit is the handover, recorded as handedOver on e001.
        s.await("handed over", () -> part.duty("e001").handedOver);
        s.screen(DutyActivity.class);
        // After the handover the button reads duty-off-going and the list holds four records.
        s.await("waiting for the next", () -> ((android.widget.Button) button).getText().toString()
                .equals(duty.getString(R.string.fp_fpbphone_duty_off_going)) && rows(records).size() == 4);

        // Row 0 is opened as a whole row; its detail shows a phone number and the second image
        // block.
        s.app.tap(s.row(records, 0, View.NO_ID));
        DutyDetailActivity detail = s.screen(DutyDetailActivity.class);
        s.await("the record", () -> text(detail, R.id.fp_fpbphone_tv_content2).equals("13700000001"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fp_fpbphone_ll_images2).getVisibility());
    }

    /**
     * Attendance statuses in list order: 0 is a check-in and 1 a check-out, as the test below
     * reads them.
     */
    private List<Integer> attendance(RecyclerView list) {
        List<Integer> statuses = new ArrayList<>();
        for (Object row : rows(list)) {
            statuses.add(((CheckInResponse.RowsBean) row).getStatus());
        }
        return statuses;
    }

    /**
     * Simulates a scan by finishing ScanActivity with the ZXing result intent and delivering it to
     * DutyActivity through the shadow's receiveResult, since the driver does not hand results
     * back.
     */
    private void scan(DutyActivity duty, String code) {
        ScanActivity scan = s.screen(ScanActivity.class);
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, code);
        scan.setResult(Activity.RESULT_OK, result);
        scan.finish();
        shadowOf(duty).receiveResult(scan.getIntent(), Activity.RESULT_OK, result);
        // Settles so the result's handling and any request it starts can run before the caller
        // checks.
        s.app.settle(100);
    }

    @Test
    public void theUnitsQrCodeChecksInAndOutAndAnotherCodeIsRefused() {
        s.openTile(R.id.fp_baseline_port_menu_duty);
        DutyActivity duty = s.screen(DutyActivity.class);
        TabLayout tabs = duty.findViewById(R.id.fp_fpbphone_tablayout);
        s.app.tapTab(tabs, 1);
        RecyclerView list = page(duty, 1, R.id.fp_fpbphone_judge_equipment_recycler);
        // Two earlier attendance rows for the unit.
        s.await("the unit's attendance", () -> attendance(list).size() == 2);
        // The sign view also sits outside the list, so it is found through the page layout.
        View sign = ((View) list.getParent().getParent()).findViewById(R.id.fp_fpbphone_scan_sign);
        assertEquals(duty.getString(R.string.fp_fpbphone_scan_sign_in), ((android.widget.TextView) sign).getText().toString());

        s.app.tap(sign);
        // A code carrying e002 rather than e001 is refused with a toast, and no attendance row is
        // added.
        scan(duty, "CHECKIN-e002-91bc");
        s.await("the refusal", () -> AppDriver.toast() != null);
        assertEquals(duty.getString(R.string.fp_fpbphone_0x17b21003), AppDriver.toast());
        assertEquals(2, attendance(list).size());

        // clickAgain waits out the one-second throttle so this second tap on the same view is not
        // dropped.
        s.clickAgain(R.id.fp_fpbphone_scan_sign);
        scan(duty, "CHECKIN-e001-7f3a");
        // A new row at index 0 with status 0 is the check-in; the label turns to sign-out.
        s.await("checked in", () -> attendance(list).size() == 3 && attendance(list).get(0) == 0);
        assertEquals(duty.getString(R.string.fp_fpbphone_scan_sign_out), ((android.widget.TextView) sign).getText().toString());
        s.clickAgain(R.id.fp_fpbphone_scan_sign);
        scan(duty, "CHECKIN-e001-7f3a");
        // The check-out adds a row with status 1 at index 0, and the label returns to sign-in.
        s.await("checked out", () -> attendance(list).size() == 4 && attendance(list).get(0) == 1);
        assertTrue(((android.widget.TextView) sign).getText().toString().equals(duty.getString(R.string.fp_fpbphone_scan_sign_in)));
    }
}
