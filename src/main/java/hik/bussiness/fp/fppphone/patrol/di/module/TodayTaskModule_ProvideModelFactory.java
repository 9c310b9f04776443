/*
 * Dagger factory for the today-task model: get() takes an ApiService from its provider and passes
 * it, with the stored module, to the static provideModel, which calls the module's provideModel
 * and rejects a null result. The static create and provideModel let a component either keep a
 * factory or call the module directly.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;

import javax.inject.Provider;

public final class TodayTaskModule_ProvideModelFactory implements Factory<ITodayTaskContract.ITodayTaskModel> {
  private final TodayTaskModule module;

  private final Provider<ApiService> apiServiceProvider;

  public TodayTaskModule_ProvideModelFactory(TodayTaskModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ITodayTaskContract.ITodayTaskModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static TodayTaskModule_ProvideModelFactory create(TodayTaskModule module,
      Provider<ApiService> apiServiceProvider) {
    return new TodayTaskModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static ITodayTaskContract.ITodayTaskModel provideModel(TodayTaskModule instance,
      ApiService patrolApiService) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a missing model fails at injection time instead of later inside the
    // presenter.
    return Preconditions.checkNotNull(instance.provideModel(patrolApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
