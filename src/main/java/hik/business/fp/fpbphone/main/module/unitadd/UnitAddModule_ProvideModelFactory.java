/*
 * Yields the model by calling UnitAddModule.provideModel with an ApiService taken from the
 * provider, and rejects a null result.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;

import javax.inject.Provider;

public final class UnitAddModule_ProvideModelFactory
    implements Factory<IUnitAddContract.IUnitAddModel> {
  private final UnitAddModule module;

  private final Provider<ApiService> apiServiceProvider;

  public UnitAddModule_ProvideModelFactory(
      UnitAddModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IUnitAddContract.IUnitAddModel get() {
    // Each get call fetches an ApiService and creates a new model; nothing is cached here.
    return provideModel(module, apiServiceProvider.get());
  }

  public static UnitAddModule_ProvideModelFactory create(
      UnitAddModule module, Provider<ApiService> apiServiceProvider) {
    return new UnitAddModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IUnitAddContract.IUnitAddModel provideModel(UnitAddModule instance, ApiService apiService) {
    // checkNotNull throws with this message if the module returns null, because the provider
    // method is not marked Nullable.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
