/*
 * Rewrites each outgoing OkHttp request so it goes to a host and port chosen at runtime and
 * carries the token and userId headers. The live values sit in volatile fields and a concurrent
 * header map. init() fills them from BaseSP and the setters change them. intercept() falls back to
 * BaseSP when a field is empty and caches what it reads there. putLoginInfo only writes BaseSP, so
 * its values reach requests once the matching field or header map is empty, or after clear()
 * re-runs init().
 */
package hik.common.fp.basekit.interceptor;

import android.text.TextUtils;

import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicBaseUrlInterceptor implements Interceptor {
    private volatile String host;
    /**
     * A value of 0 means no port override; any other value replaces the request's port.
     */
    private volatile int port = 0;//端口号
    /**
     * Maps header name to value. Each entry is written onto every request and replaces a header of
     * the same name.
     */
    private ConcurrentHashMap<String, String> mHeaders = new ConcurrentHashMap<>();

    public static DynamicBaseUrlInterceptor newInstance() {
        DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor = new DynamicBaseUrlInterceptor();
        dynamicBaseUrlInterceptor.init();
        return dynamicBaseUrlInterceptor;
    }

    private void init() {
        setHost(BaseSP.getInstance().getHost());
        setPort(BaseSP.getInstance().getPort());
        addToken(BaseSP.getInstance().getToken());
        addUserId(BaseSP.getInstance().getUserId());
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHostAndPort(String host, int port) {
        setHost(host);
        setPort(port);
    }

    public void addHeader(String key, String value) {
        if (mHeaders == null) {
            mHeaders = new ConcurrentHashMap<>();
        }
        mHeaders.put(key, value);
    }

    public void addToken(String token) {
        addHeader("token", token);
    }

    public void addUserId(String userId) {
        try {
            // The userId is URL-encoded as UTF-8 before it goes out as a header value; for
            // example, a space becomes +.
            addHeader("userId", URLEncoder.encode(userId, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void putLoginInfo(String host, int port, String token, String userId) {
        // Empty strings and non-positive ports are skipped, so a partial login keeps whatever is
        // already stored.
        if (!TextUtils.isEmpty(host)) {
            BaseSP.getInstance().putHost(host);
        }

        if (port > 0) {
            BaseSP.getInstance().putPort(port);
        }

        if (!TextUtils.isEmpty(token)) {
            BaseSP.getInstance().putToken(token);
        }

        if (!TextUtils.isEmpty(userId)) {
            BaseSP.getInstance().putUserId(userId);
        }
    }

    public void clear() {
        // init() runs after the store is cleared so the fields and the token and userId headers
        // are reloaded from it. Header keys other than those two stay in the map.
        BaseSP.getInstance().clear();
        init();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // With no headers in memory, the store is re-read only when it holds both a userId and a
        // token; otherwise the request goes out without them.
        if (mHeaders != null && !mHeaders.isEmpty()) {
            addHeaders(builder);
        } else if (!TextUtils.isEmpty(BaseSP.getInstance().getUserId()) &&
                !TextUtils.isEmpty(BaseSP.getInstance().getToken())) {
            init();
            addHeaders(builder);
        }

        HttpUrl newUrl = null;
        HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder();
        // Host and port are resolved separately: the field wins, otherwise the stored value is
        // used and cached into the field. For example, with host empty, port 0, no stored host and
        // a stored port of 8443, only the port changes to 8443, and later calls skip the store.
        if (!TextUtils.isEmpty(host) || port != 0 || !TextUtils.isEmpty(BaseSP.getInstance().getHost())
                || BaseSP.getInstance().getPort() != 0) {
            if (!TextUtils.isEmpty(host)) {
                httpUrlBuilder.host(host);
            } else if (!TextUtils.isEmpty(BaseSP.getInstance().getHost())) {
                host = BaseSP.getInstance().getHost();
                httpUrlBuilder.host(host);
            }

            if (port != 0) {
                httpUrlBuilder.port(port);
            } else if (BaseSP.getInstance().getPort() != 0) {
                port = BaseSP.getInstance().getPort();
                httpUrlBuilder.port(port);
            }
            newUrl = httpUrlBuilder.build();
        }

        // newUrl stays null when neither the fields nor the store name a host or port. The request
        // then keeps its original URL but still gets the headers.
        if (newUrl != null) {
            originalRequest = builder.url(newUrl).build();
        } else {
            originalRequest = builder.build();
        }
        return chain.proceed(originalRequest);
    }

    /**
     * 添加headers
     *
     * @param builder builder
     */
    private void addHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> item : mHeaders.entrySet()) {
            // header values carry the token, so they stay out of the log
            LogUtil.d("header key:" + item.getKey(), "/value:***");
            // Entries with an empty key or value are removed while iterating, which the
            // ConcurrentHashMap iterator tolerates, so they are dropped from later requests too.
            if (TextUtils.isEmpty(item.getKey()) || TextUtils.isEmpty(item.getValue())) {
                mHeaders.remove(item.getKey());
            } else {
                builder.header(item.getKey(), item.getValue());
            }
        }
    }

}
