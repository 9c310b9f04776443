/*
 * Builds the Retrofit instance for injection by resolving four dependencies from their providers:
 * the Application, the base HttpUrl, HttpModule.RetrofitConfig and the OkHttpClient. It passes
 * them to HttpModule.provideRetrofit. Both get() and the static provideRetrofit helper end at that
 * module method, and the helper turns a null return into an immediate NullPointerException.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one provider per parameter of the module method, in the same order as its signature; the
 * module itself is the receiver of the call.
 */
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final HttpModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<HttpUrl> baseUrlProvider;

    private final Provider<HttpModule.RetrofitConfig> retrofitConfigProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public HttpModule_ProvideRetrofitFactory(HttpModule module,
            Provider<Application> applicationProvider, Provider<HttpUrl> baseUrlProvider,
            Provider<HttpModule.RetrofitConfig> retrofitConfigProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.retrofitConfigProvider = retrofitConfigProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Every provider is queried left to right on each get(), and the module method runs again
        // each time.
        return provideRetrofit(module, applicationProvider.get(), baseUrlProvider.get(), retrofitConfigProvider.get(), okHttpClientProvider.get());
    }

    public static HttpModule_ProvideRetrofitFactory create(HttpModule module,
            Provider<Application> applicationProvider, Provider<HttpUrl> baseUrlProvider,
            Provider<HttpModule.RetrofitConfig> retrofitConfigProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new HttpModule_ProvideRetrofitFactory(module, applicationProvider, baseUrlProvider, retrofitConfigProvider, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(HttpModule instance, Application application,
            HttpUrl baseUrl, HttpModule.RetrofitConfig retrofitConfig, OkHttpClient okHttpClient) {
        // Static so callers already holding all dependencies can reach the module without a
        // factory instance; a null result fails with the message below.
        return Preconditions.checkNotNull(instance.provideRetrofit(application, baseUrl, retrofitConfig, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
