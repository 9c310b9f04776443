/*
 * Builds IDutyListModel instances lazily. Each get() obtains an ApiService from the Provider and
 * hands it, together with the DutyListModule kept since construction, to the static provideModel.
 * That method invokes the module and throws NullPointerException if it returns null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract;

import javax.inject.Provider;

public final class DutyListModule_ProvideModelFactory
    implements Factory<IDutyListContract.IDutyListModel> {
  private final DutyListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DutyListModule_ProvideModelFactory(
      DutyListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IDutyListContract.IDutyListModel get() {
    // apiServiceProvider.get() is evaluated before the module is asked. A provider that throws
    // therefore stops the call before any model is created.
    return provideModel(module, apiServiceProvider.get());
  }

  public static DutyListModule_ProvideModelFactory create(
      DutyListModule module, Provider<ApiService> apiServiceProvider) {
    return new DutyListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IDutyListContract.IDutyListModel provideModel(
      DutyListModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
