/*
 * Feeds the water model into Dagger. get() pulls an ApiService from the provider and calls
 * MonitorWaterModule.provideModel, which returns a new MonitorWaterModel each time. The value
 * passes a null check before it is returned to the dependent.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract;

import javax.inject.Provider;

public final class MonitorWaterModule_ProvideModelFactory implements Factory<IMonitorWaterContract.IMonitorWaterModel> {
  private final MonitorWaterModule module;

  /**
   * This is queried on each get(), so the model always wraps the ApiService the binding produces
   * at request time.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MonitorWaterModule_ProvideModelFactory(MonitorWaterModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorWaterContract.IMonitorWaterModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static MonitorWaterModule_ProvideModelFactory create(MonitorWaterModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MonitorWaterModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorWaterContract.IMonitorWaterModel provideModel(MonitorWaterModule instance,
      ApiService apiService) {
    // The module always constructs a new model, so this passes; a null return would instead throw
    // a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
