/*
 * Factory for the alarm list model: get() takes an ApiService from the provider given at
 * construction, calls the module's provideModel with it and rejects a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;

import javax.inject.Provider;

public final class AlarmListModule_ProvideModelFactory
    implements Factory<IAlarmListContract.IAlarmListModel> {
  private final AlarmListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AlarmListModule_ProvideModelFactory(
      AlarmListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IAlarmListContract.IAlarmListModel get() {
    // Builds a new AlarmListModel on every call; nothing here holds on to a previous result.
    return provideModel(module, apiServiceProvider.get());
  }

  public static AlarmListModule_ProvideModelFactory create(
      AlarmListModule module, Provider<ApiService> apiServiceProvider) {
    return new AlarmListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IAlarmListContract.IAlarmListModel provideModel(
      AlarmListModule instance, ApiService apiService) {
    // A null from the module raises NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
