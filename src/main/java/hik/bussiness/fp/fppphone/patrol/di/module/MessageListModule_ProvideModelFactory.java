/*
 * Resolves the message-list model for Dagger by getting ApiService from its provider and passing
 * it to MessageListModule.provideModel. The static helper rejects a null result, so it can also be
 * called directly with an ApiService in hand.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;

import javax.inject.Provider;

public final class MessageListModule_ProvideModelFactory
    implements Factory<IMessageListContract.IMessageListModel> {
  private final MessageListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public MessageListModule_ProvideModelFactory(MessageListModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMessageListContract.IMessageListModel get() {
    // Each call re-queries the ApiService provider, and the module makes a new MessageListModel
    // every time, so this factory returns distinct models.
    return provideModel(module, apiServiceProvider.get());
  }

  public static MessageListModule_ProvideModelFactory create(MessageListModule module,
      Provider<ApiService> apiServiceProvider) {
    return new MessageListModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static IMessageListContract.IMessageListModel provideModel(MessageListModule instance, ApiService apiService) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
