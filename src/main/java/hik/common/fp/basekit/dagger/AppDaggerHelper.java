/*
 * Keeps one process-wide networking graph behind a lazily created singleton. One of the init
 * methods must run first: it builds the component from the application, a base URL string and an
 * HTTP config builder, and every getter then reads from that component. Calling init again
 * replaces the component, so objects fetched earlier stay with the old graph.
 */
package hik.common.fp.basekit.dagger;

import android.app.Application;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.component.DaggerAppComponent;
import hik.common.fp.basekit.dagger.module.AppModule;
import hik.common.fp.basekit.dagger.module.HttpConfigModule;
import hik.common.fp.basekit.dagger.module.HttpModule;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;
import hik.common.fp.basekit.utils.Converter;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class AppDaggerHelper {

    /**
     * Static and assigned only in init; the getters dereference it, so any call before init throws
     * NullPointerException.
     */
    private static AppComponent mAppComponent;

    private static volatile AppDaggerHelper mInstance;

    private AppDaggerHelper() {
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance; the second
     * check inside the lock stops two threads from each creating one.
     */
    public static AppDaggerHelper getInstance() {
        if (mInstance == null) {
            synchronized (AppDaggerHelper.class) {
                if (mInstance == null) {
                    mInstance = new AppDaggerHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application, String baseUrl) {
        HttpConfigModule.Builder builder = new HttpConfigModule.Builder();
        // No-op configs are passed because the config factories reject null, and the client build
        // would fail without them.
        builder.okHttpConfig(new HttpModule.OkHttpConfig() {
            @Override
            public void config(Application application, OkHttpClient.Builder okHttpBuilder) {

            }
        })
                .retrofitConfig(new HttpModule.RetrofitConfig() {
                    @Override
                    public void config(Application application, Retrofit.Builder retrofitBuilder) {

                    }
                });
        init(application, baseUrl, builder);
    }

    public void init(Application application, String baseUrl, HttpConfigModule.Builder builder) {
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .httpModule(new HttpModule(baseUrl))
                .httpConfigModule(builder.build())
                .build();
        Converter.setContext(application);
    }

    /**
     * The component keeps one interceptor, so this clears the same instance the OkHttpClient uses.
     */
    public void logout() {
        getDynamicBaseUrlInterceptor().clear();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public Application getApplication() {
        return mAppComponent.getApplication();
    }

    public DynamicBaseUrlInterceptor getDynamicBaseUrlInterceptor() {
        return mAppComponent.getDynamicBaseUrlInterceptor();
    }

    public PersistentCookieStore getPersistentCookieStore() {
        return mAppComponent.getPersistentCookieStore();
    }

    public Retrofit getRetrofit() {
        return mAppComponent.getRetrofit();
    }

    public HttpUrl getBaseUrl() {
        return mAppComponent.getBaseUrl();
    }
}
