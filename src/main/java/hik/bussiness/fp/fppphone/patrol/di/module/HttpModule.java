/*
 * Replaces the shared network module's providers so that each takes its context from the framework
 * application. Only the base URL is passed in at construction. Each @Provides method here has no
 * scope, so every injection of the cookie store, client or error handler builds a new one unless
 * the component caches it.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import android.app.Application;

import dagger.Provides;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;
import hik.common.fp.basekit.rx.RxErrorHandler;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import okhttp3.OkHttpClient;

/**
 * 巡查模块的网络配置：在公共HttpModule之上，按应用上下文提供Cookie存储、OkHttpClient和错误处理
 */
@dagger.Module
public class HttpModule extends hik.common.fp.basekit.dagger.module.HttpModule {

    public HttpModule(String baseUrl) {
        super(baseUrl);
    }

    /**
     * The framework's application singleton supplies the context for every provider below, so the
     * module needs no context argument.
     */
    private Application getApplication() {
        return HiFrameworkApplication.getInstance();
    }

    @Provides
    public PersistentCookieStore providePersistentCookieStore() {
        return providePersistentCookieStore(getApplication());
    }

    @Provides
    public OkHttpClient provideOkHttpClient(DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor, PersistentCookieStore cookieStore) {
        // Passes null as the parent helper's second argument and builds at once; the interceptor
        // and cookie store come from the other providers.
        return provideOkHttpClientBuilder(getApplication(), null, dynamicBaseUrlInterceptor, cookieStore).build();
    }

    @Provides
    public RxErrorHandler provideRxErrorHandler() {
        // The error handler gets the application context, not an activity, so it does not hold on
        // to any screen.
        return new RxErrorHandler(getApplication());
    }
}
