/*
 * Dagger factory for the bind-point model: get() takes an ApiService from its provider and passes
 * it, with the module, to the static provideModel, which delegates to the module.
 * DaggerBindPointComponent calls that static method directly.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

import javax.inject.Provider;

public final class BindPointModule_ProvideModelFactory implements Factory<IBindPointContract.IBindPointModel> {
  private final BindPointModule module;

  private final Provider<ApiService> apiServiceProvider;

  public BindPointModule_ProvideModelFactory(BindPointModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IBindPointContract.IBindPointModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static BindPointModule_ProvideModelFactory create(BindPointModule module,
      Provider<ApiService> apiServiceProvider) {
    return new BindPointModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IBindPointContract.IBindPointModel provideModel(BindPointModule instance,
      ApiService apiService) {
    // A null model from the module throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
