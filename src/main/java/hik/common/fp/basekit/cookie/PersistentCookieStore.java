/*
 * Each preference entry is keyed by host and holds that host's cookies as Cookie.toString lines
 * joined by newlines. The constructor parses them back into the in-memory map, and every change
 * rewrites the whole entry of the host concerned. add and get are synchronized, so after
 * construction the map is only touched under the store's lock.
 */
package hik.common.fp.basekit.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in memory and in the preferences file "fp_basekit_cookies", so a session
 * cookie set by the server survives a restart of the app. Expired cookies are dropped on read.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "fp_basekit_cookies";

    private final SharedPreferences mPrefs;

    private final Map<String, Map<String, Cookie>> mCookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String host = entry.getKey();
            Object value = entry.getValue();
            // Skips entries that are not strings, and hosts whose cookies were all removed, which
            // save writes as an empty string.
            if (!(value instanceof String) || TextUtils.isEmpty((String) value)) {
                continue;
            }
            // Cookie.parse needs a URL to resolve domain and path against, and one built from the
            // host alone serves. A line it cannot parse gives null and is skipped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (String line : ((String) value).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            mCookies.put(host, hostCookies);
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            mCookies.put(url.host(), hostCookies);
        }
        // A cookie that has already expired, as a server sends to delete one, removes the stored
        // cookie with the same key instead of being kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(key(cookie));
        } else {
            hostCookies.put(key(cookie), cookie);
        }
        save(url.host());
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean changed = false;
        Iterator<Cookie> it = hostCookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
                changed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        // The preferences are rewritten only when expired cookies were removed.
        if (changed) {
            save(url.host());
        }
        return result;
    }

    private void save(String host) {
        Map<String, Cookie> hostCookies = mCookies.get(host);
        StringBuilder builder = new StringBuilder();
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(cookie.toString());
            }
        }
        // apply updates the in-memory preferences at once and writes the file asynchronously.
        mPrefs.edit().putString(host, builder.toString()).apply();
    }
}
