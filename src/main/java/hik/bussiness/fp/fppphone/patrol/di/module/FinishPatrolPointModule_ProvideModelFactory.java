/*
 * Resolves the finish-patrol-point model for Dagger. get() pulls ApiService from its provider and
 * hands it to the static provideModel. That helper calls FinishPatrolPointModule.provideModel and
 * rejects a null result.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;

import javax.inject.Provider;

public final class FinishPatrolPointModule_ProvideModelFactory
    implements Factory<IFinishPatrolPointContract.IFinishPatrolPointModel> {
  private final FinishPatrolPointModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FinishPatrolPointModule_ProvideModelFactory(FinishPatrolPointModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFinishPatrolPointContract.IFinishPatrolPointModel get() {
    // The provider is asked on every call and the module creates a new model each time, so callers
    // never share one through this factory.
    return provideModel(module, apiServiceProvider.get());
  }

  public static FinishPatrolPointModule_ProvideModelFactory create(FinishPatrolPointModule module,
      Provider<ApiService> apiServiceProvider) {
    return new FinishPatrolPointModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IFinishPatrolPointContract.IFinishPatrolPointModel provideModel(FinishPatrolPointModule instance,
      ApiService apiService) {
    // checkNotNull throws with this message when the module's result is null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
