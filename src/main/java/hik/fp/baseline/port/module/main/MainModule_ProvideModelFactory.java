/*
 * Dagger factory for the main-screen model: get() pulls an ApiService from its provider and
 * delegates to the static provideModel, which DaggerMainComponent also calls directly without a
 * factory instance.
 */
package hik.fp.baseline.port.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.fp.baseline.port.module.api.ApiService;

import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<IMainContract.IMainModel> {
  private final MainModule module;

  private final Provider<ApiService> apiServiceProvider;

  public MainModule_ProvideModelFactory(MainModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMainContract.IMainModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static MainModule_ProvideModelFactory create(MainModule module, Provider<ApiService> apiServiceProvider) {
    return new MainModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMainContract.IMainModel provideModel(MainModule instance, ApiService apiService) {
    // MainModule.provideModel is not marked nullable, so a null result is rejected here with this
    // message instead of reaching the presenter.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
