/*
 * Builds the device-detail model for Dagger. Each get() fetches an ApiService from the provider
 * stored at construction, then the static provideModel hands it to the module and throws if the
 * module returns null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract;

import javax.inject.Provider;

public final class DeviceDetailModule_ProvideModelFactory implements Factory<IMonitorDetailContract.IDeviceDetailModel> {
  private final DeviceDetailModule module;

  /**
   * Held as a provider, not an instance, so the ApiService is resolved at each get() rather than
   * at construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  public DeviceDetailModule_ProvideModelFactory(DeviceDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorDetailContract.IDeviceDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static DeviceDetailModule_ProvideModelFactory create(DeviceDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DeviceDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  /**
   * Usable without a factory instance; it applies the same null check as get().
   */
  public static IMonitorDetailContract.IDeviceDetailModel provideModel(DeviceDetailModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
