/*
 * Factory for IAlarmModel that combines the module with an ApiService provider: get() fetches the
 * service, lets the module construct the model and verifies the result is not null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;

import javax.inject.Provider;

public final class AlarmModule_ProvideModelFactory implements Factory<IAlarmContract.IAlarmModel> {
  private final AlarmModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AlarmModule_ProvideModelFactory(
      AlarmModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IAlarmContract.IAlarmModel get() {
    // Produces a distinct AlarmModel per call, since the module uses new and nothing is cached
    // here.
    return provideModel(module, apiServiceProvider.get());
  }

  public static AlarmModule_ProvideModelFactory create(
      AlarmModule module, Provider<ApiService> apiServiceProvider) {
    return new AlarmModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IAlarmContract.IAlarmModel provideModel(AlarmModule instance, ApiService apiService) {
    // On a null result this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
