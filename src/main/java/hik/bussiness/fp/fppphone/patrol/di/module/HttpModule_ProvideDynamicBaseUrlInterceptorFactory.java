/*
 * Exposes HttpModule.provideDynamicBaseUrlInterceptor as a Dagger Factory. That lets bindings such
 * as the OkHttpClient factory, which takes a Provider of this interceptor type, receive it.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

public final class HttpModule_ProvideDynamicBaseUrlInterceptorFactory
    implements Factory<DynamicBaseUrlInterceptor> {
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
    // No instance is cached here. Each get() asks the module again, and a null result throws with
    // the given message.
    return Preconditions.checkNotNull(instance.provideDynamicBaseUrlInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
