package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A module's menus: opens the activity of a menu key, or gives the fragment that shows it. Keys the
 * module does not know return false / null.
 */
public interface IHiMenuDelegate {

    boolean startMenuActivity(Context context, String menuKey);

    Fragment getMenuFragment(String menuKey);
}
