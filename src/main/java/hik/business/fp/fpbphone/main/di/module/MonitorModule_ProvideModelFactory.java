/*
 * Bridges MonitorModule.provideModel into Dagger's Factory interface. get() takes an ApiService
 * from the provider and forwards it to the module, which returns a new MonitorModel each time. A
 * null result is rejected before it reaches the caller.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract;

import javax.inject.Provider;

public final class MonitorModule_ProvideModelFactory implements Factory<IMonitorContract.IMonitorModel> {
  private final MonitorModule module;

  /**
   * This is read on every get() rather than captured once, so the ApiService is looked up per
   * model request.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MonitorModule_ProvideModelFactory(MonitorModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorContract.IMonitorModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static MonitorModule_ProvideModelFactory create(MonitorModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MonitorModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorContract.IMonitorModel provideModel(MonitorModule instance,
      ApiService apiService) {
    // A null from the module would throw a NullPointerException here; MonitorModule always
    // constructs a new model, so it passes.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
