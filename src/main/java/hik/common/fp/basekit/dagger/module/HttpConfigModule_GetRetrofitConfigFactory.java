/*
 * Turns the module's Retrofit config getter into a Factory for the component. The static method
 * gives the value without a factory instance; it throws NullPointerException with a fixed message
 * when the module holds no config, which shows up at the first Retrofit build.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.dagger.module.HttpModule.RetrofitConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpConfigModule_GetRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final HttpConfigModule module;

  public HttpConfigModule_GetRetrofitConfigFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public RetrofitConfig get() {
    return getRetrofitConfig(module);
  }

  public static HttpConfigModule_GetRetrofitConfigFactory create(HttpConfigModule module) {
    return new HttpConfigModule_GetRetrofitConfigFactory(module);
  }

  public static RetrofitConfig getRetrofitConfig(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.getRetrofitConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
