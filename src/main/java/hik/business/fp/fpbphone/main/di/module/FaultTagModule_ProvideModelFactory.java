/*
 * Produces IFaultTagModel instances. get() resolves an ApiService through the Provider, then
 * provideModel calls the FaultTagModule's provideModel with it and rejects null. The module
 * constructs a new FaultTagModel each time, so repeated get() calls return distinct models.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;

import javax.inject.Provider;

public final class FaultTagModule_ProvideModelFactory
    implements Factory<IFaultTagContract.IFaultTagModel> {
  private final FaultTagModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FaultTagModule_ProvideModelFactory(
      FaultTagModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFaultTagContract.IFaultTagModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static FaultTagModule_ProvideModelFactory create(
      FaultTagModule module, Provider<ApiService> apiServiceProvider) {
    return new FaultTagModule_ProvideModelFactory(module, apiServiceProvider);
  }

  /**
   * Static form for callers that already hold an ApiService. A null model from the module throws
   * NullPointerException.
   */
  public static IFaultTagContract.IFaultTagModel provideModel(FaultTagModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
