/*
 * Adapts MaintenanceListModule's provideModel to Dagger's Factory interface. get asks
 * apiServiceProvider for an ApiService, then passes it with the module to the static provideModel,
 * which calls the module method and rejects a null result. create and the static provideModel let
 * component code choose a factory object or a direct call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;

import javax.inject.Provider;

public final class MaintenanceListModule_ProvideModelFactory
    implements Factory<IMaintenanceListContract.IMaintenanceListModel> {
  private final MaintenanceListModule module;

  /**
   * Only stored here; it is queried inside get, so constructing the factory creates no ApiService.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MaintenanceListModule_ProvideModelFactory(MaintenanceListModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMaintenanceListContract.IMaintenanceListModel get() {
    // The ApiService is looked up anew on every get and not kept by this factory.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MaintenanceListModule_ProvideModelFactory create(MaintenanceListModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MaintenanceListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMaintenanceListContract.IMaintenanceListModel provideModel(
      MaintenanceListModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
