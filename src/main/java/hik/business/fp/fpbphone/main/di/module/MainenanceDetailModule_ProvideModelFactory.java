/*
 * Adapts MainenanceDetailModule's provideModel to Dagger's Factory interface. get obtains an
 * ApiService from apiServiceProvider, then hands it and the module to the static provideModel,
 * which calls the module method and rejects a null result. The static create and provideModel let
 * component code use either a factory object or a direct call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;

import javax.inject.Provider;

public final class MainenanceDetailModule_ProvideModelFactory
    implements Factory<IMainenanceDetailContract.IMainenanceDetailModel> {
  private final MainenanceDetailModule module;

  /**
   * Only stored by the constructor and asked for a value inside get, so building the factory
   * creates no ApiService.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MainenanceDetailModule_ProvideModelFactory(MainenanceDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMainenanceDetailContract.IMainenanceDetailModel get() {
    // The ApiService is looked up on every get and not cached here.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MainenanceDetailModule_ProvideModelFactory create(MainenanceDetailModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MainenanceDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMainenanceDetailContract.IMainenanceDetailModel provideModel(
      MainenanceDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
