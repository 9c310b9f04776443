/*
 * Produces IDutyDetailModel instances on demand. get() first pulls an ApiService from the injected
 * Provider, then passes it with the stored module to the static provideModel. That method calls
 * the module and rejects null. The module's method constructs a new DutyDetailModel each time, so
 * every get() yields a fresh model.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract;

import javax.inject.Provider;

public final class DutyDetailModule_ProvideModelFactory
    implements Factory<IDutyDetailContract.IDutyDetailModel> {
  private final DutyDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DutyDetailModule_ProvideModelFactory(
      DutyDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IDutyDetailContract.IDutyDetailModel get() {
    // The ApiService is fetched on each call rather than once at construction, so nothing is
    // resolved until a model is requested.
    return provideModel(module, apiServiceProvider.get());
  }

  public static DutyDetailModule_ProvideModelFactory create(
      DutyDetailModule module, Provider<ApiService> apiServiceProvider) {
    return new DutyDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  /**
   * Lets a caller that already holds a module and an ApiService skip the Provider. A null from the
   * module raises NullPointerException.
   */
  public static IDutyDetailContract.IDutyDetailModel provideModel(
      DutyDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
