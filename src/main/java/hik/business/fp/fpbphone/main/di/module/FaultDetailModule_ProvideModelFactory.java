/*
 * Supplies IFaultDetailModel instances. get() takes an ApiService from the Provider, then
 * provideModel asks the FaultDetailModule for a model and rejects null. The provider is consulted
 * only inside get(), so constructing this factory resolves nothing.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;

import javax.inject.Provider;

public final class FaultDetailModule_ProvideModelFactory
    implements Factory<IFaultDetailContract.IFaultDetailModel> {
  private final FaultDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FaultDetailModule_ProvideModelFactory(
      FaultDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFaultDetailContract.IFaultDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static FaultDetailModule_ProvideModelFactory create(
      FaultDetailModule module, Provider<ApiService> apiServiceProvider) {
    return new FaultDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  /**
   * Usable without a Provider when the ApiService is already at hand. A null from the module
   * raises NullPointerException with the message below.
   */
  public static IFaultDetailContract.IFaultDetailModel provideModel(
      FaultDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
