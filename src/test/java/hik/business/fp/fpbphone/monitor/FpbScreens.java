package hik.business.fp.fpbphone.monitor;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.fp.start.AppDriver;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

/**
 * The stand-in server, a signed-in user and the app's screens, for the monitoring, statistics and
 * device jobs of the alarm module.
 */
final class FpbScreens {
    static final long WAIT = 15_000;

    final StandInServer server;
    final AppDriver app = new AppDriver();

    FpbScreens(String user) throws Exception {
        if (System.getProperty("fpb.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        // the module's singletons outlive a test's application: each test starts as a new process
        SelectRegionManager.getInstance().destroyPopup();
        Field api = MainRepositoryManager.class.getDeclaredField("manager");
        api.setAccessible(true);
        api.set(null, null);
        server = StandInServer.start("127.0.0.1", 0);
        String token = server.sessions().issueToken(server.sessions().open(user));
        AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().setHostAndPort("127.0.0.1", server.port());
        AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().addToken(token);
        AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor().addUserId(user);
        BaseSP.getInstance().setMenuList(Arrays.asList("fpphone_monitor"));
        HiAccount account = new HiAccount();
        account.setAccountName(user);
        HiCoreServerClient.getInstance().setAccountInfo(account);
    }

    void stop() {
        app.closeAll();
        server.stop();
    }

    /** Opens a screen of the module as its tile does and waits for it. */
    <T extends Activity> T open(Class<T> screen) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), screen)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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

    /** Clicks a view of a row. */
    void clickIn(RecyclerView list, int position, int id) {
        View view = row(list, position).findViewById(id);
        assertNotNull("view in row " + position, view);
        view.performClick();
        app.settle(200);
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", window);
        return window.getContentView();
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
