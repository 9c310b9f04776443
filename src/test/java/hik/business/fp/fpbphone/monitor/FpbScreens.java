package hik.business.fp.fpbphone.monitor;

import static org.junit.Assert.assertNotNull;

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

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.main.MainActivity;
import hik.fp.start.AppDriver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

/**
 * The stand-in server, a signed-in user and the app's screens, for the monitoring, statistics and
 * device jobs of the alarm module.
 */
final class FpbScreens extends ExternalResource {
    static final long WAIT = 15_000;

    private String user;
    private String password;
    StandInServer server;
    AppDriver app;
    MainActivity main;

    FpbScreens(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /** Starts the app and signs in on its login screen, which leaves it on the main screen. */
    @Override
    protected void before() throws Exception {
        if (System.getProperty("fpb.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        // the module's singletons outlive a test's application: each test starts as a new process
        AppDriver.newProcess();
        SelectRegionManager.getInstance().destroyPopup();
        server = StandInServer.start("127.0.0.1", 0);
        app = new AppDriver();
        app.typeSignIn(user, password, server.port(), WAIT);
        app.click(hik.fp.baseline.port.R.id.fp_iotphone_login_button);
        // a JVM's first sign-in loads the network and portal classes: slow on a busy machine
        main = app.awaitScreen(MainActivity.class, 4 * WAIT);
    }

    /** Closes the app and signs in again, as another user, on a new server. */
    void signInAs(String user, String password) throws Exception {
        after();
        this.user = user;
        this.password = password;
        before();
    }

    @Override
    protected void after() {
        app.closeAll();
        HiCoreServerClient.getInstance().logout();
        server.stop();
    }

    /** Opens a screen of the module from the main screen, as its tile does, and waits for it. */
    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Bundle());
    }

    /** Starts a screen of the module with the extras of its intent and waits for it. */
    <T extends Activity> T open(Class<T> screen, Bundle extras) {
        main.startActivity(new Intent(main, screen).putExtras(extras));
        return app.awaitScreen(screen, WAIT);
    }

    /** The rows a list shows. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Waits until the list shows the count of rows and returns them. */
    <T> List<T> awaitRows(RecyclerView list, int count) {
        app.await(count + " rows", () -> list.getAdapter() != null && rows(list).size() == count, WAIT);
        return rows(list);
    }

    /** The view of a row, laid out as on a 480x2000 screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view of a row, once the list has scrolled to the row. */
    void clickIn(RecyclerView list, int position, int id) {
        View view = row(list, position).findViewById(id);
        assertNotNull("view in row " + position, view);
        list.scrollToPosition(position);
        app.tap(view);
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

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", window);
        return window.getContentView();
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
    static View regionPicker() throws Exception {
        return ((PopupWindow) field(SelectRegionManager.getInstance(), "mSelectRegionPopup")).getContentView();
    }

    /** In the region picker that is open, taps the regions of the path one level after the other. */
    void pickRegions(String... path) throws Exception {
        RecyclerView levels = list(regionPicker().findViewById(R.id.fp_fpbphone_pop_region_selector));
        for (String name : path) {
            app.await("the region " + name, () -> position(levels, name) >= 0, WAIT);
            View row = row(levels, position(levels, name));
            levels.scrollToPosition(position(levels, name));
            app.tap(row);
            app.settle(200);
        }
    }

    /** In the region picker that is open, goes back to the level of the tab. */
    void regionTab(int index) throws Exception {
        ViewGroup selector = regionPicker().findViewById(R.id.fp_fpbphone_pop_region_selector);
        app.tap(((ViewGroup) ((ViewGroup) selector.getChildAt(0)).getChildAt(0)).getChildAt(index));
        app.settle(200);
    }

    private static int position(RecyclerView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(R.id.fp_fpbphone_region_selector_address_name);
            if (name.equals(text.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
