/*
 * Starts screens that no menu tile opens, building their intent extras by hand, and checks what
 * they show against the test server's data. The monitor list is driven through its status and type
 * filters into a row's detail. The charging-pile, port and sensor details are opened in turn, each
 * finished and settled before the next. A work order is reported and then audited, and the server
 * part's record is read after each commit.
 */
package hik.business.fp.fpbphone.monitor;

import static hik.business.fp.fpbphone.monitor.FpbScreens.popup;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.business.fp.fpbphone.main.ui.activity.ChargingPileDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MaintenanceDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorListActivity;
import hik.business.fp.fpbphone.main.ui.activity.SensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.widget.CustomCheckBox;
import hik.fp.start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.fpb.MaintenancePart;

/** The screens no tile reaches, each started from its intent after signing in. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    /**
     * s.open starts a screen from an intent carrying the given extras.
     */
    @Rule
    public final FpbScreens s = new FpbScreens("admin", "Admin#2024");

    /**
     * Waits until the row names equal the expected ones in order. Rows here are
     * MonitorListResponse beans read by getName, so another bean type bound to the list would
     * throw a ClassCastException.
     */
    private void awaitNames(RecyclerView list, String... expected) {
        s.app.await(List.of(expected).toString(), () -> {
            List<String> names = new ArrayList<>();
            for (Object row : FpbScreens.rows(list)) {
                names.add(((MonitorListResponse.RowsBean) row).getName());
            }
            return names.equals(List.of(expected));
        }, FpbScreens.WAIT);
    }

    /**
     * Looks the view up once and polls its text, for fields a screen fills only after a request
     * answers.
     */
    private void awaitText(Activity screen, int id, String expected) {
        TextView view = screen.findViewById(id);
        s.app.await(expected, () -> expected.equals(view.getText().toString()), FpbScreens.WAIT);
    }

    /**
     * The monitor list loads ten rows unfiltered, narrows to five with the exception status, then
     * to one with only the smoke type checked; that row's detail shows its current value, range
     * and trend.
     */
    @Test
    public void theMonitorListFiltersByStatusAndTypeAndARowShowsItsTrend() throws Exception {
        MonitorListActivity list = s.open(MonitorListActivity.class, new Bundle());
        RecyclerView rows = list.findViewById(R.id.fp_fpbphone_devicelist_recycler);
        s.awaitRows(rows, 10);
        assertEquals(list.getString(R.string.fp_fpbphone_exception),
                ((TextView) s.row(rows, 1, R.id.tv_fp_fpbphone_devicelist_status)).getText().toString());

        s.app.click(R.id.fp_fpbphone_devicelist_status_txt);
        s.toggle(popup().findViewById(R.id.fp_fpbphone_status_radiobutton_exception));
        awaitNames(rows, "A栋2层烟感", "配电房电气火灾监测", "消防水池液位", "后厨燃气探测", "地下车库充电桩2");

        s.app.click(R.id.fp_fpbphone_devicelist_type_txt);
        View types = popup();
        ViewGroup boxes = types.findViewById(R.id.fp_fpbphone_pop_layout_sensor);
        String smoke = list.getString(R.string.fp_fpbphone_devicelist_host_type_4);
        // Leaves the smoke box as the only checked box, whatever the popup's starting state: a box
        // is tapped when its checked state differs from whether it is smoke. For example, with
        // smoke and one other box both checked, only the other box is tapped.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CustomCheckBox box = (CustomCheckBox) boxes.getChildAt(i);
            if (box.isChecked() != smoke.equals(box.getText())) {
                s.app.tap(box);
            }
        }
        // The type filter applies on top of the exception status still chosen.
        s.app.tap(types.findViewById(R.id.fp_fpbphone_pop_txt_confirm));
        awaitNames(rows, "A栋2层烟感");

        s.clickIn(rows, 0, R.id.fp_fpbphone_devicelist_item_layout);
        MonitorDetailActivity detail = s.app.awaitScreen(MonitorDetailActivity.class, FpbScreens.WAIT);
        awaitText(detail, R.id.tv_fp_fpbphone_devicedetail_cur_value, "3.1dB/m");
        assertEquals("0dB/m - 2.5dB/m", ((TextView) detail.findViewById(R.id.tv_fp_fpbphone_devicedetail_square_value)).getText().toString());
        // the thirty days of the trend, today's value last
        LineChart trend = detail.findViewById(R.id.fp_fpbphone_devicedetail_linchart);
        assertEquals(30, trend.getData().getDataSetByIndex(0).getEntryCount());
        // Index 29 is the last of the thirty entries, and its value equals the current value shown
        // above.
        assertEquals(3.1f, trend.getData().getDataSetByIndex(0).getEntryForIndex(29).getY(), 0.001f);
    }

    /**
     * Opens, in turn, a charging pile from full extras, a port the server does not know, and a
     * two-channel sensor.
     */
    @Test
    public void aChargingPileAndASensorShowTheirDetails() throws Exception {
        Bundle pile = new Bundle();
        pile.putString("device_id", "cp601");
        pile.putString("device_name", "地面停车场充电桩1");
        pile.putString("device_no", "CP-7001");
        // Status 3 must show as the exception text; no company extra is given, and the undefined
        // text is expected for it.
        pile.putInt("status", 3);
        pile.putString("regionpath", "一号园区");
        ChargingPileDetailActivity detail = s.open(ChargingPileDetailActivity.class, pile);
        assertEquals("CP-7001", ((TextView) detail.findViewById(R.id.tv_fpbphone_charging_pile_detail_device_no)).getText().toString());
        assertEquals(detail.getString(R.string.fp_fpbphone_exception),
                ((TextView) detail.findViewById(R.id.tv_fpbphone_charging_pile_detail_device_status)).getText().toString());
        assertEquals(detail.getString(R.string.fp_fpbphone_devicelist_undefined),
                ((TextView) detail.findViewById(R.id.tv_fpbphone_charging_pile_detail_company)).getText().toString());
        // its status changes and those of its ports, newest first
        RecyclerView changes = detail.findViewById(R.id.rv_fpbphone_charging_pile_detail);
        // Three status-change rows; status() reads the status text of each.
        s.awaitRows(changes, 3);
        assertEquals(List.of(detail.getString(R.string.fp_fpbphone_normal), detail.getString(R.string.fp_fpbphone_normal),
                detail.getString(R.string.fp_fpbphone_unregister)), List.of(status(changes, 0), status(changes, 1), status(changes, 2)));
        detail.finish();
        s.app.settle(200);

        // a port the server does not know: the port request answers with its error
        Bundle port = new Bundle();
        // Only a type and an id are given; for device_type 2 the screen is expected to hide its
        // second layout.
        port.putInt("device_type", 2);
        port.putString("device_id", "cp6099");
        detail = s.open(ChargingPileDetailActivity.class, port);
        assertEquals(View.GONE, detail.findViewById(R.id.fl_fpbphone_charging_pile_detail_layout2).getVisibility());
        String notFound = detail.getString(R.string.fp_fpbphone_0x17b21001);
        // The toast is polled because it appears only after the port request answers; it must
        // equal the string resource for that error.
        s.app.await("the server's error as its text", () -> notFound.equals(AppDriver.toast()), FpbScreens.WAIT);
        detail.finish();
        s.app.settle(200);

        Bundle sensor = new Bundle();
        // Two channel ids travel comma-separated in one extra; the screen is expected to build one
        // tab per value type from them.
        sensor.putString("device_id", "ch1031,ch1032");
        sensor.putString("sensor_name", "温湿度");
        SensorDetailActivity channels = s.open(SensorDetailActivity.class, sensor);
        TabLayout tabs = channels.findViewById(R.id.tl_fpbphone_monitor_detail_tablayout);
        s.app.await("a tab per value type", () -> tabs.getTabCount() == 2, FpbScreens.WAIT);
        assertEquals(View.VISIBLE, channels.findViewById(R.id.ll_fp_fpbphone_three_phase).getVisibility());
        assertEquals("26.5℃", ((TextView) channels.findViewById(R.id.fp_fpbphone_tv_value)).getText().toString());
        s.tapTab(tabs, 1);
        assertEquals("61%RH", ((TextView) channels.findViewById(R.id.fp_fpbphone_tv_value)).getText().toString());
        // the humidity's limits only
        assertEquals(List.of(90f, 10f), FpbScreens.limits((LineChart) channels.findViewById(R.id.fp_fpbphone_sensor_detail_linchart)));
    }

    /**
     * Returns the status text of one change row.
     */
    private String status(RecyclerView list, int position) {
        return ((TextView) s.row(list, position, R.id.tv_fpbphone_charging_pile_detail_item_status)).getText().toString();
    }

    /**
     * Opens the maintenance detail for one work order id; each call starts a new screen, which
     * reloads the order from the server.
     */
    private MaintenanceDetailActivity order(String id) {
        Bundle order = new Bundle();
        order.putString(MaintenanceDetailActivity.INTENT_ID, id);
        return s.open(MaintenanceDetailActivity.class, order);
    }

    /**
     * Moves one work order through two states: the report sets its status to 1, and the audit sets
     * it to 2 with audit result 0 for a pass.
     */
    @Test
    public void aWorkOrderIsReportedThenAuditedOnItsDetail() throws Exception {
        // The part is kept so the order's record can be read after each commit.
        MaintenancePart orders = s.server.part(MaintenancePart.class);
        MaintenanceDetailActivity detail = order("wo001");
        awaitText(detail, R.id.fp_fpbphone_tv_content1, "喷淋头渗漏");
        // the applicant reports; there is nothing to audit yet
        assertEquals(View.GONE, detail.findViewById(R.id.fp_fpbphone_ll_verify).getVisibility());
        // no text: the screen asks for it and sends nothing
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // The settle lets the toast show before it is read.
        s.app.settle(200);
        assertEquals(detail.getString(R.string.fp_fpbphone_maintenance_toast_check_maintenance_input), AppDriver.toast());
        s.app.type(R.id.fp_fpbphone_et_mainten, "已更换喷淋头");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        // A successful commit finishes the screen, so isFinishing marks that the server has
        // answered.
        s.app.await("the report", detail::isFinishing, FpbScreens.WAIT);
        assertEquals(1, orders.order("wo001").status);
        s.app.settle(200);

        // Reopening shows the reported text, and the audit controls are used from here on.
        detail = order("wo001");
        awaitText(detail, R.id.fp_fpbphone_tv_maintain_content, "已更换喷淋头");
        s.toggle(detail.findViewById(R.id.fp_fpbphone_rb_audit_pass));
        s.app.type(R.id.fp_fpbphone_et_verify, "合格");
        s.app.click(R.id.fp_fpbphone_btn_commit);
        s.app.await("the audit", detail::isFinishing, FpbScreens.WAIT);
        assertEquals(2, orders.order("wo001").status);
        // The pass choice is stored as audit result 0.
        assertEquals(Integer.valueOf(0), orders.order("wo001").auditResult);
    }
}
