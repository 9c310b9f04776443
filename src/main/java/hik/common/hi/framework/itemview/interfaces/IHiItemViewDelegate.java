package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Rows a module adds to the host's "me" and settings pages. A delegate answers only for its own
 * module name and returns null otherwise.
 */
public interface IHiItemViewDelegate {

    List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> menuKeys);

    List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> menuKeys);
}
