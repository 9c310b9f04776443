/*
 * Creates IFaultListModel instances on demand. Each get() fetches an ApiService from the Provider
 * and passes it, with the stored FaultListModule, to provideModel. That method calls the module
 * and refuses a null model. Both fields are set once at construction and never change.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;

import javax.inject.Provider;

public final class FaultListModule_ProvideModelFactory
    implements Factory<IFaultListContract.IFaultListModel> {
  private final FaultListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FaultListModule_ProvideModelFactory(
      FaultListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFaultListContract.IFaultListModel get() {
    // The provider lookup happens per call, so each model gets whatever ApiService the provider
    // yields at that moment.
    return provideModel(module, apiServiceProvider.get());
  }

  public static FaultListModule_ProvideModelFactory create(
      FaultListModule module, Provider<ApiService> apiServiceProvider) {
    return new FaultListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IFaultListContract.IFaultListModel provideModel(
      FaultListModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
