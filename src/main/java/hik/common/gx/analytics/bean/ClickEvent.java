/*
 * Builds the record of one click: create stamps the current time and the subtype, then reads the
 * view's id name, class and text, and walks the view's context up to its activity to fill in the
 * page id and the title cached under that class name. toString appends these fields,
 * comma-separated, to the base record's text.
 */
package hik.common.gx.analytics.bean;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import hik.common.gx.analytics.util.PreferenceStore;
import hik.common.gx.analytics.util.TimeUtil2;

/**
 * 点击记录
 * One click on a view (subtype "1") or on a list item (subtype "2"): the view's id name, class and
 * text, and the page it belongs to.
 */
public class ClickEvent extends BaseRecord {

    private String viewId;
    private String viewClass;
    private String viewText;
    private String pageId;
    private String pageTitle;

    public ClickEvent() {
        // Every click record carries category "2".
        setCategory("2");
    }

    public static ClickEvent fromClick(View view) {
        return create(view, "1");
    }

    public static ClickEvent fromItemClick(View view) {
        return create(view, "2");
    }

    private static ClickEvent create(View view, String subType) {
        ClickEvent event = new ClickEvent();
        event.setSubType(subType);
        event.setStartTime(TimeUtil2.now());
        event.viewId = idName(view);
        event.viewClass = view.getClass().getName();
        // Buttons are TextViews, so their label is captured; any other view records an empty text.
        event.viewText = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        Activity activity = activityOf(view.getContext());
        if (activity != null) {
            event.pageId = activity.getClass().getName();
            // The title is looked up under the activity's class name, the same key EventTracker
            // uses for its page titles.
            event.pageTitle = PreferenceStore.getInstance().getString(event.pageId);
        }
        return event;
    }

    private static String idName(View view) {
        // A view without an id records an empty id.
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // An id that the resources cannot name, such as one from View.generateViewId, falls
            // back to its number.
            return String.valueOf(view.getId());
        }
    }

    private static Activity activityOf(Context context) {
        // Contexts such as a ContextThemeWrapper are unwrapped layer by layer until an Activity
        // turns up; reaching a context that is not a wrapper ends the loop with null and leaves
        // both page fields empty.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public String toString() {
        // The order here is the column order that follows the base record's fields in the saved
        // line.
        return super.toString() + "," +
                orEmpty(viewId) + "," +
                orEmpty(viewClass) + "," +
                orEmpty(viewText) + "," +
                orEmpty(pageId) + "," +
                orEmpty(pageTitle);
    }
}
