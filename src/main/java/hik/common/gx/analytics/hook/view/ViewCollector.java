package hik.common.gx.analytics.hook.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the views of a tree, the root first. The rows of a list inside the tree are left out:
 * ViewListenerHook hooks them when the list stops scrolling, by collecting from the list itself.
 */
public class ViewCollector {

    public static List<View> collect(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return new ArrayList<>();
        }
        return collect(activity.getWindow().getDecorView());
    }

    public static List<View> collect(View root) {
        List<View> views = new ArrayList<>();
        if (root != null) {
            add(root, true, views);
        }
        return views;
    }

    private static void add(View view, boolean isRoot, List<View> views) {
        views.add(view);
        if (!(view instanceof ViewGroup) || (!isRoot && view instanceof AbsListView)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            add(group.getChildAt(i), false, views);
        }
    }
}
