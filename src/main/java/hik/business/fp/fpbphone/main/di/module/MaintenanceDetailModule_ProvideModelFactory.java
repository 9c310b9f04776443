/*
 * Adapts MaintenanceDetailModule's provideModel to Dagger's Factory interface. On each get it
 * pulls an ApiService from apiServiceProvider and passes it with the module to the static
 * provideModel, which invokes the module method and throws if the model is null. create and the
 * static provideModel serve component code that wants a factory object or a direct call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;

import javax.inject.Provider;

public final class MaintenanceDetailModule_ProvideModelFactory
    implements Factory<IMaintenanceDetailContract.IMaintenanceDetailModel> {
  private final MaintenanceDetailModule module;

  /**
   * Held unresolved; get queries it, so constructing this factory triggers no ApiService creation.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MaintenanceDetailModule_ProvideModelFactory(MaintenanceDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMaintenanceDetailContract.IMaintenanceDetailModel get() {
    // A fresh lookup happens on every get; nothing is cached between calls.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MaintenanceDetailModule_ProvideModelFactory create(MaintenanceDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MaintenanceDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMaintenanceDetailContract.IMaintenanceDetailModel provideModel(
      MaintenanceDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
