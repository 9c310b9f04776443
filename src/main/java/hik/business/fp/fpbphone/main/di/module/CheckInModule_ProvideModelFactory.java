/*
 * Builds the check-in model for Dagger. get() pulls an ApiService from the stored provider at call
 * time, then passes it with the module to the static provideModel, which calls the module's
 * provideModel and rejects a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;

import javax.inject.Provider;

public final class CheckInModule_ProvideModelFactory implements Factory<ICheckInContract.ICheckInModel> {
  private final CheckInModule module;

  /**
   * Read on every get(), so the model receives whatever ApiService the provider yields at that
   * moment.
   */
  private final Provider<ApiService> apiServiceProvider;

  public CheckInModule_ProvideModelFactory(CheckInModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ICheckInContract.ICheckInModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static CheckInModule_ProvideModelFactory create(CheckInModule module,
      Provider<ApiService> apiServiceProvider) {
    return new CheckInModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static ICheckInContract.ICheckInModel provideModel(CheckInModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
