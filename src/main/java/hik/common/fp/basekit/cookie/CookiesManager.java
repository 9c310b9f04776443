/*
 * Lets OkHttp store every response cookie in the shared PersistentCookieStore under the request's
 * host, and read back the matching, unexpired ones for each request.
 */
package hik.common.fp.basekit.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar over a PersistentCookieStore.
 */
public class CookiesManager implements CookieJar {
    private final PersistentCookieStore mCookieStore;

    public CookiesManager(PersistentCookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        for (Cookie cookie : cookies) {
            mCookieStore.add(url, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // The store returns a new list, empty when the host has none, so the result is never null.
        return mCookieStore.get(url);
    }
}
