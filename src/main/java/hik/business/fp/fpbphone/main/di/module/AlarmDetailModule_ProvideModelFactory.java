/*
 * Factory that yields the alarm detail model: get() pulls an ApiService from its provider and
 * passes it to the module's provideModel, whose result is checked for null before it is handed
 * out.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;

import javax.inject.Provider;

public final class AlarmDetailModule_ProvideModelFactory
    implements Factory<IAlarmDetailContract.IAlarmDetailModel> {
  private final AlarmDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AlarmDetailModule_ProvideModelFactory(
      AlarmDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IAlarmDetailContract.IAlarmDetailModel get() {
    // No caching: each call asks the provider for an ApiService and gets a new AlarmDetailModel,
    // because the module method constructs one with new.
    return provideModel(module, apiServiceProvider.get());
  }

  public static AlarmDetailModule_ProvideModelFactory create(
      AlarmDetailModule module, Provider<ApiService> apiServiceProvider) {
    return new AlarmDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IAlarmDetailContract.IAlarmDetailModel provideModel(
      AlarmDetailModule instance, ApiService apiService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
