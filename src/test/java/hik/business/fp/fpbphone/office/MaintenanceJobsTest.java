/*
 * Drives the maintenance work-order screens through the OfficeApp rule and checks results against
 * the server-side MaintenancePart. Each test opens the maintenance tile as the default admin user
 * and reads the tabbed order lists. It then follows one order into its detail, report or audit
 * screen. The assertions track an order's status: 0 while it waits for maintenance, 1 once
 * reported, 2 after a passing audit, and back to 0 when the audit sends it back. RecyclerViews
 * captured early are polled again after later actions, so the tests rely on each list updating in
 * place.
 */
package hik.business.fp.fpbphone.office;

import static hik.business.fp.fpbphone.office.OfficeApp.rows;
import static hik.business.fp.fpbphone.office.OfficeApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceCommitActivity;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceFaultWorkOrderActivity;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceFireDeviceMainActivity;
import hik.business.fp.fpbphone.main.ui.activity.MainenancePatrolActivity;
import hik.business.fp.fpbphone.main.ui.activity.MaintenanceActivity;
import hik.fp.start.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.fpb.MaintenancePart;

/** Maintenance work orders by status, one order's detail, its report and its audit. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
    /**
     * JUnit applies rules only on public fields; every helper and test reaches the app, the server
     * and the waits through this one instance.
     */
    @Rule
    public final OfficeApp s = new OfficeApp();

    /**
     * Taps the tab first so the pager has created and attached that page. The
     * FragmentPagerAdapter's instantiateItem then hands back the attached fragment, whose view
     * holds the live list for that status.
     */
    private RecyclerView tabList(MaintenanceActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.fp_fpbphone_viewpager);
        s.app.tapTab(screen.findViewById(R.id.fp_fpbphone_tablayout), tab);
        View page = ((androidx.fragment.app.Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .instantiateItem(pager, tab)).getView();
        return page.findViewById(R.id.fp_fpbphone_rv);
    }

    /**
     * The cast holds only for the maintenance lists, whose rows are
     * MaintenanceListResponse.RowsBean objects.
     */
    private static String orderId(RecyclerView list, int i) {
        return ((MaintenanceListResponse.RowsBean) rows(list).get(i)).getWorkOrderId();
    }

    /**
     * Finds an order by id so the tests do not depend on the order the server lists rows in. A
     * missing id fails the test with the id in the message rather than returning -1.
     */
    private static int indexOf(RecyclerView list, String id) {
        for (int i = 0; i < rows(list).size(); i++) {
            if (orderId(list, i).equals(id)) {
                return i;
            }
        }
        throw new AssertionError("no work order " + id);
    }

    @Test
    public void aWorkOrderIsReportedWithAPhotoThenPassedByTheUnit() throws Exception {
        s.openTile(R.id.fp_baseline_port_menu_maintenance);
        MaintenanceActivity screen = s.screen(MaintenanceActivity.class);
        RecyclerView toMaintain = tabList(screen, 0);
        // two own orders and the hidden danger the alarm part turned into a work order
        s.await("orders to maintain", () -> rows(toMaintain).size() == 3);
        // Opening wo001 leads to MainenancePatrolActivity, the detail screen this order gets.
        s.app.tap(s.row(toMaintain, indexOf(toMaintain, "wo001"), R.id.fp_fpbphone_fl_maintenance));

        MainenancePatrolActivity detail = s.screen(MainenancePatrolActivity.class);
        // The number WO-0101 appearing marks the detail as loaded; the part and button checks
        // below run only after that.
        s.await("the order's detail", () -> text(detail, R.id.fp_fpbphone_tv_content21).equals("WO-0101"));
        assertEquals("喷淋头", text(detail, R.id.fp_fpbphone_tv_part));
        // The commit button shows because this user maintains wo001; the third test shows it
        // hidden on another maintainer's order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fp_fpbphone_btn_commit).getVisibility());
        s.app.click(R.id.fp_fpbphone_btn_commit);

        MainenanceCommitActivity commit = s.screen(MainenanceCommitActivity.class);
        // A commit with no content is refused with the content-hint toast, so nothing reaches the
        // server before text and a photo are given.
        s.app.click(R.id.fp_fpbphone_btn_commit);
        assertEquals(commit.getString(R.string.fp_fpbphone_maintenance_content_hint), AppDriver.toast());
        RecyclerView photos = commit.findViewById(R.id.rv_fp_fppphone_faultdetail_iamge_list);
        // One photo here becomes the single entry the part later records in pictures.
        s.takePhoto(commit, photos);
        ((EditText) commit.findViewById(R.id.fp_fpbphone_et_content)).setText("已更换喷淋头");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // Server-side object for wo001; the awaits below poll its fields as the server handles
        // each request.
        MaintenancePart.WorkOrder order = s.part(MaintenancePart.class).order("wo001");
        // Status 1 means reported; the typed text arrives as maintenanceInfo.
        s.await("the report", () -> order.status == 1);
        assertEquals("已更换喷淋头", order.maintenanceInfo);
        assertEquals(1, order.pictures.size());
        // the list on screen follows without a tab change
        s.await("the order gone from the list", () -> rows(toMaintain).size() == 2);

        // the detail reloads: the unit's user may now audit it
        s.screen(MainenancePatrolActivity.class);
        // The reloaded detail swaps the commit button for the audit row now that the order waits
        // for audit.
        s.await("the audit buttons", () -> detail.findViewById(R.id.fp_fpbphone_ll_verify).getVisibility() == View.VISIBLE);
        // The left audit button passes the order, recorded as auditResult 0; the right one, used
        // in the third test, sends it back with 1.
        s.app.click(R.id.fp_fpbphone_tv_left);
        s.screen(MainenanceCommitActivity.class);
        s.app.type(R.id.fp_fpbphone_et_content, "复查合格");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // Status 2 follows the passing audit.
        s.await("the audit", () -> order.status == 2);
        assertEquals(Integer.valueOf(0), order.auditResult);

        // Finishing the detail puts the list screen back on top; screen() waits for that before
        // the tab is read.
        detail.finish();
        s.screen(MaintenanceActivity.class);
        RecyclerView done = tabList(screen, 2);
        // Tab 2 lists finished orders: two in all once wo001 joins them.
        s.await("the order done", () -> rows(done).size() == 2 && indexOf(done, "wo001") >= 0);
    }

    @Test
    public void eachTabKeepsItsOwnOrdersWhenThePhoneIsTurned() {
        s.openTile(R.id.fp_baseline_port_menu_maintenance);
        MaintenanceActivity screen = s.screen(MaintenanceActivity.class);
        RecyclerView toAudit = tabList(screen, 1);
        s.await("orders to audit", () -> rows(toAudit).size() == 1);

        // Rotation recreates the activity, so the lists are looked up again on the returned
        // instance. Views of the old screen no longer follow the data.
        MaintenanceActivity turned = (MaintenanceActivity) s.app.rotate();
        RecyclerView toAuditAgain = tabList(turned, 1);
        // One order on tab 1 and three on tab 0 after the turn show that each tab's page reloads
        // its own status.
        s.await("orders to audit again", () -> rows(toAuditAgain).size() == 1);
        RecyclerView toMaintain = tabList(turned, 0);
        s.await("orders to maintain", () -> rows(toMaintain).size() == 3);
    }

    @Test
    public void rules_onlyTheMaintainerReportsAndAnOrderSentBackReturnsToMaintenance() {
        s.openTile(R.id.fp_baseline_port_menu_maintenance);
        MaintenanceActivity screen = s.screen(MaintenanceActivity.class);
        RecyclerView toMaintain = tabList(screen, 0);
        s.await("orders to maintain", () -> rows(toMaintain).size() == 3);
        // another maintainer's order (from a patrol): the user only reads it
        s.app.tap(s.row(toMaintain, indexOf(toMaintain, "wo002"), R.id.fp_fpbphone_fl_maintenance));
        // wo002 opens a different detail activity. The user neither maintains nor audits this
        // order, so both the commit button and the audit row stay GONE.
        MainenanceFireDeviceMainActivity other = s.screen(MainenanceFireDeviceMainActivity.class);
        s.await("its detail", () -> text(other, R.id.fp_fpbphone_tv_content21).equals("WO-0102"));
        assertEquals(View.GONE, other.findViewById(R.id.fp_fpbphone_btn_commit).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.fp_fpbphone_ll_verify).getVisibility());
        other.finish();

        // the unit's user sends a reported false-alarm order back
        s.screen(MaintenanceActivity.class);
        // Tab 1 holds the single reported order waiting for audit, wo003.
        RecyclerView toAudit = tabList(screen, 1);
        s.await("orders to audit", () -> rows(toAudit).size() == 1);
        s.app.tap(s.row(toAudit, 0, R.id.fp_fpbphone_fl_maintenance));
        // This order opens MainenanceFaultWorkOrderActivity, whose second content field shows the
        // device code DS-SM001.
        MainenanceFaultWorkOrderActivity detail = s.screen(MainenanceFaultWorkOrderActivity.class);
        s.await("the audit buttons", () -> detail.findViewById(R.id.fp_fpbphone_ll_verify).getVisibility() == View.VISIBLE);
        assertEquals("DS-SM001", text(detail, R.id.fp_fpbphone_tv_content2));
        // The right button sends the order back, after a reason is typed on the commit screen.
        s.app.click(R.id.fp_fpbphone_tv_right);
        s.screen(MainenanceCommitActivity.class);
        s.app.type(R.id.fp_fpbphone_et_content, "探测器仍误报");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        MaintenancePart.WorkOrder order = s.part(MaintenancePart.class).order("wo003");
        // Sending back resets status to 0 and records auditResult 1.
        s.await("sent back", () -> order.status == 0);
        assertEquals(Integer.valueOf(1), order.auditResult);
        detail.finish();
        s.screen(MaintenanceActivity.class);
        RecyclerView back = tabList(screen, 0);
        // Tab 0 now has four rows: the three from the start plus wo003 returned to maintenance.
        s.await("back to maintain", () -> rows(back).size() == 4);
    }
}
