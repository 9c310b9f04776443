/*
 * Produces the device-add detail model for Dagger. The module and an ApiService provider are fixed
 * at construction; each get() resolves one ApiService, hands it to the module's provideModel
 * through the static helper, and throws if that returns null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;

import javax.inject.Provider;

public final class DeviceAddDetailModule_ProvideModelFactory implements Factory<IDeviceAddDetailContract.IDeviceAddDetailModel> {
  private final DeviceAddDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceAddDetailModule_ProvideModelFactory(DeviceAddDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IDeviceAddDetailContract.IDeviceAddDetailModel get() {
    // The provider is asked before the module is called, so a failure there stops the model from
    // being built.
    return provideModel(module, apiServiceProvider.get());
  }

  public static DeviceAddDetailModule_ProvideModelFactory create(DeviceAddDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DeviceAddDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IDeviceAddDetailContract.IDeviceAddDetailModel provideModel(
      DeviceAddDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
