/*
 * Hosts one module menu page chosen by key. start() parks the switch delegate in a static slot and
 * launches the activity in a new task. init() adds the menu's extra view aligned to the end of its
 * container, puts the menu fragment in the main container, then calls the parked delegate's
 * completion once and empties the slot.
 */
package hik.fp.baseline.port.module.menu;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import hik.business.hi.portal.entry.IHiPortalSwitchMenuDelegate;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.fp.baseline.port.R;

/**
 * 菜单：承载一个模块菜单页面（IHiPortalEntry.switchToMenu 切换到的菜单），上方放该菜单的扩展视图
 */
public class MenuActivity extends BaseActivity {

    private static final String EXTRA_MENU_KEY = "menu_key";

    /**
     * Told once the next MenuActivity has shown its menu.
     */
    private static IHiPortalSwitchMenuDelegate sPendingCompletion;

    public static void start(Context context, String menuKey, IHiPortalSwitchMenuDelegate delegate) {
        // Kept in a static field because the delegate cannot travel in the intent; a second
        // start() before init() runs replaces the earlier delegate.
        sPendingCompletion = delegate;
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra(EXTRA_MENU_KEY, menuKey);
        // PortalEntry passes the application context here, and starting an activity from a
        // non-activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_activity_menu;
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(false);
    }

    @Override
    protected void init() {
        String menuKey = getIntent().getStringExtra(EXTRA_MENU_KEY);
        View extraView = HiMenuManager.getInstance().getMenuExtraView(this, menuKey);
        if (extraView != null) {
            FrameLayout extraContainer = findViewById(R.id.fp_baseline_menu_extra);
            extraContainer.addView(extraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        }
        Fragment fragment = HiMenuManager.getInstance().getMenuFragment(menuKey);
        if (fragment != null) {
            // commitNow runs the transaction synchronously, so the fragment is in place before the
            // completion callback below is called.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fp_baseline_menu_container, fragment)
                    .commitNowAllowingStateLoss();
        }
        IHiPortalSwitchMenuDelegate completion = sPendingCompletion;
        // Cleared before the call so the delegate is told at most once, even if init() runs again.
        sPendingCompletion = null;
        if (completion != null) {
            completion.completion();
        }
    }
}
