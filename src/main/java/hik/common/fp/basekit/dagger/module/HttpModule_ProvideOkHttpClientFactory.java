/*
 * Produces the OkHttpClient by fetching the application and the prepared builder and calling the
 * module's build method. Since the builder provider is memoized, a second get would build another
 * client from the same builder object; the component avoids that by memoizing this factory as
 * well.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved first inside this call, so every interceptor and caller config is
    // applied before build. A null client throws NullPointerException with a fixed message.
    return provideOkHttpClient(module, applicationProvider.get(), okHttpBuilderProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, applicationProvider, okHttpBuilderProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance, Application application,
      OkHttpClient.Builder okHttpBuilder) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(application, okHttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
