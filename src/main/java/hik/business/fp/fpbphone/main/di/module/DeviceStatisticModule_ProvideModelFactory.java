/*
 * Creates the device statistics model for Dagger. The module and ApiService provider are set once;
 * every get() resolves an ApiService, hands it with the module to the static provideModel, and
 * gets back a new model from the module.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;

import javax.inject.Provider;

public final class DeviceStatisticModule_ProvideModelFactory implements Factory<IDeviceStatisticContract.IDeviceStatisticModel> {
  private final DeviceStatisticModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceStatisticModule_ProvideModelFactory(DeviceStatisticModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IDeviceStatisticContract.IDeviceStatisticModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static DeviceStatisticModule_ProvideModelFactory create(DeviceStatisticModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DeviceStatisticModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IDeviceStatisticContract.IDeviceStatisticModel provideModel(
      DeviceStatisticModule instance, ApiService apiService) {
    // A null from the module's provideModel becomes a NullPointerException with this message
    // instead of a null model for the caller.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
