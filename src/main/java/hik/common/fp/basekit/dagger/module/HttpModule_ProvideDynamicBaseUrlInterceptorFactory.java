/*
 * Wraps the module's interceptor method in a Factory. Without the component's memoizing wrapper,
 * each get would call newInstance again and return a fresh interceptor; the wrapper is what lets
 * the client and logout share one. A null result throws NullPointerException.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideDynamicBaseUrlInterceptorFactory implements Factory<DynamicBaseUrlInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideDynamicBaseUrlInterceptorFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public DynamicBaseUrlInterceptor get() {
    return provideDynamicBaseUrlInterceptor(module);
  }

  public static HttpModule_ProvideDynamicBaseUrlInterceptorFactory create(HttpModule module) {
    return new HttpModule_ProvideDynamicBaseUrlInterceptorFactory(module);
  }

  public static DynamicBaseUrlInterceptor provideDynamicBaseUrlInterceptor(HttpModule instance) {
    return Preconditions.checkNotNull(instance.provideDynamicBaseUrlInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
