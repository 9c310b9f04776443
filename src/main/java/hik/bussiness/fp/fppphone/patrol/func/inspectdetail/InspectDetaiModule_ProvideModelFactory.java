/*
 * Dagger factory for the detail model. get() takes an ApiService from its provider and passes it
 * to the module's provideModel. The static provideModel lets the generated component build a model
 * without a factory instance.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

import javax.inject.Provider;

public final class InspectDetaiModule_ProvideModelFactory implements Factory<IInspectDetaiContract.IInspectDetailModel> {
  private final InspectDetaiModule module;

  private final Provider<ApiService> apiServiceProvider;

  public InspectDetaiModule_ProvideModelFactory(
      InspectDetaiModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IInspectDetaiContract.IInspectDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static InspectDetaiModule_ProvideModelFactory create(
      InspectDetaiModule module, Provider<ApiService> apiServiceProvider) {
    return new InspectDetaiModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IInspectDetaiContract.IInspectDetailModel provideModel(
      InspectDetaiModule instance, ApiService apiService) {
    // A null model from the module is not allowed: checkNotNull throws a NullPointerException with
    // the message given here.
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
