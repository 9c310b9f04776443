/*
 * Supplies the sensor-add detail model: each get() fetches an ApiService from the provider and
 * hands it to SensorAddDetailModule.provideModel. That method builds a new SensorAddDetailModel
 * every call, so each get() returns its own model. A null result throws NullPointerException with
 * the message shown.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;

import javax.inject.Provider;

public final class SensorAddDetailModule_ProvideModelFactory implements Factory<ISensorAddDetailContract.ISensorAddDetailModel> {
  private final SensorAddDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SensorAddDetailModule_ProvideModelFactory(SensorAddDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ISensorAddDetailContract.ISensorAddDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static ISensorAddDetailContract.ISensorAddDetailModel provideModel(SensorAddDetailModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
