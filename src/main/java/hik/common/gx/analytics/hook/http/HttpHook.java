package hik.common.gx.analytics.hook.http;

import android.util.Log;

import hik.common.gx.analytics.bean.HttpRecord;

import java.io.IOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Records the app's HttpURLConnection requests, as HttpLogInterceptor does for OkHttp clients. It
 * sits in the process's ResponseCache, which the connection asks before sending (the record
 * starts) and hands the response to after (the record is saved). It caches nothing and passes
 * both calls on to a cache installed before it.
 */
public class HttpHook extends ResponseCache {

    private final ResponseCache previous;
    private final ThreadLocal<HttpRecord> pending = new ThreadLocal<>();
    private final ThreadLocal<Map<String, List<String>>> pendingHeaders = new ThreadLocal<>();

    private HttpHook(ResponseCache previous) {
        this.previous = previous;
    }

    public static void install() {
        ResponseCache current = ResponseCache.getDefault();
        if (current instanceof HttpHook) {
            return;
        }
        ResponseCache.setDefault(new HttpHook(current));
    }

    @Override
    public CacheResponse get(URI uri, String method, Map<String, List<String>> requestHeaders) throws IOException {
        try {
            HttpRecord record = new HttpRecord();
            record.prepare();
            record.setContent(uri.toString());
            pending.set(record);
            pendingHeaders.set(requestHeaders);
        } catch (RuntimeException e) {
            Log.e("HttpHook", "record start failed", e);
        }
        return previous != null ? previous.get(uri, method, requestHeaders) : null;
    }

    @Override
    public CacheRequest put(URI uri, URLConnection conn) throws IOException {
        HttpRecord record = pending.get();
        Map<String, List<String>> requestHeaders = pendingHeaders.get();
        pending.remove();
        pendingHeaders.remove();
        if (record != null && conn instanceof HttpURLConnection) {
            try {
                record.recordResponse(toResponse(uri, (HttpURLConnection) conn, requestHeaders));
            } catch (RuntimeException e) {
                Log.e("HttpHook", "record response failed", e);
            }
        }
        return previous != null ? previous.put(uri, conn) : null;
    }

    /**
     * The connection's status and headers in the form HttpRecord reads; the body holds no bytes
     * but keeps the announced length.
     */
    private static Response toResponse(URI uri, HttpURLConnection conn, Map<String, List<String>> requestHeaders) throws IOException {
        Request request = new Request.Builder().url(uri.toString()).headers(toHeaders(requestHeaders)).build();
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(conn.getResponseCode())
                .message(conn.getResponseMessage() == null ? "" : conn.getResponseMessage())
                .headers(toHeaders(conn.getHeaderFields()))
                .body(ResponseBody.create(null, conn.getContentLengthLong(), new Buffer()))
                .build();
    }

    private static Headers toHeaders(Map<String, List<String>> map) {
        Headers.Builder builder = new Headers.Builder();
        if (map != null) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                // the status line is kept under the null key
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    builder.addUnsafeNonAscii(entry.getKey(), value == null ? "" : value);
                }
            }
        }
        return builder.build();
    }
}
