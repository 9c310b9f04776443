/*
 * Supplies the sensor-add list model: each get() obtains an ApiService from the provider and
 * passes it to SensorAddListModule.provideModel. That method creates a fresh SensorAddListModel
 * every call, so gets never share a model. If the module returned null, NullPointerException would
 * be thrown with the message shown.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;

import javax.inject.Provider;

public final class SensorAddListModule_ProvideModelFactory implements Factory<ISensorAddListContract.ISensorAddListModel> {
  private final SensorAddListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SensorAddListModule_ProvideModelFactory(SensorAddListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ISensorAddListContract.ISensorAddListModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static ISensorAddListContract.ISensorAddListModel provideModel(SensorAddListModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
