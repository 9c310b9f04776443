/*
 * Turns MonitorOtherModule.provideModel into a Dagger Factory. get() fetches an ApiService from
 * its provider and passes it to the module, which allocates a new MonitorOtherModel on each call.
 * The result goes through a null check before it is handed to the dependent.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract;

import javax.inject.Provider;

public final class MonitorOtherModule_ProvideModelFactory implements Factory<IMonitorOtherContract.IMonitorOtherModel> {
  private final MonitorOtherModule module;

  /**
   * This is resolved lazily, once per get() call, not when the factory is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MonitorOtherModule_ProvideModelFactory(MonitorOtherModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMonitorOtherContract.IMonitorOtherModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static MonitorOtherModule_ProvideModelFactory create(MonitorOtherModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MonitorOtherModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMonitorOtherContract.IMonitorOtherModel provideModel(MonitorOtherModule instance,
      ApiService apiService) {
    // MonitorOtherModule never returns null here because it always allocates a model; the check
    // still turns a null into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
