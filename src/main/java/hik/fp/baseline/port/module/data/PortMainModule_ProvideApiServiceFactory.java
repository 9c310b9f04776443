/*
 * Dagger Factory that yields ApiService by running PortMainModule.provideApiService on each get(),
 * with a null check in between.
 */
package hik.fp.baseline.port.module.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.fp.baseline.port.module.api.ApiService;

public final class PortMainModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final PortMainModule module;

  public PortMainModule_ProvideApiServiceFactory(PortMainModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }

  /**
   * Static creation path; each call builds a new factory bound to the given module.
   */
  public static PortMainModule_ProvideApiServiceFactory create(PortMainModule module) {
    return new PortMainModule_ProvideApiServiceFactory(module);
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module returns null.
   */
  public static ApiService provideApiService(PortMainModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
