/*
 * Builds IFirePreventDetailModel instances lazily. The constructor only stores the module and the
 * ApiService Provider. Each get() pulls an ApiService, then calls provideModel, which asks the
 * module for a model and throws NullPointerException if it returns null. The module creates one
 * model per call, so each successful get() returns a distinct FirePreventDetailModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;

import javax.inject.Provider;

public final class FirePreventDetailModule_ProvideModelFactory
    implements Factory<IFirePreventDetailContract.IFirePreventDetailModel> {
  private final FirePreventDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FirePreventDetailModule_ProvideModelFactory(
      FirePreventDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFirePreventDetailContract.IFirePreventDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static FirePreventDetailModule_ProvideModelFactory create(
      FirePreventDetailModule module, Provider<ApiService> apiServiceProvider) {
    return new FirePreventDetailModule_ProvideModelFactory(module, apiServiceProvider);
  }

  /**
   * Can be called directly with an ApiService already in hand, bypassing the Provider. The same
   * null check applies.
   */
  public static IFirePreventDetailContract.IFirePreventDetailModel provideModel(
      FirePreventDetailModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
