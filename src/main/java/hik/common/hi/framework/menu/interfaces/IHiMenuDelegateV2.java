package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A menu delegate that also gives a view for a menu key's title area.
 */
public interface IHiMenuDelegateV2 extends IHiMenuDelegate {

    View getMenuTitle(Context context, String menuKey);
}
