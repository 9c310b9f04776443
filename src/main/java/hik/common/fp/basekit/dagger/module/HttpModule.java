/*
 * Supplies the networking objects: a parsed base URL, an OkHttpClient builder with logging, base
 * URL rewriting, cookies, timeouts and TLS settings, the client built from it, and a Retrofit
 * using RxJava2 call adapters and Gson. Caller configs run last on each builder, so they can
 * override any default set here. The interceptor and cookie store are singletons, so the instances
 * inside the client match those returned to other code.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import androidx.annotation.Nullable;

import dagger.Provides;

import hik.common.fp.basekit.cookie.CookiesManager;
import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;
import hik.common.fp.basekit.okhttp.SSLSocketClient;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    private HttpUrl mBaseUrl;

    public HttpModule(String baseUrl) {
        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL, for
        // example one with no scheme; the base URL factory then throws on first use.
        mBaseUrl = HttpUrl.parse(baseUrl);
    }

    @Provides
    @Singleton
    public HttpUrl getBaseUrl() {
        return mBaseUrl;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Application application, OkHttpClient.Builder okHttpBuilder) {
        return okHttpBuilder.build();
    }

    @Provides
    @Singleton
    public OkHttpClient.Builder provideOkHttpClientBuilder(Application application,
                                                           @Nullable OkHttpConfig okHttpConfig,
                                                           DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor,
                                                           PersistentCookieStore cookieStore) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d(message);
            }
        });
        // BODY level logs request and response lines, headers and bodies, each line passed to
        // LogUtil.d.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);
        // Added after the logging interceptor, so the logged request is the one seen before this
        // interceptor runs.
        builder.addInterceptor(dynamicBaseUrlInterceptor);
        // Both timeouts are 8 seconds; a caller config can replace them.
        builder.connectTimeout(8, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS);
        builder.cookieJar(new CookiesManager(cookieStore));
        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory()).hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        // The config runs after all defaults, so its settings win; null skips it.
        if (okHttpConfig != null) {
            okHttpConfig.config(application, builder);
        }
        return builder;
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Application application, HttpUrl baseUrl, @Nullable RetrofitConfig retrofitConfig, OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());                                 //这里采用的是Gson转化
        // As with the client, the caller's config runs after the base URL, client and factories
        // are set, so it may replace or add to them before build.
        if (retrofitConfig != null) {
            retrofitConfig.config(application, builder);
        }
        return builder.build();
    }

    @Provides
    @Singleton
    public DynamicBaseUrlInterceptor provideDynamicBaseUrlInterceptor(){
        return DynamicBaseUrlInterceptor.newInstance();
    }

    @Provides
    @Singleton
    public PersistentCookieStore providePersistentCookieStore(Application application){
        return new PersistentCookieStore(application);
    }

    public interface RetrofitConfig {
        void config(Application application, Retrofit.Builder retrofitBuilder);
    }

    public interface OkHttpConfig {
        void config(Application application, OkHttpClient.Builder okHttpBuilder);
    }
}
