/*
 * Supplies this module's custom rows for the framework's "me" and settings pages. Each method
 * returns null unless the requested module name equals MODULE_NAME, and otherwise builds plain
 * TextViews according to which permitted menu keys are present.
 */
package hik.bussiness.fp.fppphone.common.framework;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * description:
 * <p>
 * 我的、设置模块中所有的item，即包含微标界面的通用item，也包含模块的个性化的item
 * <p>
 * 都需要在PatrolItemViewDelegate类中，提供view
 * <p>
 * <p>
 * example：通过getSettingItemViewsOfModule方法，返回设置模块下的定义的item的view
 * <p>
 * modelName：模块名
 * <p>
 * menuKeys：模块下所有有权限的菜单key
 */

public class PatrolItemViewDelegate implements IHiItemViewDelegate {
    private static final String TAG = "PatrolItemViewDelegate";

    /***
     * 向“我”页面中提供定制化的view
     *
     * @param context    上下文
     * @param modelName  模块名
     * @param menuKeyLst 功能菜单权限key
     * @return view
     */
    @Override
    public List<View> getMeItemViewsOfModule(Context context, String modelName, List<String> menuKeyLst) {
        // An empty or null module name yields null instead of an empty list, so the caller has to
        // handle null.
        if (TextUtils.isEmpty(modelName)) {
            return null;
        }
        if (!ModuleConstant.MODULE_NAME.equals(modelName)) {
            return null;
        }
        List<View> views = new ArrayList<>();
        // menuKeyLst must be non-null. One view is added per matching entry, so a key listed twice
        // yields two views.
        for (String key : menuKeyLst) {
            if (key.equals(MenuConstant.MENU_PATROL_MAIN_KEY)) {
                views.add(createView(context, "巡查"));
            }
        }
        return views;
    }

    /***
     * 获取设置页面自定义item
     *
     * @param context    上下文
     * @param modelName  模块名
     * @param menuKeyLst 功能菜单权限key
     * @return view
     */
    @Override
    public List<View> getSettingItemViewsOfModule(Context context, String modelName, List<String> menuKeyLst) {
        if (TextUtils.isEmpty(modelName)) {
            return null;
        }
        if (!modelName.equals(ModuleConstant.MODULE_NAME)) {
            return null;
        }
        List<View> views = new ArrayList<>();
        // Called with a list that holds the main key once, this returns three views: the decoding
        // row, then the two rows added in the loop below. A duplicated key repeats only the loop's
        // pair.
        if (menuKeyLst.contains(MenuConstant.MENU_PATROL_MAIN_KEY)) {
            views.add(createView(context, "硬解码"));
        }
        for (String key : menuKeyLst) {
            if (key.equals(MenuConstant.MENU_PATROL_MAIN_KEY)) {
                views.add(createView(context, "预览设置项测试1"));
                views.add(createView(context, "预览设置项测试2"));
            }
        }
        return views;
    }

    /**
     * Bare TextView with no layout params or styling, built on the caller's context.
     */
    private View createView(Context context, String txt) {
        TextView view = new TextView(context);
        view.setText(txt);
        return view;
    }
}
