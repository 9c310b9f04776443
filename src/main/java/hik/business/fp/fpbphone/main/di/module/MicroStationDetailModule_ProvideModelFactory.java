/*
 * Adapts MicroStationDetailModule's provideModel to Dagger's Factory interface. On each get it
 * fetches an ApiService from apiServiceProvider and hands it with the module to the static
 * provideModel, which invokes the module method and throws if the model is null. The static create
 * and provideModel support either a factory object or a direct call from component code.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;

import javax.inject.Provider;

public final class MicroStationDetailModule_ProvideModelFactory
    implements Factory<IMicroStationDetailContract.IMicroStationDetailModel> {
  private final MicroStationDetailModule module;

  /**
   * Kept unresolved until get runs, so building this factory does not create an ApiService.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MicroStationDetailModule_ProvideModelFactory(MicroStationDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMicroStationDetailContract.IMicroStationDetailModel get() {
    // The ApiService is requested on every get; this factory caches nothing.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MicroStationDetailModule_ProvideModelFactory create(MicroStationDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MicroStationDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMicroStationDetailContract.IMicroStationDetailModel provideModel(
      MicroStationDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
