/*
 * Builds the duty-add model for Dagger. get() asks the stored provider for an ApiService, then the
 * static provideModel passes it to the module's provideModel and rejects a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;

import javax.inject.Provider;

public final class DutyAddModule_ProvideModelFactory implements Factory<IDutyAddContract.IDutyAddModel> {
  private final DutyAddModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DutyAddModule_ProvideModelFactory(DutyAddModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IDutyAddContract.IDutyAddModel get() {
    // The provider is read on every call, and the module returns a new DutyAddModel each time, so
    // no instance is shared between calls.
    return provideModel(module, apiServiceProvider.get());
  }

  public static DutyAddModule_ProvideModelFactory create(DutyAddModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DutyAddModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IDutyAddContract.IDutyAddModel provideModel(DutyAddModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
