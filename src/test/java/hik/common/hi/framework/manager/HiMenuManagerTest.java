package hik.common.hi.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.func.firewatchlist.FireWatchListActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanEntryActivity;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.TodayTaskFragment;
import hik.bussiness.isms.elsphone.center.MessageCenterFragment;
import hik.bussiness.isms.elsphone.search.MessageSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The module framework as the main screen uses it: a menu key reaches the module that declares it
 * (modules registered in HiModuleRegistry, loaded at start).
 */
@RunWith(RobolectricTestRunner.class)
public class HiMenuManagerTest {

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuKeysReachTheModuleThatDeclaresThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HiMenuManager menus = HiMenuManager.getInstance();
        menus.loadMenus();

        assertTrue(menus.startMenuActivity(activity, "fpphone_fireinspection"));
        assertEquals(FireWatchListActivity.class.getName(), next(activity));
        assertTrue(menus.getMenuFragment("fpphone_patrol") instanceof TodayTaskFragment);
        menus.getMenuTitle(activity, "fpps_menu_scan").findViewById(R.id.tv_fp_fppphone_entry_menu_point_scan)
                .performClick();
        assertEquals(ScanEntryActivity.class.getName(), next(activity));

        // another module's menu, fragment and extra view
        assertTrue(menus.getMenuFragment("elsphone_event") instanceof MessageCenterFragment);
        menus.getMenuExtraView(activity, "elsphone_event").performClick();
        assertEquals(MessageSearchActivity.class.getName(), next(activity));

        // declared by a module that opens nothing for it, or declared by none
        assertFalse(menus.startMenuActivity(activity, "fpps_menu_config"));
        assertFalse(menus.startMenuActivity(activity, "no_such_menu"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
