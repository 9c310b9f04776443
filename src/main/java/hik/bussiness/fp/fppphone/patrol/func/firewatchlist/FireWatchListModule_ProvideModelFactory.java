/*
 * Dagger factory that builds the list model through the module, fetching the API service from its
 * provider on every request. It rejects a null result.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

import javax.inject.Provider;

public final class FireWatchListModule_ProvideModelFactory implements Factory<IFireWatchListContract.IFireWatchListModel> {
  private final FireWatchListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FireWatchListModule_ProvideModelFactory(FireWatchListModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFireWatchListContract.IFireWatchListModel get() {
    // Resolves the API service anew on each call, then delegates to the static helper.
    return provideModel(module, apiServiceProvider.get());
  }

  public static FireWatchListModule_ProvideModelFactory create(FireWatchListModule module,
      Provider<ApiService> apiServiceProvider) {
    return new FireWatchListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IFireWatchListContract.IFireWatchListModel provideModel(FireWatchListModule instance,
      ApiService apiService) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
