/*
 * Covers fire-prevention inspections, opened by key through HiMenuManager because no main-screen
 * tile carries that key. The first test reads the list and one inspection's detail, then submits a
 * new report for a unit whose three facilities are judged normal or abnormal. openReport picks the
 * type and unit through list popups and types the place. judgeTheFacilities then marks the
 * facilities, so tests call them in that order before tapping the submit row. What the app sent is
 * read back from PreventPart's stored inspections, where the new report sits at index 0.
 */
package hik.business.fp.fpbphone.office;

import static hik.business.fp.fpbphone.office.OfficeApp.popup;
import static hik.business.fp.fpbphone.office.OfficeApp.rows;
import static hik.business.fp.fpbphone.office.OfficeApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventListActivity;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventReportActivity;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.fpb.PreventPart;

/** Fire-prevention inspections, opened by the module's menu key: list, detail, a unit's facilities reported with a photo. */
@RunWith(RobolectricTestRunner.class)
public class PreventJobsTest {
    @Rule
    public final OfficeApp s = new OfficeApp();

    /**
     * Taps the choice at position in the list popup now showing. It first waits until the list has
     * more than position rows, since the popup can show before its items are filled.
     */
    private void pick(int position) {
        View popup = popup();
        RecyclerView items = popup.findViewById(R.id.rv_fp_fpbphone_pop_list);
        s.await("the choices", () -> rows(items).size() > position);
        s.app.tap(s.row(items, position, R.id.tv_fp_fpbphone_pop_item_content));
    }

    /** Opens a new report from the list: the type, the unit (its 3 facilities) and the place. */
    private FirePreventReportActivity openReport() {
        // The list screen's button opens a blank report.
        s.app.click(R.id.fp_fppphhone_button);
        FirePreventReportActivity report = s.screen(FirePreventReportActivity.class);
        s.app.click(R.id.tv_fp_fppphone_fireprevent_type);
        // Picks the third type offered.
        pick(2);
        s.app.click(R.id.ll_fp_fppphone_fireprevent_area);
        // Picking the first unit loads that unit's facilities into the report.
        pick(0);
        RecyclerView facilities = report.findViewById(R.id.rv_fp_fppphone_fireprevent_iamge_list);
        // The list's rows are the three facilities; position 3 is a further row that carries the
        // submit view the tests tap.
        s.await("the unit's facilities", () -> rows(facilities).size() == 3);
        s.app.type(R.id.et_fp_fppphone_fireprevent_detail_place, "东方仓储二号库");
        return report;
    }

