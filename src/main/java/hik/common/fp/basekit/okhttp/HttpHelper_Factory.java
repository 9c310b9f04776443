/*
 * Dagger factory for HttpHelper: get builds a fresh HttpHelper from the Context supplied by the
 * provider on each call, and the static create and newInstance methods build the factory or the
 * helper directly.
 */
package hik.common.fp.basekit.okhttp;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * HttpHelper 构造函数注入工厂类，实现工厂接口
 */
public final class HttpHelper_Factory implements Factory<HttpHelper> {
    private final Provider<Context> contextProvider;

    public HttpHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HttpHelper get() {
        // 提供Context实例，结合HttpHelper构造函数，构建HttpHelper
        return new HttpHelper(contextProvider.get());
    }

    public static HttpHelper_Factory create(Provider<Context> contextProvider) {
        return new HttpHelper_Factory(contextProvider);
    }

    public static HttpHelper newInstance(Context context) {
        return new HttpHelper(context);
    }
}
