/*
 * Passes every OkHttp call on unchanged and, only when the builder set loggable(true), writes one
 * debug line before the call goes down the chain and another after its response comes back. The
 * request body is copied into a local buffer to read it, and the response body is peeked, so the
 * caller still gets the full unread body. The builder's values are copied once into final fields.
 */
package hik.common.isms.corewrapper.network;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response (method, URL, status, time and bodies of text types) when
 * logging is on. The lines are written on the given executor so the call does not wait for them.
 */
public final class LoggingInterceptor implements Interceptor {

    /**
     * Most bytes of a response body that go into the log: 64 * 1024 = 65,536. A longer body
     * appears cut at that length.
     */
    private static final long MAX_BODY = 64 * 1024L;

    private final boolean mLoggable;
    private final String mRequestTag;
    private final String mResponseTag;
    private final Executor mExecutor;

    private LoggingInterceptor(Builder builder) {
        mLoggable = builder.loggable;
        mRequestTag = builder.requestTag;
        mResponseTag = builder.responseTag;
        mExecutor = builder.executor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The builder default is false, so without loggable(true) the interceptor adds no work.
        if (!mLoggable) {
            return chain.proceed(request);
        }
        String requestBody = "";
        // Skipped when there is no body or its content type is missing or not text-like. The
        // charset comes from the content type, else UTF-8.
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readString(charset(request.body().contentType()));
        }
        final String requestLine = request.method() + " " + request.url() + " " + requestBody;
        log(mRequestTag, requestLine);

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 2,900,000 ns gives 2 ms. The span covers the rest of the
        // chain, network included.
        long tookMs = (System.nanoTime() - start) / 1000000;
        String responseBody = "";
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody copies at most MAX_BODY bytes without consuming the body, which the caller
            // reads after this returns.
            responseBody = response.peekBody(MAX_BODY).string();
        }
        log(mResponseTag, response.code() + " " + request.url() + " (" + tookMs + "ms) " + responseBody);
        return response;
    }

    private void log(final String tag, final String line) {
        Runnable write = () -> Log.d(tag, line);
        // With no executor the line is written on the calling thread.
        if (mExecutor != null) {
            mExecutor.execute(write);
        } else {
            write.run();
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        // For example, application/json and text/plain count as text, but image/jpeg does not.
        // Only the subtype is lowercased before the checks.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset();
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }

    public static final class Builder {
        private boolean loggable;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private Executor executor;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder requestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder responseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder executor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
