/*
 * Supplies the duty-list model: each get() takes an ApiService from the provider and passes it to
 * RulerDutyListModule.provideModel. That method constructs a new RulerDutyListModel per call, so
 * two gets give two separate models. A null result from the module throws NullPointerException
 * with the message shown.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;

import javax.inject.Provider;

public final class RulerDutyListModule_ProvideModelFactory implements Factory<IRulerDutyListContract.IRulerDutyListModel> {
  private final RulerDutyListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public RulerDutyListModule_ProvideModelFactory(RulerDutyListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IRulerDutyListContract.IRulerDutyListModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static IRulerDutyListContract.IRulerDutyListModel provideModel(RulerDutyListModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
