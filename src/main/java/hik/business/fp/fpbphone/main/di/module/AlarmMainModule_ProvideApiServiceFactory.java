/*
 * Factory that produces ApiService by calling AlarmMainModule.provideApiService and checking the
 * result for null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;

public final class AlarmMainModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AlarmMainModule module;

  public AlarmMainModule_ProvideApiServiceFactory(AlarmMainModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    // Each call goes back to the repository manager; the factory keeps no copy of the service.
    return provideApiService(module);
  }

  public static AlarmMainModule_ProvideApiServiceFactory create(AlarmMainModule module) {
    return new AlarmMainModule_ProvideApiServiceFactory(module);
  }

  public static ApiService provideApiService(AlarmMainModule instance) {
    // Raises NullPointerException if the manager hands back no service.
    return Preconditions.checkNotNull(
        instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
