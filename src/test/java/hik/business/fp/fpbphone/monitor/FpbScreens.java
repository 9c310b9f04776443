package hik.business.fp.fpbphone.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.FpbRun;
import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.fp.baseline.port.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server, a signed-in user and the app's screens, for the monitoring, statistics and
 * device jobs of the alarm module.
 */
final class FpbScreens extends FpbRun {
    private String user;
    private String password;
    MainActivity main;

    FpbScreens(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /** Starts the app and signs in on its login screen, which leaves it on the main screen. */
    @Override
    public void before() throws Exception {
        super.before();
        main = signIn(user, password);
    }

    /** Closes the app and signs in again, as another user, on a new server. */
    void signInAs(String user, String password) throws Exception {
        after();
        this.user = user;
        this.password = password;
        before();
    }

    /** Starts a screen of the module with the extras of its intent and waits for it. */
    <T extends Activity> T open(Class<T> screen, Bundle extras) {
        main.startActivity(new Intent(main, screen).putExtras(extras));
        return app.awaitScreen(screen, WAIT);
    }

    /** Waits until the list shows the count of rows and returns them. */
    <T> List<T> awaitRows(RecyclerView list, int count) {
        app.await(count + " rows", () -> list.getAdapter() != null && rows(list).size() == count, WAIT);
        return rows(list);
    }

    /** Taps a view of a row, once the list has scrolled to the row. */
    void clickIn(RecyclerView list, int position, int id) {
        app.tap(row(list, position, id));
        app.settle(200);
    }

    /** Taps a radio button or check box as a user would and lets the screen answer. */
    void toggle(View button) {
        app.tap(button);
        app.settle(200);
    }

    /** Taps a tab of a tab bar; a pager it drives slides to the page over the next frames. */
    void tapTab(TabLayout tabs, int index) {
        app.tapTab(tabs, index);
        app.settle(200);
    }

    /** The texts a view shows, itself and its children, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The limit lines of a chart's left axis, as their values. */
    static List<Float> limits(LineChart chart) {
        List<Float> out = new ArrayList<>();
        for (LimitLine line : chart.getAxisLeft().getLimitLines()) {
            out.add(line.getLimit());
        }
        return out;
    }

    /** The first list inside a view. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The region picker of the screen on top. */
    static View regionPicker() {
        return ((PopupWindow) field(SelectRegionManager.getInstance(), "mSelectRegionPopup")).getContentView();
    }

    /** In the region picker that is open, taps the regions of the path one level after the other. */
    void pickRegions(String... path) {
        RecyclerView levels = list(regionPicker().findViewById(R.id.fp_fpbphone_pop_region_selector));
        for (String name : path) {
            app.await("the region " + name, () -> position(levels, name) >= 0, WAIT);
            app.tap(row(levels, position(levels, name), View.NO_ID));
            app.settle(200);
        }
    }

    /** In the region picker that is open, goes back to the level of the tab. */
    void regionTab(int index) {
        ViewGroup selector = regionPicker().findViewById(R.id.fp_fpbphone_pop_region_selector);
        app.tap(((ViewGroup) ((ViewGroup) selector.getChildAt(0)).getChildAt(0)).getChildAt(index));
        app.settle(200);
    }

    private int position(RecyclerView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i, R.id.fp_fpbphone_region_selector_address_name);
            if (name.equals(text.getText().toString())) {
                return i;
            }
        }
        return -1;
    }
}
