/*
 * Dagger factory that supplies the inspection model. get() pulls an ApiService from its provider
 * and passes it to the module's provideModel. The static provideModel lets a component call the
 * module directly, without a factory instance. A null result from the module is rejected with a
 * NullPointerException carrying the message shown.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

import javax.inject.Provider;

public final class InspectModule_ProvideModelFactory implements Factory<IInspectContract.IInspectModel> {
  private final InspectModule module;

  private final Provider<ApiService> apiServiceProvider;

  public InspectModule_ProvideModelFactory(
      InspectModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IInspectContract.IInspectModel get() {
    // The provider is asked on every get(), so whether the same ApiService comes back depends on
    // how that provider is scoped.
    return provideModel(module, apiServiceProvider.get());
  }

  public static InspectModule_ProvideModelFactory create(
      InspectModule module, Provider<ApiService> apiServiceProvider) {
    return new InspectModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IInspectContract.IInspectModel provideModel(
      InspectModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
