/*
 * Supplies the views that the module framework places on its "me" page and its settings page. Both
 * methods return null unless the given code names this module. Neither method reads the menu
 * codes.
 */
package hik.business.fp.settingphone.framework;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import hik.business.fp.settingphone.main.view.FeedbackItemView;
import hik.business.fp.settingphone.main.view.HelpItemView;
import hik.business.fp.settingphone.main.view.PrivacyItemView;
import hik.business.fp.settingphone.main.view.VersionItemView;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ItemViewDelegate implements IHiItemViewDelegate {

    private static final String TAG = "DemoVideoItemViewDelegate";

    /**
     * For this module this returns an empty list, so it adds nothing to the "me" page. An empty or
     * foreign code gives null instead.
     */
    @Override
    public List<View> getMeItemViewsOfModule(Context context, String code, List<String> menuCodes) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        //判断本model是否要加载"我"desc
        if (!"b-fp-settingphone".equals(code)) return null;
        //往list中添加View即可
        List<View> itemViews = new ArrayList<>();
        return itemViews;
    }

    /**
     * Builds four new item views with the given context on each call. They appear in the order
     * help, privacy, feedback, version.
     */
    @Override
    public List<View> getSettingItemViewsOfModule(Context context, String code, List<String> menuCodes) {
        // Rejects null as well as empty codes, which the code.equals call below relies on.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        //判断本model是否要加载"我"desc
        if (!code.equals(ModuleConstant.MODULE_NAME)) {
            return null;
        }
        //往list中添加View即可
        List<View> itemViews = new ArrayList<>();
        itemViews.add(new HelpItemView(context));
        itemViews.add(new PrivacyItemView(context));
        itemViews.add(new FeedbackItemView(context));
        itemViews.add(new VersionItemView(context));
        return itemViews;
    }
}
