/*
 * Builds the OkHttpClient builder by resolving four providers and passing their values to the
 * module method. The component hands it memoized providers, so the application, config,
 * interceptor and cookie store given here are the same objects seen elsewhere in the graph. Each
 * get resolves all four before calling the module, so a failure in any, such as a null config,
 * stops the build.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.dagger.module.HttpModule.OkHttpConfig;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  // Providers, not values, are held so nothing is created until get.
  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpConfig> okHttpConfigProvider;

  private final Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  public HttpModule_ProvideOkHttpClientBuilderFactory(HttpModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpConfig> okHttpConfigProvider,
      Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpConfigProvider = okHttpConfigProvider;
    this.dynamicBaseUrlInterceptorProvider = dynamicBaseUrlInterceptorProvider;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Argument order must match the module method's parameters: application, config, interceptor,
    // cookie store; the cookie store provider in turn asks the application provider again, which
    // returns the memoized instance.
    return provideOkHttpClientBuilder(module, applicationProvider.get(), okHttpConfigProvider.get(), dynamicBaseUrlInterceptorProvider.get(), cookieStoreProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientBuilderFactory create(HttpModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpConfig> okHttpConfigProvider,
      Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    return new HttpModule_ProvideOkHttpClientBuilderFactory(module, applicationProvider, okHttpConfigProvider, dynamicBaseUrlInterceptorProvider, cookieStoreProvider);
  }

  // Usable without a factory; the null check guards only the returned builder, not the inputs.
  public static OkHttpClient.Builder provideOkHttpClientBuilder(HttpModule instance,
      Application application, OkHttpConfig okHttpConfig,
      DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor, PersistentCookieStore cookieStore) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(application, okHttpConfig, dynamicBaseUrlInterceptor, cookieStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
