/*
 * Produces the detail model for injection by combining a PostInspectDetaiModule with an ApiService
 * provider. get() fetches a service and delegates to the static provideModel, which the component
 * also calls directly.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

import javax.inject.Provider;

public final class PostInspectDetaiModule_ProvideModelFactory implements Factory<IPostInspectDetaiContract.IPostInspectDetailModel> {
  private final PostInspectDetaiModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PostInspectDetaiModule_ProvideModelFactory(PostInspectDetaiModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IPostInspectDetaiContract.IPostInspectDetailModel get() {
    // The provider is asked for a service on every call.
    return provideModel(module, apiServiceProvider.get());
  }

  public static PostInspectDetaiModule_ProvideModelFactory create(PostInspectDetaiModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PostInspectDetaiModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IPostInspectDetaiContract.IPostInspectDetailModel provideModel(
      PostInspectDetaiModule instance, ApiService apiService) {
    // A null from the module's provideModel becomes a NullPointerException with this message, so
    // callers never receive a null model.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
