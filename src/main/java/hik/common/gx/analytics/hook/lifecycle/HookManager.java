package hik.common.gx.analytics.hook.lifecycle;

import android.app.Instrumentation;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Puts InstrumentationHook in front of the process's Instrumentation, so every activity's create,
 * resume, pause and destroy pass through the SDK without the app calling it.
 */
public class HookManager {

    private static final HookManager INSTANCE = new HookManager();

    public static HookManager getInstance() {
        return INSTANCE;
    }

    /**
     * Swaps ActivityThread.mInstrumentation. A second call finds the hook already there and keeps
     * it. On failure the app runs untracked.
     */
    public void register() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            instrumentationField.setAccessible(true);
            Instrumentation original = (Instrumentation) instrumentationField.get(activityThread);
            if (original instanceof InstrumentationHook) {
                return;
            }
            InstrumentationHook hook = new InstrumentationHook();
            hook.setOriginal(original);
            instrumentationField.set(activityThread, hook);
        } catch (Exception e) {
            Log.e("HookManager", "hook Instrumentation failed", e);
        }
    }
}
