/*
 * Supplies the duty-count model: each get() pulls an ApiService from the provider and passes it to
 * RulerDutyCountModule.provideModel. That method creates a new RulerDutyCountModel every call, so
 * no model instance is shared between gets. A null result would raise NullPointerException with
 * the message shown.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;

import javax.inject.Provider;

public final class RulerDutyCountModule_ProvideModelFactory implements Factory<IRulerDutyCountContract.IRulerDutyCountModel> {
  private final RulerDutyCountModule module;

  private final Provider<ApiService> apiServiceProvider;

  public RulerDutyCountModule_ProvideModelFactory(RulerDutyCountModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IRulerDutyCountContract.IRulerDutyCountModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static IRulerDutyCountContract.IRulerDutyCountModel provideModel(RulerDutyCountModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
