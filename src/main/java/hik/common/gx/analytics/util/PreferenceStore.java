/*
 * A lazily created singleton over the private "AnalyticsDefaultSP" SharedPreferences, with the
 * context taken from GAnalyticsSDK. If that context is null when the instance is created, prefs
 * and editor stay null for the life of the instance. In that case every get returns its default
 * and every put does nothing.
 */
package hik.common.gx.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.gx.analytics.GAnalyticsSDK;

public class PreferenceStore {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static volatile PreferenceStore instance = null;

    private PreferenceStore() {
        Context context = GAnalyticsSDK.getInstance().getContext();
        if(context == null) {
            return ;
        }

        prefs = context.getSharedPreferences("AnalyticsDefaultSP", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PreferenceStore getInstance() {
        // Double-checked locking: the volatile field makes the fully constructed instance visible
        // to other threads without locking on every call.
        if(instance == null) {
            synchronized (PreferenceStore.class) {
                if(instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        if(prefs == null) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        if(editor == null) {
            return ;
        }
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so the caller is not blocked.
        editor.apply();
    }
}
