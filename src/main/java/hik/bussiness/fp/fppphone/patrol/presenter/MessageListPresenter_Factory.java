/*
 * Gives Dagger MessageListPresenter instances built from a model provider and a view provider.
 * get() asks both providers on every call. create builds the factory from the two providers, and
 * newInstance takes objects that are already built and skips the providers.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;

import javax.inject.Provider;

public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {
  /**
   * The provider is stored unresolved, so the model is fetched only when get() runs.
   */
  private final Provider<IMessageListContract.IMessageListModel> modelProvider;

  private final Provider<IMessageListContract.IMessageListView> viewProvider;

  public MessageListPresenter_Factory(
      Provider<IMessageListContract.IMessageListModel> modelProvider,
      Provider<IMessageListContract.IMessageListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MessageListPresenter get() {
    // A new presenter is made on every call; whether the model and view are shared depends on the
    // providers.
    return new MessageListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MessageListPresenter_Factory create(
      Provider<IMessageListContract.IMessageListModel> modelProvider,
      Provider<IMessageListContract.IMessageListView> viewProvider) {
    return new MessageListPresenter_Factory(modelProvider, viewProvider);
  }

  public static MessageListPresenter newInstance(
      IMessageListContract.IMessageListModel model, IMessageListContract.IMessageListView view) {
    // Builds the presenter directly from the given model and view.
    return new MessageListPresenter(model, view);
  }
}
