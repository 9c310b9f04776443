/*
 * Resolves the feedback model for Dagger by fetching ApiService from its provider and passing it
 * to FeedbackModule.provideModel, which must not return null.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;

import javax.inject.Provider;

public final class FeedbackModule_ProvideModelFactory
    implements Factory<IFeedbackContract.IFeedbackModel> {
  private final FeedbackModule module;

  private final Provider<ApiService> apiServiceProvider;

  public FeedbackModule_ProvideModelFactory(FeedbackModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IFeedbackContract.IFeedbackModel get() {
    // Both the ApiService lookup and the model construction happen on each call, so this factory
    // shares no model between injections.
    return provideModel(module, apiServiceProvider.get());
  }

  public static FeedbackModule_ProvideModelFactory create(FeedbackModule module,
      Provider<ApiService> apiServiceProvider) {
    return new FeedbackModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IFeedbackContract.IFeedbackModel provideModel(FeedbackModule instance, ApiService apiService) {
    // checkNotNull throws with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
