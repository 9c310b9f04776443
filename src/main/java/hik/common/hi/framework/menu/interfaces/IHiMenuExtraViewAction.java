package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Extra-view behaviour registered at run time with HiMenuManager.addMenuExtraViewAction.
 */
public interface IHiMenuExtraViewAction {

    View getMenuExtraView(Context context, String menuKey);
}
