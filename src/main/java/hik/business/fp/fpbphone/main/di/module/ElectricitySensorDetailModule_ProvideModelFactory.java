/*
 * Builds IElectricitySensorDetailModel instances when asked. get() resolves an ApiService through
 * the Provider, then the static provideModel calls the module's provideModel with it and refuses a
 * null result. The module and the provider are fixed at construction, but the ApiService is
 * fetched anew on each get(). Because the module uses new, each call returns a distinct model.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract;

import javax.inject.Provider;

public final class ElectricitySensorDetailModule_ProvideModelFactory
    implements Factory<IElectricitySensorDetailContract.IElectricitySensorDetailModel> {
  private final ElectricitySensorDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ElectricitySensorDetailModule_ProvideModelFactory(
      ElectricitySensorDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IElectricitySensorDetailContract.IElectricitySensorDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static ElectricitySensorDetailModule_ProvideModelFactory create(
      ElectricitySensorDetailModule module, Provider<ApiService> apiServiceProvider) {
    return new ElectricitySensorDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static IElectricitySensorDetailContract.IElectricitySensorDetailModel provideModel(
      ElectricitySensorDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