    /** The first two facilities are normal; the third is abnormal, described and photographed. */
    private void judgeTheFacilities(FirePreventReportActivity report, RecyclerView facilities) throws Exception {
        // Two facilities are judged normal by their ok frames; the third gets the no frame, a
        // description and a photo.
        s.app.tap(s.row(facilities, 0, R.id.fl_fp_fppphone_item_fireprevent_detail_ok));
        s.app.tap(s.row(facilities, 1, R.id.fl_fp_fppphone_item_fireprevent_detail_ok));
        s.app.tap(s.row(facilities, 2, R.id.fl_fp_fppphone_item_fireprevent_detail_no));
        ((EditText) s.row(facilities, 2, R.id.et_fp_fppphone_item_fireprevent_detail_description)).setText("应急灯不亮");
        s.takePhoto(report, s.row(facilities, 2, R.id.rv_fp_fppphone_fireprevent_detail_image));
        // Waits for exactly one image row under the third facility, so callers submit only once
        // the photo is in place.
        s.await("the compressed photo", () -> rows(s.row(facilities, 2, R.id.rv_fp_fppphone_fireprevent_detail_image)).size() == 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void inspectionsAreReadAndAUnitsFacilitiesAreReportedWithAPhoto() throws Exception {
        // signIn returns the main screen, which the menu manager needs as the context that starts
        // the module.
        MainActivity main = s.signIn("admin", "Admin#2024");
        // no tile has this key: the module's menu opens it as the key asks
        HiMenuManager.getInstance().startMenuActivity(main, "fpppphone_fireinspection");
        FirePreventListActivity list = s.screen(FirePreventListActivity.class);
        RecyclerView rows = list.findViewById(R.id.fp_fppphone_recycler);
        // Two self-inspections come back for this user.
        s.await("the self-inspections", () -> rows(rows).size() == 2);
        // the chosen tab's white title reads on the tabs' colour
        TabLayout tabs = list.findViewById(R.id.fp_fppphone_tablayout);
        TextView tab = tabs.getTabAt(0).getCustomView().findViewById(R.id.fp_fpbphone_tabitem_tv_title);
        // The fill colour can be read only from a MaterialShapeDrawable background.
        assertTrue("no colour behind the tabs", tabs.getBackground() instanceof MaterialShapeDrawable);
        // The selected tab's title colour must differ from the tabs' fill colour, or the title
        // would not stand out.
        assertNotEquals(tab.getCurrentTextColor(), ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor());
        s.app.tap(s.row(rows, 0, R.id.ll_fp_fpbphone_faultlist_item_layout));
        FirePreventDetailActivity detail = s.screen(FirePreventDetailActivity.class);
        // The area name appearing marks the detail as loaded before the place is checked.
        s.await("the inspection", () -> text(detail, R.id.tv_fp_fppphone_fireprevent_area_name).equals("二号园区"));
        assertEquals("二号园区食堂", text(detail, R.id.tv_fp_fppphone_fireprevent_detail_place));
        detail.finish();

        s.screen(FirePreventListActivity.class);
        FirePreventReportActivity report = openReport();
        RecyclerView facilities = report.findViewById(R.id.rv_fp_fppphone_fireprevent_iamge_list);
        // Submitting before any facility is judged is refused with the check-input toast and sends
        // nothing.
        s.app.tap(s.row(facilities, 3, R.id.fp_fpbphone_tv_fireprevent_submit));
        assertEquals(report.getString(R.string.fp_fppphone_fireprevent_check_input_result), AppDriver.toast());

        judgeTheFacilities(report, facilities);
        // Buttons drop a tap within a second of the last one, so the throttle is waited out before
        // the real submit.
        s.waitOutThrottle();
        s.app.tap(s.row(facilities, 3, R.id.fp_fpbphone_tv_fireprevent_submit));

        PreventPart part = s.part(PreventPart.class);
        // Waits until the part holds five inspections; the one just sent is read at index 0.
        s.await("the report", () -> part.inspections().size() == 5);
        Map<String, Object> sent = part.inspections().get(0);
        // The sent report carries checkType 3 and status 2. Only the abnormal facility at index 2
        // lists a file id: its one photo.
        assertEquals(3, sent.get("checkType"));
        assertEquals(2, sent.get("status"));
        assertEquals(1, ((List<?>) ((List<Map<String, Object>>) sent.get("results")).get(2).get("fileIds")).size());
    }

    /** A facility photographed and then judged normal after all sends no photo, and the abnormal one keeps its own. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPhotoOfAFacilityJudgedNormalAfterAllLeavesTheOthersPhotosWithThem() throws Exception {
        MainActivity main = s.signIn("admin", "Admin#2024");
        HiMenuManager.getInstance().startMenuActivity(main, "fpppphone_fireinspection");
        s.screen(FirePreventListActivity.class);
        FirePreventReportActivity report = openReport();
        RecyclerView facilities = report.findViewById(R.id.rv_fp_fppphone_fireprevent_iamge_list);

        // The first facility is marked abnormal and photographed before judgeTheFacilities marks
        // it normal again, so its photo should not be sent.
        s.app.tap(s.row(facilities, 0, R.id.fl_fp_fppphone_item_fireprevent_detail_no));
        s.takePhoto(report, s.row(facilities, 0, R.id.rv_fp_fppphone_fireprevent_detail_image));
        s.await("the compressed photo", () -> rows(s.row(facilities, 0, R.id.rv_fp_fppphone_fireprevent_detail_image)).size() == 1);
        judgeTheFacilities(report, facilities);
        s.app.tap(s.row(facilities, 3, R.id.fp_fpbphone_tv_fireprevent_submit));

        PreventPart part = s.part(PreventPart.class);
        s.await("the report", () -> part.inspections().size() == 5);
        List<Map<String, Object>> results = (List<Map<String, Object>>) part.inspections().get(0).get("results");
        // The facility judged normal after all sends an empty fileIds list, not a missing one,
        // while the abnormal third keeps its single photo.
        assertEquals(List.of(), results.get(0).get("fileIds"));
        assertEquals(1, ((List<?>) results.get(2).get("fileIds")).size());
    }
}
