package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Menu behaviour a module registers at run time with HiMenuManager.addMenuAction; it wins over the
 * module's IHiMenuDelegate.
 */
public interface IHiMenuAction {

    boolean startMenuActivity(Context context, String menuKey);

    Fragment getMenuFragment(String menuKey);
}
