/*
 * Produces the monitor list model for Dagger. get() resolves an ApiService from the stored
 * provider, then passes it and the stored module to the static provideModel, which calls the
 * module and rejects a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract;

import javax.inject.Provider;

public final class DeviceListModule_ProvideModelFactory implements Factory<IMonitorListContract.IMonitorListModel> {
  private final DeviceListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceListModule_ProvideModelFactory(DeviceListModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorListContract.IMonitorListModel get() {
    // Nothing is cached here: each call repeats the ApiService lookup and asks the module again,
    // which returns a new MonitorListModel.
    return provideModel(module, apiServiceProvider.get());
  }

  public static DeviceListModule_ProvideModelFactory create(DeviceListModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DeviceListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorListContract.IMonitorListModel provideModel(DeviceListModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
