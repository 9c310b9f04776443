/*
 * Drives the judged-device screens through the OfficeApp rule and checks each change on the
 * server's maintenance part. The tests cover filtering the list, turning one device into a work
 * order, dealing with another, moving several pending devices to work orders at once, the network
 * tab, an empty maintainer group and the group search adapter. Each judged record on the part
 * carries a handle status and, once ordered, its work order. orderTo is the shared end of both
 * order flows: the description dialog, then the maintainer popup.
 */
package hik.business.fp.fpbphone.office;

import static hik.business.fp.fpbphone.office.OfficeApp.popup;
import static hik.business.fp.fpbphone.office.OfficeApp.rows;
import static hik.business.fp.fpbphone.office.OfficeApp.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.GroupBean;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UserResponse;
import hik.business.fp.fpbphone.main.ui.activity.JudgeActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeDealActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeEquipmentDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeFilterActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeTurnOrderActivity;
import hik.business.fp.fpbphone.main.ui.adapter.FuzzySearchAdapter;
import hik.business.fp.fpbphone.main.ui.adapter.JudgeFragmentPagerAdapter;
import hik.fp.start.AppDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.fpb.FpbPart;
import standin.fpb.MaintenancePart;

/** Judged devices, filtered; one turned into a work order or dealt with; the batch transfer. */
@RunWith(RobolectricTestRunner.class)
public class JudgeJobsTest {
    @Rule
    public final OfficeApp s = new OfficeApp();

    /**
     * Maps the rows to judged-device ids in list order.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows(list)) {
            ids.add(((JudgeListResponse.RowsBean) row).getDeviceJudgedId());
        }
        return ids;
    }

    /**
     * Fetches the part on each call, so the assertions read its current records.
     */
    private MaintenancePart part() {
        return s.part(MaintenancePart.class);
    }

