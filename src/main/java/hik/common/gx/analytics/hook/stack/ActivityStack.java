/*
 * Process-wide list of live activities, filled on create and emptied on destroy, used to detect
 * the first activity entering and the last one leaving.
 */
package hik.common.gx.analytics.hook.stack;

import android.app.Activity;

import java.util.Stack;

/**
 * 栈类
 */
public class ActivityStack {
    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile ActivityStack instance = null;
    private Stack<Activity> activityStack;

    private ActivityStack() {
        activityStack = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activityStack.size() == 0) {
            MemoryTrimHelper.onActivityEnter(activity);
        }
        activityStack.add(activity);
    }

    public void pop(Activity activity) {
        if (activity == null) {
            return;
        }
        // remove matches by equals and ignores activities that were never pushed; if the stack is
        // empty afterwards, onActivityExit runs regardless.
        activityStack.remove(activity);
        if (activityStack.size() == 0) {
            MemoryTrimHelper.onActivityExit(activity);
        }
    }
}
