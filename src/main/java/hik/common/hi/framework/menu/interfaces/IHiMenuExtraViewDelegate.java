package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A module's extra view shown beside a menu (e.g. a search entry); null for keys it does not know.
 */
public interface IHiMenuExtraViewDelegate {

    View getMenuExtraView(Context context, String menuKey);
}
