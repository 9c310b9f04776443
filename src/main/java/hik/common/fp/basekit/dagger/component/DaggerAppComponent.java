/*
 * Implements the component by wiring module factories into a chain of memoizing providers. The
 * builder collects the three modules, build checks that all are present, and initialize creates
 * each provider once; nothing is constructed until a getter calls get. Retrofit pulls the
 * OkHttpClient, which pulls the client builder, which pulls the application, config, interceptor
 * and cookie store, so one getRetrofit call creates that whole chain.
 */
package hik.common.fp.basekit.dagger.component;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.dagger.module.AppModule;
import hik.common.fp.basekit.dagger.module.AppModule_ProvideApplicationFactory;
import hik.common.fp.basekit.dagger.module.AppModule_ProvideGsonFactory;
import hik.common.fp.basekit.dagger.module.HttpConfigModule;
import hik.common.fp.basekit.dagger.module.HttpConfigModule_GetOkHttpConfigFactory;
import hik.common.fp.basekit.dagger.module.HttpConfigModule_GetRetrofitConfigFactory;
import hik.common.fp.basekit.dagger.module.HttpModule;
import hik.common.fp.basekit.dagger.module.HttpModule_GetBaseUrlFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideDynamicBaseUrlInterceptorFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideOkHttpClientFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvidePersistentCookieStoreFactory;
import hik.common.fp.basekit.dagger.module.HttpModule_ProvideRetrofitFactory;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Every field is wrapped by DoubleCheck.provider, so the first get runs the factory and later
  // calls return the same object; this is why the interceptor cleared at logout is the one inside
  // the HTTP client.
  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<DynamicBaseUrlInterceptor> provideDynamicBaseUrlInterceptorProvider;

  private Provider<PersistentCookieStore> providePersistentCookieStoreProvider;

  private Provider<HttpUrl> getBaseUrlProvider;

  private Provider<HttpModule.RetrofitConfig> getRetrofitConfigProvider;

  private Provider<HttpModule.OkHttpConfig> getOkHttpConfigProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  // Private so instances come only from Builder.build, which has already checked the three
  // modules.
  private DaggerAppComponent(AppModule appModuleParam, HttpModule httpModuleParam,
      HttpConfigModule httpConfigModuleParam) {

    initialize(appModuleParam, httpModuleParam, httpConfigModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: a provider must be assigned before it is passed to a later factory, since
  // create captures the field's current value and a null there would fail on first get. For
  // example, the application provider is set first because the cookie store, client builder,
  // client and Retrofit factories all take it.
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam,
      final HttpConfigModule httpConfigModuleParam) {
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
    this.provideDynamicBaseUrlInterceptorProvider = DoubleCheck.provider(HttpModule_ProvideDynamicBaseUrlInterceptorFactory.create(httpModuleParam));
    this.providePersistentCookieStoreProvider = DoubleCheck.provider(HttpModule_ProvidePersistentCookieStoreFactory.create(httpModuleParam, provideApplicationProvider));
    this.getBaseUrlProvider = DoubleCheck.provider(HttpModule_GetBaseUrlFactory.create(httpModuleParam));
    this.getRetrofitConfigProvider = DoubleCheck.provider(HttpConfigModule_GetRetrofitConfigFactory.create(httpConfigModuleParam));
    this.getOkHttpConfigProvider = DoubleCheck.provider(HttpConfigModule_GetOkHttpConfigFactory.create(httpConfigModuleParam));
    // The OkHttp config provider feeds the builder factory, so a null config on the
    // HttpConfigModule fails at the first client build, not at component build.
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam, provideApplicationProvider, getOkHttpConfigProvider, provideDynamicBaseUrlInterceptorProvider, providePersistentCookieStoreProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideApplicationProvider, provideOkHttpClientBuilderProvider));
    // The Retrofit factory receives the memoized client provider, so the client is built at most
    // once per component.
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideApplicationProvider, getBaseUrlProvider, getRetrofitConfigProvider, provideOkHttpClientProvider));
  }

  // Getters only delegate to providers; the first call to any of them creates that object and any
  // dependencies not yet created.
  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public DynamicBaseUrlInterceptor getDynamicBaseUrlInterceptor() {
    return provideDynamicBaseUrlInterceptorProvider.get();
  }

  @Override
  public PersistentCookieStore getPersistentCookieStore() {
    return providePersistentCookieStoreProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public HttpUrl getBaseUrl() {
    return getBaseUrlProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private HttpConfigModule httpConfigModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder httpConfigModule(HttpConfigModule httpConfigModule) {
      this.httpConfigModule = Preconditions.checkNotNull(httpConfigModule);
      return this;
    }

    /**
     * Each module must have been set; checkBuilderRequirement throws an exception naming the
     * missing module class, while the setters above reject null at once.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(httpModule, HttpModule.class);
      Preconditions.checkBuilderRequirement(httpConfigModule, HttpConfigModule.class);
      return new DaggerAppComponent(appModule, httpModule, httpConfigModule);
    }
  }
}
