/*
 * Gives the framework extra item views for module "b-fp-alarmphone": an empty list for the "me"
 * page and a single HelpItemView for the settings page. A null, empty or different module name
 * gets null from both methods.
 */
package hik.business.fp.fpbphone.framework;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import hik.business.fp.fpbphone.main.ui.view.HelpItemView;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class AuthItemViewDelegate implements IHiItemViewDelegate {
    private static final String TAG = "DemoVideoItemViewDelegate";

    @Override
    public List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> menuKeys) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        if (!"b-fp-alarmphone".equals(moduleName)) {
            return null;
        }

        // For this module the result is an empty list rather than null, so the module is matched
        // but adds no "me" items.
        return new ArrayList<>();
    }

    @Override
    public List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> menuKeys) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        if (!moduleName.equals("b-fp-alarmphone")) {
            return null;
        }

        List<View> result = new ArrayList<>();
        // The only settings entry this module adds is a new HelpItemView built with the caller's
        // context.
        result.add(new HelpItemView(context));
        return result;
    }
}
