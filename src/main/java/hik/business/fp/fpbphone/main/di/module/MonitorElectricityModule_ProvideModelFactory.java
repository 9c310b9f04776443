/*
 * Feeds the electricity model into Dagger. get() resolves an ApiService from its provider, then
 * calls MonitorElectricityModule.provideModel with it, which builds a new MonitorElectricityModel
 * on every call. The result passes a null check before it is returned.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract;

import javax.inject.Provider;

public final class MonitorElectricityModule_ProvideModelFactory implements Factory<IMonitorElectricityContract.IMonitorElectricityModel> {
  private final MonitorElectricityModule module;

  /**
   * This provider is queried once per get(), so each model gets whatever ApiService the binding
   * yields at that moment.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MonitorElectricityModule_ProvideModelFactory(MonitorElectricityModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorElectricityContract.IMonitorElectricityModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static MonitorElectricityModule_ProvideModelFactory create(MonitorElectricityModule module,
      Provider<ApiService> apiServiceProvider) {
    // This static entry point is equivalent to the public constructor; it keeps the same module
    // and provider pair.
    return new MonitorElectricityModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorElectricityContract.IMonitorElectricityModel provideModel(
      MonitorElectricityModule instance, ApiService apiService) {
    // provideModel in MonitorElectricityModule always returns a new object, so this check passes
    // for that module; it still guards against a null return.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
