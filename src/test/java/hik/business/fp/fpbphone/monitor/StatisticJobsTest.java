/*
 * Checks the statistics screen's totals, alarm and device tabs against the counts the test server
 * computes, reading both the shown texts and the chart data. The first test walks one activity
 * through its tabs, month toggles, system picker and region picker. It then signs in as a second
 * user and starts the screen from its intent to check the single-unit layout. The second test
 * gives a bar chart no counts.
 */
package hik.business.fp.fpbphone.monitor;

import static hik.business.fp.fpbphone.monitor.FpbScreens.field;
import static hik.business.fp.fpbphone.monitor.FpbScreens.popup;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.ui.activity.StatisticActivity;
import hik.business.fp.fpbphone.main.ui.fragment.TotalStatisticFragment;
import hik.business.fp.fpbphone.main.ui.viewhelper.BarChartManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The totals, alarm and device statistics with the numbers the server counts. */
@RunWith(RobolectricTestRunner.class)
public class StatisticJobsTest {
    @Rule
    public final FpbScreens s = new FpbScreens("admin", "Admin#2024");

    /**
     * Reads a text view under any root; the tests pass the root views of the tab pages.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void awaitText(View root, int id, String expected) {
        // The description includes the text shown when the wait starts, so a timeout shows both
        // the expected and the earlier value.
        s.app.await(expected + " (shown: " + text(root, id) + ")", () -> expected.equals(text(root, id)), FpbScreens.WAIT);
    }

    /** The y values of one data set, summed per x for stacked bars. */
    private static List<Float> values(DataSet<?> data) {
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < data.getEntryCount(); i++) {
            Entry e = data.getEntryForIndex(i);
            float y = e.getY();
            // Stacked bar entries keep their parts in getYVals, so summing them gives the bar's
            // total, e.g. parts 1 and 2 give 3; plain entries and bars without parts keep getY.
            if (e instanceof BarEntry && ((BarEntry) e).getYVals() != null) {
                y = 0;
                for (float v : ((BarEntry) e).getYVals()) {
                    y += v;
                }
            }
            out.add(y);
        }
        return out;
    }

    private static float sum(List<Float> values) {
        // The sums are compared exactly below; small whole-number counts add exactly in float.
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        return sum;
    }

    /**
     * Walks every statistics tab with its month toggle; each count is awaited because the pages
     * fill as their requests answer.
     */
    @Test
    public void theTabsCountAlarmsDangersPatrolsAndDevices() throws Exception {
        StatisticActivity stats = s.tap(R.id.fp_baseline_port_menu_statistic, StatisticActivity.class);
        View total = stats.findViewById(R.id.fp_fpbphone_statics_total_radiogroup).getRootView();
        awaitText(total, R.id.tv_fp_fpbphone_ent_num, "2");
        // the last thirty days: thirteen alarms, two of them true; fourteen hidden dangers
        s.toggle(stats.findViewById(R.id.fp_fpbphone_statics_total_month));
        awaitText(total, R.id.tv_fp_fpbphone_alarm_total, "13");
        awaitText(total, R.id.tv_fp_fpbphone_fault_total, "14");

        // alarms per system and their trend over thirty days
        TabLayout tabs = stats.findViewById(R.id.fp_fpbphone_statistics_tablayout);
        s.tapTab(tabs, 1);
        // Each chart on the alarm tab has its own month toggle; setting both makes them cover the
        // same thirty days as the totals.
        s.toggle(stats.findViewById(R.id.fp_fpbphone_statics_alarm_system_month));
        BarChart bySystem = stats.findViewById(R.id.fp_fpbphone_statics_alarm_system_barchart);
        // Awaits the bars until they sum to the month's 13 alarms before checking their per-system
        // values.
        s.app.await("alarms per system", () -> bySystem.getData() != null && sum(values(bySystem.getData().getDataSetByIndex(0))) == 13, FpbScreens.WAIT);
        assertEquals(List.of(4f, 2f, 2f, 2f, 1f, 1f, 1f), values(bySystem.getData().getDataSetByIndex(0)));
        s.toggle(stats.findViewById(R.id.fp_fpbphone_statics_alarm_trend_month));
        LineChart trend = stats.findViewById(R.id.fp_fpbphone_statics_alarm_trend_linchart);
        s.app.await("the trend", () -> trend.getData() != null && values(trend.getData().getDataSetByIndex(0)).size() == 30, FpbScreens.WAIT);
        // The two trend data sets sum to 2 and 11, which together make the 13 alarms.
        assertEquals(2f, sum(values(trend.getData().getDataSetByIndex(0))), 0f);
        assertEquals(11f, sum(values(trend.getData().getDataSetByIndex(1))), 0f);

        // devices by status, then one system's device types
        s.tapTab(tabs, 2);
        View device = stats.findViewById(R.id.fp_fpbphone_tv_device_count).getRootView();
        awaitText(device, R.id.fp_fpbphone_tv_device_count, "11");
        // Normal, abnormal, shielded and unregistered counts: 6 + 3 + 1 + 1 = 11, the total above.
        assertEquals("6 3 1 1", text(device, R.id.fp_fpbphone_tv_normal_count) + " " + text(device, R.id.fp_fpbphone_tv_unormal_count)
                + " " + text(device, R.id.fp_fpbphone_tv_shield_count) + " " + text(device, R.id.fp_fpbphone_tv_unregister_count));
        PieChart types = stats.findViewById(R.id.fp_fpbphone_statics_alarm_system_piechart);
        // the devices per system answer first, else it may overwrite the types pie
        s.app.await("the devices per system", () -> types.getData() != null && sum(values(types.getData().getDataSetByIndex(0))) == 11, FpbScreens.WAIT);
        s.app.click(R.id.fp_fpbphone_fl_system);
        // Picking item 2 of the system list is expected to leave two device types in the pie, the
        // first labelled with host type 8.
        s.clickIn(popup().findViewById(R.id.rv_fp_fpbphone_pop_list), 2, R.id.tv_fp_fpbphone_pop_item_content);
        s.app.await("the electric device types", () -> types.getData().getDataSetByIndex(0).getEntryCount() == 2, FpbScreens.WAIT);
        assertEquals(stats.getString(R.string.fp_fpbphone_devicelist_host_type_8),
                types.getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());

        // a region: its devices only
        s.app.click(R.id.fp_basekit_tv_header_layout_right);
        s.app.settle(300);
        s.pickRegions("二号园区");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        // After the region pick, 5 of the 11 devices remain.
        awaitText(device, R.id.fp_fpbphone_tv_device_count, "5");

        // a user of a single unit gets no count of units
        s.signInAs("alarm", "Alarm#2024");
        // this user's statistics tile is refused (no menu key): the screen starts from its intent
        StatisticActivity unit = s.open(StatisticActivity.class, new Bundle());
        // Keeps the last TotalStatisticFragment among the manager's fragments; if there is none,
        // page stays null and the wait below fails.
        Fragment totals = null;
        for (Fragment f : unit.getSupportFragmentManager().getFragments()) {
            totals = f instanceof TotalStatisticFragment ? f : totals;
        }
        Fragment page = totals;
        // The mEntType field is read by name; the value 2 is awaited before the two unit-count
        // views are checked as gone.
        s.app.await("the unit's type", () -> Integer.valueOf(2).equals(field(page, "mEntType")), FpbScreens.WAIT);
        assertEquals(View.GONE, unit.findViewById(R.id.fl_fp_fpbphone_fragment_statistics_total_ent).getVisibility());
        assertEquals(View.GONE, unit.findViewById(R.id.ll_fpbphone_statics_total_ent).getVisibility());
    }

    @Test
    public void aBarChartGivenNoCountsShowsNoBars() {
        BarChart chart = new BarChart(s.main, null);
        // With null where the counts go, the chart still gets a first data set, and that data set
        // must hold no entries.
        new BarChartManager(s.main, chart).showBarChart(s.main, List.of(0, 1), null, Cons.TOTALENTCOLORS, null);
        assertEquals(List.of(), values(chart.getData().getDataSetByIndex(0)));
    }
}
