/*
 * Supplies the sensor-detail model: each get() pulls an ApiService from the provider and passes it
 * to SensorDetailModule.provideModel. That method builds a new SensorDetailModel per call, so each
 * get() yields its own instance. A null result throws NullPointerException with the message shown.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;

import javax.inject.Provider;

public final class SensorDetailModule_ProvideModelFactory implements Factory<ISensorDetailContract.ISensorDetailModel> {
  private final SensorDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SensorDetailModule_ProvideModelFactory(SensorDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ISensorDetailContract.ISensorDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static ISensorDetailContract.ISensorDetailModel provideModel(SensorDetailModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
