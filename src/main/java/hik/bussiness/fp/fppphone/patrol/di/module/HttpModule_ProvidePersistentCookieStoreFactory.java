/*
 * Exposes HttpModule.providePersistentCookieStore as a Dagger Factory. The OkHttpClient factory,
 * whose constructor takes a Provider of this type, can then receive the cookie store.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;

public final class HttpModule_ProvidePersistentCookieStoreFactory
    implements Factory<PersistentCookieStore> {
  private final HttpModule module;

  public HttpModule_ProvidePersistentCookieStoreFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public PersistentCookieStore get() {
    return providePersistentCookieStore(module);
  }

  public static HttpModule_ProvidePersistentCookieStoreFactory create(HttpModule module) {
    return new HttpModule_ProvidePersistentCookieStoreFactory(module);
  }

  public static PersistentCookieStore providePersistentCookieStore(HttpModule instance) {
    // Each get() calls the module again. Nothing is cached in this factory, and a null store
    // throws here.
    return Preconditions.checkNotNull(instance.providePersistentCookieStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
