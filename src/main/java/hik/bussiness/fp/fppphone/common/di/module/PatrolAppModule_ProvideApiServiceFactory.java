/*
 * Dagger factory for PatrolAppModule's ApiService binding. Each get() calls the module's
 * provideApiService again and does no caching of its own. checkNotNull turns a null from the
 * module into a NullPointerException carrying the given message, because the binding is not marked
 * @Nullable.
 */
package hik.bussiness.fp.fppphone.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

public final class PatrolAppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final PatrolAppModule module;

  public PatrolAppModule_ProvideApiServiceFactory(PatrolAppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }

  public static PatrolAppModule_ProvideApiServiceFactory create(PatrolAppModule module) {
    return new PatrolAppModule_ProvideApiServiceFactory(module);
  }

  public static ApiService provideApiService(PatrolAppModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
