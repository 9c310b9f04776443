/*
 * Resolves the NFC card-writing model for Dagger. get() takes ApiService from its provider and
 * gives it to the static provideModel. That helper delegates to NFCWriteCardModule.provideModel
 * and refuses a null result.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;

import javax.inject.Provider;

public final class NFCWriteCardModule_ProvideModelFactory
    implements Factory<INFCWriteCardContract.INFCWriteCardModel> {
  private final NFCWriteCardModule module;

  private final Provider<ApiService> apiServiceProvider;

  public NFCWriteCardModule_ProvideModelFactory(NFCWriteCardModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public INFCWriteCardContract.INFCWriteCardModel get() {
    // The provider is consulted on every call, and the module builds a new model each time, so no
    // model is shared through this factory.
    return provideModel(module, apiServiceProvider.get());
  }

  public static NFCWriteCardModule_ProvideModelFactory create(NFCWriteCardModule module,
      Provider<ApiService> apiServiceProvider) {
    return new NFCWriteCardModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static INFCWriteCardContract.INFCWriteCardModel provideModel(NFCWriteCardModule instance, ApiService apiService) {
    // checkNotNull throws with the given message if the module's result is null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
