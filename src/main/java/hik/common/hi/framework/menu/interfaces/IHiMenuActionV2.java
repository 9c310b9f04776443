/*
 * A run-time menu action that also gives a view for a menu key's title area.
 */
package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

public interface IHiMenuActionV2 extends IHiMenuAction {

    View getMenuTitle(Context context, String menuKey);
}
