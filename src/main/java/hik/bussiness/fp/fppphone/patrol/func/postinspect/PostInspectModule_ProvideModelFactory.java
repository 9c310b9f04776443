/*
 * Dagger factory for the IPostInspectModel binding. Each get resolves an ApiService and calls
 * PostInspectModule.provideModel, so every call yields a new PostInspectModel.
 * Preconditions.checkNotNull rejects a null result, with the message shown, instead of letting it
 * be injected.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

import javax.inject.Provider;

public final class PostInspectModule_ProvideModelFactory implements Factory<IPostInspectContract.IPostInspectModel> {
  private final PostInspectModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PostInspectModule_ProvideModelFactory(
      PostInspectModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IPostInspectContract.IPostInspectModel get() {
    // apiServiceProvider.get is called on every get, so whether the ApiService is shared depends
    // on how that provider is scoped.
    return provideModel(module, apiServiceProvider.get());
  }

  public static PostInspectModule_ProvideModelFactory create(
      PostInspectModule module, Provider<ApiService> apiServiceProvider) {
    return new PostInspectModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IPostInspectContract.IPostInspectModel provideModel(
      PostInspectModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
