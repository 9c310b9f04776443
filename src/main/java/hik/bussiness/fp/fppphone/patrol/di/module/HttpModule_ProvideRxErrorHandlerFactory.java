/*
 * Exposes HttpModule.provideRxErrorHandler as a Dagger Factory so the error handler can be
 * injected wherever the graph requests it.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.rx.RxErrorHandler;

public final class HttpModule_ProvideRxErrorHandlerFactory
    implements Factory<RxErrorHandler> {
  private final HttpModule module;

  public HttpModule_ProvideRxErrorHandlerFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public RxErrorHandler get() {
    return provideRxErrorHandler(module);
  }

  public static HttpModule_ProvideRxErrorHandlerFactory create(HttpModule module) {
    return new HttpModule_ProvideRxErrorHandlerFactory(module);
  }

  public static RxErrorHandler provideRxErrorHandler(HttpModule instance) {
    // The module is asked afresh on each get(), with no caching here. A null handler throws with
    // the given message.
    return Preconditions.checkNotNull(instance.provideRxErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
