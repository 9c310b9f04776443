/*
 * Creates the device-add list model for Dagger. get() takes an ApiService from the provider saved
 * at construction and passes it, with the saved module, to the static provideModel, which calls
 * the module and refuses a null model.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;

import javax.inject.Provider;

public final class DeviceAddListModule_ProvideModelFactory implements Factory<IDeviceAddListContract.IDeviceAddListModel> {
  private final DeviceAddListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceAddListModule_ProvideModelFactory(DeviceAddListModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IDeviceAddListContract.IDeviceAddListModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the two arguments; nothing is resolved until get() runs.
   */
  public static DeviceAddListModule_ProvideModelFactory create(DeviceAddListModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DeviceAddListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IDeviceAddListContract.IDeviceAddListModel provideModel(DeviceAddListModule instance,
      ApiService apiService) {
    // The module builds a new model per call, so repeated get() calls return distinct instances.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
