/*
 * Factory for the charging pile detail model: get() obtains an ApiService from the provider
 * supplied at construction, passes it to the module's provideModel, and refuses a null result
 * before returning it.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;

import javax.inject.Provider;

public final class ChargingPileDetailModule_ProvideModelFactory
    implements Factory<IChargingPileDetailContract.IChargingPileDetailModel> {
  private final ChargingPileDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ChargingPileDetailModule_ProvideModelFactory(
      ChargingPileDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IChargingPileDetailContract.IChargingPileDetailModel get() {
    // Each call builds a fresh ChargingPileDetailModel, since the module creates it with new and
    // no result is cached.
    return provideModel(module, apiServiceProvider.get());
  }

  public static ChargingPileDetailModule_ProvideModelFactory create(
      ChargingPileDetailModule module, Provider<ApiService> apiServiceProvider) {
    // Same as calling the constructor with the module and provider.
    return new ChargingPileDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IChargingPileDetailContract.IChargingPileDetailModel provideModel(
      ChargingPileDetailModule instance, ApiService apiService) {
    // A null model triggers NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
