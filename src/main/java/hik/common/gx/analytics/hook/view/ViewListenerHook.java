/*
 * Replaces listeners on views, by reflection, with proxies that report clicks, item clicks and
 * scroll idle to the tracking callbacks. hookActivity or hookViewWithBuilder stores the config and
 * runs hookView on each view ViewCollector.collect returns. hookView sends list views to
 * hookListView and other views that are not text inputs to hookClickListener. A list's scroll
 * proxy calls hookListChildren when scrolling stops, which repeats hookView with the config stored
 * last.
 */
package hik.common.gx.analytics.hook.view;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;

import hik.common.gx.analytics.R;
import hik.common.gx.analytics.hook.listener.ClickListenerProxy;
import hik.common.gx.analytics.hook.listener.ItemClickListenerProxy;
import hik.common.gx.analytics.hook.listener.ScrollListenerProxy;
import hik.common.gx.analytics.hook.listener.TrackingConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ViewListenerHook {

    /**
     * Shared by all later hooks, including scroll idle rehooks; each hookActivity or
     * hookViewWithBuilder call replaces it, and hookView needs it set first.
     */
    private TrackingConfig builder;

    private ViewListenerHook() {
    }

    public static ViewListenerHook getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static final ViewListenerHook INSTANCE = new ViewListenerHook();
    }

    public void hookActivity(Activity activity, TrackingConfig builder) {
        if (activity == null || builder == null) {
            return;
        }
        this.builder = builder;
        List<View> views = ViewCollector.collect(activity);
        if (views == null || views.size() == 0) {
            return;
        }
        for (View parentView : views) {
            hookView(parentView);
        }
    }

    public void hookView(View view) {
        if (view == null) {
            return;
        }
        // Text inputs are left alone, so their click listeners are never wrapped.
        if (view instanceof EditText) {
            return;
        }
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            hookListView(listView);
        } else {
            hookClickListener(view);
        }
    }

    /**
     * 针对指定 view 的hook
     */
    public void hookViewWithBuilder(View parentView, TrackingConfig builder) {
        if (parentView == null || builder == null) {
            return;
        }
        this.builder = builder;
        List<View> views = ViewCollector.collect(parentView);
        if (views == null || views.size() == 0) {
            return;
        }
        for (View view : views) {
            hookView(view);
        }
    }


    /**
     * AbsListView 会将 OnItemClickListener 设置给子 view，当滑动时其子 view 的 item 也会动态变化，滑动停止时需要对其重新绑定。
     */
    public void hookListView(final AbsListView listView) {
        // 避免多次框架侵扰导致重复注册问题
        if (listView.getTag(R.id.tag_onItemClick) != null) {
            return;
        }
        // The tag is set only after an item click listener is wrapped, so a list without one
        // passes the check above on every call; the scroll proxy check below keeps it from being
        // wrapped twice.
        try {
            Class<?> absListViewClass = Class.forName("android.widget.AbsListView");
            // AbsListView has no public getter for its scroll listener, so the private field is
            // read and written directly to keep the existing listener as delegate; a missing field
            // is printed and the list gets no proxies.
            Field mOnScrollListener = absListViewClass.getDeclaredField("mOnScrollListener");
            mOnScrollListener.setAccessible(true);
            AbsListView.OnScrollListener onScrollListener = (AbsListView.OnScrollListener) mOnScrollListener.get(listView);
            // 避免多次框架侵扰导致重复注册问题
            if (!(onScrollListener instanceof ScrollListenerProxy)) {
                mOnScrollListener.set(listView, new ScrollListenerProxy(onScrollListener, new ScrollListenerProxy.ScrollIdleCallback() {
                    @Override
                    public void onScrollIdle() {
                        hookListChildren(listView);
                    }
                }));
            }

            // 先判空，数据监测
            AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
            // A list without an item click listener gets neither an item proxy nor the tag.
            if (onItemClickListener != null && !(onItemClickListener instanceof ItemClickListenerProxy)) {
                listView.setOnItemClickListener(new ItemClickListenerProxy(onItemClickListener, builder.itemClickCallback));
                // 以键值形式打标记，不覆盖列表自身的 tag
                listView.setTag(R.id.tag_onItemClick, Integer.valueOf(R.id.tag_onItemClick));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void hookClickListener(View view) {
        if (view == null || !view.isClickable()) {
            return;
        }
        // Any reflection failure below is printed and leaves the view's listener as it was.
        try {
            Class<?> viewClazz = Class.forName("android.view.View");
            Method getListenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
            getListenerInfoMethod.setAccessible(true);
            // The hidden getListenerInfo returns the object holding mOnClickListener, which is
            // swapped in place so the view's other listeners stay.
            Object mListenerInfo = getListenerInfoMethod.invoke(view);
            Class<?> listenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListenerField = listenerInfoClazz.getDeclaredField("mOnClickListener");
            mOnClickListenerField.setAccessible(true);

            View.OnClickListener mOnClickListener = (View.OnClickListener) mOnClickListenerField.get(mListenerInfo);
            // 避免多次框架侵扰导致重复注册问题
            if (!(mOnClickListener instanceof ClickListenerProxy)) {
                // A clickable view with no click listener still gets a proxy with a null delegate,
                // so its taps are recorded too.
                mOnClickListenerField.set(mListenerInfo, new ClickListenerProxy(mOnClickListener, builder.clickCallback));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public void hookListChildren(AbsListView listView) {
        if (listView == null) {
            return;
        }
        // Rows shown after scrolling may be new or recycled views; hooking the collected views
        // again covers rows the first pass did not see, while the proxy checks skip rows already
        // wrapped.
        List<View> subViews = ViewCollector.collect(listView);
        for (View subView : subViews) {
            hookView(subView);
        }
    }
}
