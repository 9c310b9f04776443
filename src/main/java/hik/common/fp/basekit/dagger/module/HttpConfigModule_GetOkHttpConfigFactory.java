/*
 * Adapts the module's OkHttp config getter into a Factory the component can wrap. Each get asks
 * the module again and throws NullPointerException with a fixed message when no config was set, so
 * the client builder method only receives a non-null config through this path.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.dagger.module.HttpModule.OkHttpConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpConfigModule_GetOkHttpConfigFactory implements Factory<OkHttpConfig> {
  private final HttpConfigModule module;

  public HttpConfigModule_GetOkHttpConfigFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public OkHttpConfig get() {
    return getOkHttpConfig(module);
  }

  public static HttpConfigModule_GetOkHttpConfigFactory create(HttpConfigModule module) {
    return new HttpConfigModule_GetOkHttpConfigFactory(module);
  }

  public static OkHttpConfig getOkHttpConfig(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.getOkHttpConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
