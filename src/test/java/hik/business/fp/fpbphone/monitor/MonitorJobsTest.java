/*
 * Drives the signed-in app through its monitoring screens and checks what the lists, charts and
 * detail screens show against the data the test server holds. Every test reaches the app driver,
 * the server and the row helpers through the FpbScreens rule. The screens load asynchronously, so
 * each test waits for a list to fill before it reads rows. Tabs, filters and pickers are driven
 * with the same taps a user makes. The last test edits the server's region map between taps to
 * make a sub-region vanish and then return.
 */
package hik.business.fp.fpbphone.monitor;

import static hik.business.fp.fpbphone.monitor.FpbScreens.popup;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.LinkSystemMonitorActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorElectricityAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.patrol.PatrolPart;

/** Live monitoring per system with its filters, a point's detail and trend, linked systems. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
    /**
     * Rule built with an account name and password; the tests reach the app driver (s.app), the
     * server and the row and tab helpers through it.
     */
    @Rule
    public final FpbScreens s = new FpbScreens("admin", "Admin#2024");

    /**
     * Maps rows to their resource names in list order, so the comparisons below check both content
     * and order; no rows give an empty list.
     */
    private static List<String> names(List<MonitorListNewResponse.RowsBean> rows) {
        List<String> names = new ArrayList<>();
        for (MonitorListNewResponse.RowsBean row : rows) {
            names.add(row.getResourceName());
        }
        return names;
    }

    /**
     * Polls until the list has an adapter and its row names equal the expected ones in the same
     * order; the adapter check keeps rows() from reading an unbound list. The expected names' text
     * is the wait's description, so a timeout names what was awaited.
     */
    private void awaitNames(RecyclerView list, String... expected) {
        s.app.await(List.of(expected).toString(), () -> list.getAdapter() != null
                && names(FpbScreens.rows(list)).equals(List.of(expected)), FpbScreens.WAIT);
    }

    /**
     * Checks four things in turn: the fire tab lists three points with the second marked as an
     * exception; the electricity host row lays out its readings per circuit and phase; the status
     * and unit filters narrow both lists; the charging-pile tab keeps the unit chosen.
     */
    @Test
    public void systemsListTheirPointsAndTheFiltersNarrowThem() throws Exception {
        MonitorActivity monitor = s.tap(R.id.fp_baseline_port_menu_monitor, MonitorActivity.class);
        RecyclerView fire = monitor.findViewById(R.id.fp_fpbphone_monitorother_recycler_system1);
        awaitNames(fire, "A栋1层烟感", "A栋2层烟感", "仓库温湿度探测");
        TextView status = s.row(fire, 1, R.id.tv_fpbphone_monitorother_item_status);
        assertEquals(monitor.getString(R.string.fp_fpbphone_exception), status.getText().toString());

        // the electricity tab: a host with two circuits, each value under its type and phase; a meter without a host
        TabLayout systems = monitor.findViewById(R.id.tl_fpbphone_monitor_system_tablayout);
        s.tapTab(systems, 3);
        RecyclerView electric = monitor.findViewById(R.id.fp_fpbphone_monitorelectricity_recycler);
        // Waits for two rows and returns the beans bound to them: the host row has device type 0
        // and the meter row type 1.
        List<MonitorListNewResponse.RowsBean> circuits = s.awaitRows(electric, 2);
        assertEquals(0, circuits.get(0).getDeviceType());
        LinearLayout host = s.row(electric, 0, R.id.ll_fpbphone_add);
        // The host's container holds one child view per circuit; only the first circuit's texts
        // are checked.
        assertEquals(2, host.getChildCount());
        String a = monitor.getString(R.string.fp_fpbphone_sensor_detail_electricity_A);
        String b = monitor.getString(R.string.fp_fpbphone_sensor_detail_electricity_B);
        String c = monitor.getString(R.string.fp_fpbphone_sensor_detail_electricity_C);
        // texts() flattens the circuit view's text views in layout order: circuit name, energy, a
        // placeholder, then each reading type's label followed by phase label and value pairs for
        // A, B and C.
        assertEquals(List.of("1号回路", "12.6kWh", "--",
                monitor.getString(R.string.fp_fpbphone_monitor_type6), a, "41℃", b, "43℃", c, "40℃",
                monitor.getString(R.string.fp_fpbphone_monitor_type7), a, "31.2A", b, "29.8A", c, "30.4A"),
                FpbScreens.texts(host.getChildAt(0)));
        assertEquals(1, circuits.get(1).getDeviceType());

        // filters: abnormal values only, then one unit
        s.app.click(R.id.fl_fpbphone_monitor_filter_icon);
        // The popup reference is kept because the second filter round below looks its views up
        // through it again.
        View filter = popup();
        // With the status23 choice the filter is expected to leave only the abnormal point in each
        // list; both lists are awaited.
        s.toggle(filter.findViewById(R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status23));
        s.app.tap(filter.findViewById(R.id.btn_fp_fpbphone_pop_fliter_confirm));
        awaitNames(fire, "A栋2层烟感");
        awaitNames(electric, "配电房电气火灾监测");

        s.app.click(R.id.fl_fpbphone_monitor_filter_icon);
        // Switching to status21 drops the abnormal-only choice: the point expected after this
        // round is not the abnormal one.
        s.toggle(filter.findViewById(R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status21));
        s.app.tap(filter.findViewById(R.id.tv_fp_fpbphone_unit));
        // The unit list opens as a further popup; the pause lets it show before popup() is asked
        // for it.
        s.app.settle(300);
        RecyclerView units = popup().findViewById(R.id.rv_fp_fpbphone_pop_list);
        // Picking row 1 of the unit list writes that unit's name into the filter's unit field,
        // asserted next.
        s.clickIn(units, 1, R.id.tv_fp_fpbphone_pop_item_content);
        assertEquals("西城物业", ((TextView) filter.findViewById(R.id.tv_fp_fpbphone_unit)).getText().toString());
        s.app.tap(filter.findViewById(R.id.btn_fp_fpbphone_pop_fliter_confirm));
        // The unit filter stays set after this round.
        awaitNames(fire, "仓库温湿度探测");

        // the charging piles of that unit, with their ports
        s.tapTab(systems, 6);
        // The charging-pile list follows the unit filter still in force, leaving one pile with one
        // port.
        RecyclerView piles = monitor.findViewById(R.id.fp_fpbphone_monitor_charging_pile_recycler);
        List<ChargingPileListResponse.RowsBean> pile = s.awaitRows(piles, 1);
        assertEquals("地下车库充电桩2", pile.get(0).getName());
        assertEquals(1, pile.get(0).getChargePortList().size());
    }

    @Test
    public void aSystemsPointsStayListedWhenThePhoneIsTurned() throws Exception {
        MonitorActivity monitor = s.tap(R.id.fp_baseline_port_menu_monitor, MonitorActivity.class);
        awaitNames(monitor.findViewById(R.id.fp_fpbphone_monitorother_recycler_system1), "A栋1层烟感", "A栋2层烟感", "仓库温湿度探测");
        // A rotation recreates the activity, so the lookup must go through the new instance that
        // rotate() returns; the same three points must load again.
        MonitorActivity turned = (MonitorActivity) s.app.rotate();
        awaitNames(turned.findViewById(R.id.fp_fpbphone_monitorother_recycler_system1), "A栋1层烟感", "A栋2层烟感", "仓库温湿度探测");
    }

    /**
     * Binds the host electricity row into a standalone MonitorElectricityAdapter to check its
     * grouping by reading type. It then follows a group into the sensor detail screen, which must
     * show the row's area, location and unit.
     */
    @Test
    public void aReadingGroupOfTheDeviceRowNamesItsPhasesAndOpensWithTheDevicesPlace() throws Exception {
        MonitorActivity monitor = s.tap(R.id.fp_baseline_port_menu_monitor, MonitorActivity.class);
        s.tapTab((TabLayout) monitor.findViewById(R.id.tl_fpbphone_monitor_system_tablayout), 3);
        MonitorListNewResponse.RowsBean host = s.<MonitorListNewResponse.RowsBean>awaitRows(
                monitor.findViewById(R.id.fp_fpbphone_monitorelectricity_recycler), 2).get(0);
        // the same row in the device-row list with its readings grouped by type
        RecyclerView list = new RecyclerView(monitor);
        // Without a layout manager the RecyclerView would bind no rows; adding it to the
        // activity's content lets its view holders be created and laid out.
        list.setLayoutManager(new LinearLayoutManager(monitor));
        MonitorElectricityAdapter adapter = new MonitorElectricityAdapter();
        list.setAdapter(adapter);
        monitor.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bean taken from the electricity tab is fed in, so both views render the same data.
        adapter.setNewData(List.of(host));
        s.app.settle(200);
        RecyclerView groups = s.row(list, 0, R.id.rv_fpbphone_monitorelectricity_item_list);
        String a = monitor.getString(R.string.fp_fpbphone_sensor_detail_electricity_A);
        // Unlike the tab's one value per phase, the first group lists phase A twice, with 41℃ and
        // 76℃, before B and C.
        assertEquals(List.of(monitor.getString(R.string.fp_fpbphone_monitor_type6), a, "41℃", a, "76℃",
                monitor.getString(R.string.fp_fpbphone_sensor_detail_electricity_B), "43℃",
                monitor.getString(R.string.fp_fpbphone_sensor_detail_electricity_C), "40℃"),
                FpbScreens.texts(s.row(groups, 0, View.NO_ID)));
        // Clicking the first group opens the electricity sensor detail; its sensor code is the
        // fixed channel code, while the other three fields come from the host row.
        s.clickIn(groups, 0, R.id.fp_fpbphone_monitorelectricity_item_item_layout);
        ElectricitySensorDetailActivity sensor = s.app.awaitScreen(ElectricitySensorDetailActivity.class, FpbScreens.WAIT);
        assertEquals(List.of(host.getRegionPath(), host.getLocation(), "EM-3001-1", host.getCompanyName()),
                List.of(FpbScreens.text(sensor, R.id.tv_fpbphone_area), FpbScreens.text(sensor, R.id.tv_fpbphone_location),
                        FpbScreens.text(sensor, R.id.tv_fpbphone_sensor_code), FpbScreens.text(sensor, R.id.tv_fpbphone_unit)));
    }

    /**
     * Opens a fire point's detail to check its thirty-day trend and per-type limit lines, then a
     * sensor row's detail with one data set per channel.
     */
    @Test
    public void aPointShowsItsTrendAndASensorRowItsChannels() throws Exception {
        MonitorActivity monitor = s.tap(R.id.fp_baseline_port_menu_monitor, MonitorActivity.class);
        RecyclerView fire = monitor.findViewById(R.id.fp_fpbphone_monitorother_recycler_system1);
        // Waiting for three rows makes sure the detail buttons at positions 0 and 2 exist before
        // they are clicked.
        s.awaitRows(fire, 3);
        s.clickIn(fire, 0, R.id.fl_fpbphone_monitorother_item_detail);
        MonitorDetailNewActivity detail = s.app.awaitScreen(MonitorDetailNewActivity.class, FpbScreens.WAIT);
        TabLayout types = detail.findViewById(R.id.tl_fpbphone_monitor_detail_tablayout);
        // The tabs appear once the value types load; the chart is read only after that.
        s.app.await("the value types", () -> types.getTabCount() == 3, FpbScreens.WAIT);
        LineChart chart = detail.findViewById(R.id.fp_fpbphone_monitor_detail_linchart);
        assertEquals(30, chart.getData().getDataSetByIndex(0).getEntryCount());
        // today's smoke value closes the trend, between the smoke limits
        assertEquals(0.8f, chart.getData().getDataSetByIndex(0).getEntryForIndex(29).getY(), 0.001f);
        // limits() gives the chart's limit-line values, here 2.5 then 0 for smoke.
        assertEquals(List.of(2.5f, 0f), FpbScreens.limits(chart));
        // Switching to tab 2 changes both the shown value and the limit lines.
        s.tapTab(types, 2);
        assertEquals("86%", ((TextView) detail.findViewById(R.id.fp_fpbphone_tv_value)).getText().toString());
        // the battery's limits only
        assertEquals(List.of(100f, 20f), FpbScreens.limits(chart));
        // Finishing and settling brings the monitor screen back on top, so its list can be clicked
        // again.
        detail.finish();
        s.app.settle(200);

        // a sensor row opens its channels' trends
        s.clickIn(fire, 2, R.id.fl_fpbphone_monitorother_item_detail);
        ElectricitySensorDetailActivity sensor = s.app.awaitScreen(ElectricitySensorDetailActivity.class, FpbScreens.WAIT);
        TabLayout channels = sensor.findViewById(R.id.tl_fpbphone_monitor_detail_tablayout);
        s.app.await("the channel types", () -> channels.getTabCount() == 2, FpbScreens.WAIT);
        LineChart lines = sensor.findViewById(R.id.fp_fpbphone_electricity_sensor_detail_linchart);
        // Both channels are drawn together; the tabs change only which limits are shown.
        assertEquals(2, lines.getData().getDataSetCount());
        s.tapTab(channels, 1);
        // the humidity's limits only
        assertEquals(List.of(90f, 10f), FpbScreens.limits(lines));
    }

    /**
     * Checks that the linked-system screen lists every device on its first tab and one system's
     * devices on the next, and that a region pick narrows both lists.
     */
    @Test
    public void linkedSystemsHaveATabEachAndFilterByRegion() throws Exception {
        LinkSystemMonitorActivity link = s.tap(R.id.fp_baseline_port_menu_linksystem, LinkSystemMonitorActivity.class);
        RecyclerView all = link.findViewById(R.id.fp_fpbphone_link_system_list_recycler_all);
        List<LinkSystemListResponse.RowsBean> rows = s.awaitRows(all, 5);
        assertEquals("1号防排烟风机", rows.get(0).getResourceName());
        s.tapTab((TabLayout) link.findViewById(R.id.tl_fpbphone_link_system_monitor_tablayout), 1);
        RecyclerView smoke = link.findViewById(R.id.fp_fpbphone_link_system_list_recycler_system1);
        assertEquals(2, s.awaitRows(smoke, 2).size());

        // The header's right button opens the region tree; the pause lets the popup show before
        // pickRegions taps through it.
        s.app.click(R.id.fp_basekit_tv_header_layout_right);
        s.app.settle(300);
        s.pickRegions("二号园区");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        // One pick refreshes both lists, so the condition waits for the all-list to drop to two
        // rows and the smoke list to empty together.
        s.app.await("the region's devices", () -> FpbScreens.rows(all).size() == 2 && FpbScreens.rows(smoke).isEmpty(), FpbScreens.WAIT);
        assertEquals("消防喷淋泵", ((LinkSystemListResponse.RowsBean) FpbScreens.rows(all).get(0)).getResourceName());
    }

    /**
     * Removes a sub-region from the server's region map just before its parent is tapped, then
     * puts it back and taps down to it. The test passes if none of these steps throws.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aRegionWhoseSubRegionIsGoneLeavesThePickerWorking() throws Exception {
        s.tap(R.id.fp_baseline_port_menu_linksystem, LinkSystemMonitorActivity.class);
        s.app.click(R.id.fp_basekit_tv_header_layout_right);
        s.app.settle(300);
        s.pickRegions("二号园区");
        // 一号园区 was listed with a sub-region, which is gone when the user taps it
        Map<String, JsonObject> regions = (Map<String, JsonObject>) FpbScreens.field(s.server.part(PatrolPart.class), "regions");
        // The removed entry is kept so it can be put back unchanged.
        JsonObject sub = regions.remove("r001a");
        s.pickRegions("一号园区");
        // With the entry restored, the next pick must reach the sub-region, showing the picker
        // still works after the empty answer.
        regions.put("r001a", sub);
        s.pickRegions("一号园区", "一号园区A栋");
    }
}