    /** Types the work order's description, confirms, and picks the first maintainer (returns the id). */
    private String orderTo(String description) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hui_dialog_input)).setText(description);
        // Confirming the dialog opens the maintainer popup; the list is awaited at four people
        // before the first is ticked.
        s.confirmDialog();
        View popup = popup();
        RecyclerView people = popup.findViewById(R.id.fp_fpbphone_pop_recycler);
        s.await("the maintainers", () -> rows(people).size() == 4);
        s.app.tap(s.row(people, 0, R.id.fp_fpbphone_pop_leftcheckbox));
        s.app.tap(popup.findViewById(R.id.fp_fpbphone_pop_confirm));
        // The id comes from the bound row so the test can compare it with the work order's user.
        return ((UserResponse) rows(people).get(0)).getId();
    }

    @Test
    public void theFilteredDeviceBecomesAWorkOrderAndAnotherIsDealtWith() throws Exception {
        s.openTile(R.id.fp_baseline_port_menu_judge);
        JudgeActivity judge = s.screen(JudgeActivity.class);
        RecyclerView list = judge.findViewById(R.id.fp_fpbphone_judge_equipment_recycler);
        s.await("judged devices", () -> rows(list).size() == 4);

        s.app.click(R.id.fl_fpbphone_judge_filter_icon);
        s.screen(JudgeFilterActivity.class);
        s.app.type(R.id.et_fp_fpbphone_judge_filter_alarm_source, "烟感");
        // clickForResult confirms the filter screen and hands its result to the judge screen,
        // which reloads; only jd001 matches the alarm source typed.
        s.clickForResult(R.id.fp_fpbphone_pop_txt_confirm, judge);
        s.screen(JudgeActivity.class);
        s.await("the filtered list", () -> ids(list).equals(java.util.Arrays.asList("jd001")));

        s.app.tap(s.row(list, 0, View.NO_ID));
        JudgeEquipmentDetailActivity detail = s.screen(JudgeEquipmentDetailActivity.class);
        s.await("the device's detail", () -> text(detail, R.id.fp_fpbphone_tv_content2).equals("DS-SM003"));
        s.app.click(R.id.fp_fpbphone_judge_turn_order);
        String maintainer = orderTo("请检修烟感");
        // Handle status 5 marks a device turned into a work order; that order's user must be the
        // maintainer picked.
        s.await("the work order", () -> part().judged("jd001").handleStatus == 5);
        MaintenancePart.WorkOrder order = part().judged("jd001").workOrder;
        assertEquals(maintainer, order.userId);
        s.await("its number on the detail", () -> text(detail, R.id.fp_fpbphone_tv_content30).equals(order.jobNumber));

        // another device is dealt with directly; an empty text is refused
        detail.finish();
        s.screen(JudgeActivity.class);
        s.app.tap(judge.findViewById(R.id.fl_fpbphone_judge_filter_icon));
        s.screen(JudgeFilterActivity.class);
        // Resetting clears the typed source, so all four devices come back.
        s.app.click(R.id.fp_fpbphone_pop_txt_reset);
        s.clickForResult(R.id.fp_fpbphone_pop_txt_confirm, judge);
        s.screen(JudgeActivity.class);
        s.await("all devices", () -> rows(list).size() == 4);
        // jd003 is found by id, so the test does not depend on the row order.
        s.app.tap(s.row(list, ids(list).indexOf("jd003"), View.NO_ID));
        s.screen(JudgeEquipmentDetailActivity.class);
        s.app.click(R.id.fp_fpbphone_judge_deal);
        JudgeDealActivity deal = s.screen(JudgeDealActivity.class);
        s.app.click(R.id.fp_fpbphone_btn_commit);
        assertEquals(deal.getString(R.string.fp_fpbphone_deal_input_content), AppDriver.toast());
        s.app.type(R.id.fp_fpbphone_et_content, "探测器已复位");
        s.clickAgain(R.id.fp_fpbphone_btn_commit);
        // Handle status 1 marks a device dealt with directly; the typed text is stored as its
        // description.
        s.await("dealt with", () -> part().judged("jd003").handleStatus == 1);
        assertEquals("探测器已复位", part().judged("jd003").handleDescription);
    }

    /**
     * Ticks rows 0 and 2 of the three pending devices. Both become status 5, the unticked jd002
     * keeps status 2, and the judge list comes back.
     */
    @Test
    public void theChosenPendingDevicesAreTransferredAtOnce() throws Exception {
        s.openTile(R.id.fp_baseline_port_menu_judge);
        JudgeActivity judge = s.screen(JudgeActivity.class);
        RecyclerView list = judge.findViewById(R.id.fp_fpbphone_judge_equipment_recycler);
        s.await("judged devices", () -> rows(list).size() == 4);
        s.app.click(R.id.fp_basekit_tv_header_layout_right);

        JudgeTurnOrderActivity transfer = s.screen(JudgeTurnOrderActivity.class);
        RecyclerView pending = transfer.findViewById(R.id.fl_fpbphone_judge_recyclerview);
        s.await("the pending devices", () -> ids(pending).equals(java.util.Arrays.asList("jd001", "jd002", "jd003")));
        s.app.tap(s.row(pending, 0, View.NO_ID));
        s.app.tap(s.row(pending, 2, View.NO_ID));
        s.app.click(R.id.fp_fpbphone_judge_tv_confirm);
        orderTo("批量转工单");
        s.await("two work orders", () -> part().judged("jd003").handleStatus == 5);
        assertEquals(5, part().judged("jd001").handleStatus);
        assertEquals(2, part().judged("jd002").handleStatus);
        s.screen(JudgeActivity.class);
    }

    @Test
    public void theNetworkTabShowsTheJudgedNetworkList() {
        s.openTile(R.id.fp_baseline_port_menu_judge);
        JudgeActivity judge = s.screen(JudgeActivity.class);
        s.app.tapTab(judge.findViewById(R.id.fp_fpbphone_judge_tablayout), 1);
        ViewPager pager = judge.findViewById(R.id.fp_fpbphone_judge_viewpager);
        // The page's fragment view is reached through the pager adapter because the first page's
        // list uses the same recycler id.
        View page = ((JudgeFragmentPagerAdapter) pager.getAdapter()).getmFragments()[1].getView();
        RecyclerView nets = page.findViewById(R.id.fp_fpbphone_judge_equipment_recycler);
        s.await("the judged networks", () -> rows(nets).size() == 3);
        assertEquals("4号无线烟感", ((TextView) s.row(nets, 0, R.id.tv_fp_fpbphone_judge_name)).getText().toString());
    }

    @Test
    public void anEmptyMaintainerGroupOpensAnEmptyPicker() {
        ((JsonObject) OfficeApp.field(s.part(FpbPart.class), "seed")).getAsJsonObject("userGroups").add("usergroup000", new JsonArray());
        s.openTile(R.id.fp_baseline_port_menu_judge);
        // Errors reaching RxJava's global handler are recorded and still passed on to the app's
        // handler; the list must stay empty, so an error reported only there still fails the test.
        List<Throwable> errors = new ArrayList<>();
        Consumer<? super Throwable> appHandler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(e -> { errors.add(e); appHandler.accept(e); });
        JudgeActivity judge = s.screen(JudgeActivity.class);
        RecyclerView list = judge.findViewById(R.id.fp_fpbphone_judge_equipment_recycler);
        s.await("judged devices", () -> rows(list).size() == 4);
        s.app.click(R.id.fp_basekit_tv_header_layout_right);
        s.screen(JudgeTurnOrderActivity.class);
        s.app.click(R.id.fp_fpbphone_judge_tv_confirm);
        s.confirmDialog();
        s.app.settle(500);
        // The seeded empty group must open a picker with no maintainers rather than raise an
        // error.
        assertEquals(0, rows(popup().findViewById(R.id.fp_fpbphone_pop_recycler)).size());
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void theGroupSearchShowsTheMatchingGroupThenAllAgain() {
        // The adapter's filter answers through a listener; done counts those calls, so each wait
        // knows its filtering has finished.
        FuzzySearchAdapter groups = new FuzzySearchAdapter();
        groups.setNewData(Arrays.asList(new Gson().fromJson(
                "[{\"id\":1,\"name\":\"消防一组\"},{\"id\":2,\"name\":\"维保二组\"},{\"id\":3,\"name\":\"维保三组\"}]", GroupBean[].class)));
        int[] done = {0};
        // Filtering by a character in one name keeps only the group with id 2.
        groups.getFilter().filter("二", count -> done[0]++);
        s.await("the search", () -> done[0] == 1);
        assertEquals(1, groups.getData().size());
        assertEquals(2, groups.getData().get(0).getId());
        // A null constraint restores all three groups.
        groups.getFilter().filter(null, count -> done[0]++);
        s.await("all groups", () -> done[0] == 2);
        assertEquals(3, groups.getData().size());
    }
}
