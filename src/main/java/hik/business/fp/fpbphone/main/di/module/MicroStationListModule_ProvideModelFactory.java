/*
 * Adapts MicroStationListModule's provideModel to Dagger's Factory interface. get obtains an
 * ApiService from apiServiceProvider and passes it with the module to the static provideModel,
 * which calls the module method and rejects a null result. create and the static provideModel let
 * component code use a factory object or a direct call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;

import javax.inject.Provider;

public final class MicroStationListModule_ProvideModelFactory
    implements Factory<IMicroStationListContract.IMicroStationListModel> {
  private final MicroStationListModule module;

  /**
   * Only stored by the constructor and queried in get, so no ApiService exists until the first
   * get.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MicroStationListModule_ProvideModelFactory(MicroStationListModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMicroStationListContract.IMicroStationListModel get() {
    // The ApiService is looked up on every get and never cached here.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MicroStationListModule_ProvideModelFactory create(MicroStationListModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MicroStationListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMicroStationListContract.IMicroStationListModel provideModel(
      MicroStationListModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
