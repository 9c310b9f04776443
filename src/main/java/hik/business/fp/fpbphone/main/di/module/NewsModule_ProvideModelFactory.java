/*
 * Connects NewsModule.provideModel to Dagger. get() resolves an ApiService through the provider
 * and asks the module for a model, which is a new NewsModel on each call. The returned value is
 * checked for null before it is returned.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract;

import javax.inject.Provider;

public final class NewsModule_ProvideModelFactory implements Factory<INewsContract.INewsModel> {
  private final NewsModule module;

  /**
   * This is fetched on every get() call and not held as a resolved instance.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NewsModule_ProvideModelFactory(NewsModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public INewsContract.INewsModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static NewsModule_ProvideModelFactory create(NewsModule module,
      Provider<ApiService> apiServiceProvider) {
    return new NewsModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static INewsContract.INewsModel provideModel(NewsModule instance, ApiService apiService) {
    // NewsModule always allocates a model, so this never trips for that module; otherwise null
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
