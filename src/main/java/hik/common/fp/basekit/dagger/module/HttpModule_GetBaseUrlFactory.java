/*
 * Provides the module's parsed base URL as a Factory. Because HttpUrl.parse can yield null, a
 * malformed base URL string surfaces here as a NullPointerException with a fixed message when the
 * URL is first requested, not when the module is made.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_GetBaseUrlFactory implements Factory<HttpUrl> {
  private final HttpModule module;

  public HttpModule_GetBaseUrlFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return getBaseUrl(module);
  }

  public static HttpModule_GetBaseUrlFactory create(HttpModule module) {
    return new HttpModule_GetBaseUrlFactory(module);
  }

  public static HttpUrl getBaseUrl(HttpModule instance) {
    return Preconditions.checkNotNull(instance.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
