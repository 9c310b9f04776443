/*
 * Supplies the enterprise statistic model for injection. get asks the ApiService provider for an
 * instance on every call and passes it, with the stored module, to the static provideModel.
 * provideModel calls the module's provideModel and throws a NullPointerException with the given
 * message if that returns null. The constructor and create only store their arguments, so nothing
 * is built until get runs.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;

import javax.inject.Provider;

public final class TotalStatisticModule_ProvideModelFactory implements Factory<ITotalStatisticContract.IEntStatisticModel> {
  private final TotalStatisticModule module;

  private final Provider<ApiService> apiServiceProvider;

  public TotalStatisticModule_ProvideModelFactory(TotalStatisticModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ITotalStatisticContract.IEntStatisticModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static TotalStatisticModule_ProvideModelFactory create(TotalStatisticModule module,
      Provider<ApiService> apiServiceProvider) {
    return new TotalStatisticModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static ITotalStatisticContract.IEntStatisticModel provideModel(
      TotalStatisticModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
