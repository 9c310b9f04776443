/*
 * Builds the OkHttpClient binding. get() resolves the dynamic base-URL interceptor and the
 * persistent cookie store from their providers, then passes both to
 * HttpModule.provideOkHttpClient. The static provideOkHttpClient helper performs the null check on
 * the result. A caller that already holds both dependencies can therefore call it directly without
 * going through providers.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    this.module = module;
    this.dynamicBaseUrlInterceptorProvider = dynamicBaseUrlInterceptorProvider;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the interceptor provider is queried before the
    // cookie store provider. Both are queried again on every get(), so this factory caches neither
    // of them nor the client.
    return provideOkHttpClient(module, dynamicBaseUrlInterceptorProvider.get(), cookieStoreProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module,
      Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, dynamicBaseUrlInterceptorProvider, cookieStoreProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance,
      DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor, PersistentCookieStore cookieStore) {
    // A null client from the module throws here with the given message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(dynamicBaseUrlInterceptor, cookieStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
