/*
 * Resolves the all-task model for Dagger by taking ApiService from its provider and passing it to
 * AllTaskModule.provideModel, refusing a null result.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;

import javax.inject.Provider;

public final class AllTaskModule_ProvideModelFactory
    implements Factory<IAllTaskContract.IAllTaskModel> {
  private final AllTaskModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AllTaskModule_ProvideModelFactory(AllTaskModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IAllTaskContract.IAllTaskModel get() {
    // The ApiService provider is asked again on every call, and the module builds a new
    // AllTaskModel each time, so two get() calls give two distinct models.
    return provideModel(module, apiServiceProvider.get());
  }

  public static AllTaskModule_ProvideModelFactory create(AllTaskModule module, Provider<ApiService> apiServiceProvider) {
    return new AllTaskModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IAllTaskContract.IAllTaskModel provideModel(AllTaskModule instance, ApiService apiService) {
    // checkNotNull throws with this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
