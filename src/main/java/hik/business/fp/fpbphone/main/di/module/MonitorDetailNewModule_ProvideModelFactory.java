/*
 * Supplies the monitor-detail model to Dagger's object graph by way of the module instance. get()
 * pulls an ApiService from the injected provider, passes it to the module's provideModel and
 * returns the result after a null check. Nothing is stored between calls, so each get() asks the
 * module again.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;

import javax.inject.Provider;

public final class MonitorDetailNewModule_ProvideModelFactory implements Factory<IMonitorDetailNewContract.IMonitorDetailNewModel> {
  private final MonitorDetailNewModule module;

  /**
   * This is resolved on every get() and not at construction, so the ApiService binding only has to
   * be ready when the model is first requested.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MonitorDetailNewModule_ProvideModelFactory(MonitorDetailNewModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorDetailNewContract.IMonitorDetailNewModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static MonitorDetailNewModule_ProvideModelFactory create(MonitorDetailNewModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MonitorDetailNewModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorDetailNewContract.IMonitorDetailNewModel provideModel(
      MonitorDetailNewModule instance, ApiService apiService) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
