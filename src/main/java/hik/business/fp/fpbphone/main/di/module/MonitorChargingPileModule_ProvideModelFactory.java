/*
 * Adapts MonitorChargingPileModule's provideModel to Dagger's Factory interface. On each get it
 * pulls an ApiService from apiServiceProvider and passes it with the module to the static
 * provideModel, which invokes the module method and throws if the model is null. The static create
 * and provideModel let component code work through a factory object or a direct call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;

import javax.inject.Provider;

public final class MonitorChargingPileModule_ProvideModelFactory
    implements Factory<IMonitorChargingPileContract.IMonitorChargingPileModel> {
  private final MonitorChargingPileModule module;

  /**
   * Held unresolved until get runs, so constructing the factory creates no ApiService.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MonitorChargingPileModule_ProvideModelFactory(MonitorChargingPileModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorChargingPileContract.IMonitorChargingPileModel get() {
    // A fresh ApiService lookup happens on every get; nothing is kept between calls.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MonitorChargingPileModule_ProvideModelFactory create(
      MonitorChargingPileModule module, Provider<ApiService> apiServiceProvider) {
    return new MonitorChargingPileModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorChargingPileContract.IMonitorChargingPileModel provideModel(
      MonitorChargingPileModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
