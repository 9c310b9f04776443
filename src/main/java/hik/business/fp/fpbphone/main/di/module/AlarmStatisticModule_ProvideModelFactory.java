/*
 * Factory that yields the alarm statistics model: each get() draws an ApiService from the stored
 * provider, has the module build the model, and checks that the module did not return null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;

import javax.inject.Provider;

public final class AlarmStatisticModule_ProvideModelFactory
    implements Factory<IAlarmStatisticContract.IAlarmStatisticModel> {
  private final AlarmStatisticModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AlarmStatisticModule_ProvideModelFactory(
      AlarmStatisticModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IAlarmStatisticContract.IAlarmStatisticModel get() {
    // A new AlarmStatisticModel per call, because the module method constructs one and this
    // factory keeps no reference to earlier results.
    return provideModel(module, apiServiceProvider.get());
  }

  public static AlarmStatisticModule_ProvideModelFactory create(
      AlarmStatisticModule module, Provider<ApiService> apiServiceProvider) {
    return new AlarmStatisticModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IAlarmStatisticContract.IAlarmStatisticModel provideModel(
      AlarmStatisticModule instance, ApiService apiService) {
    // Null from the module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
