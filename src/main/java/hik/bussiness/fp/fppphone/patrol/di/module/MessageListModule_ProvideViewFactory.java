/*
 * Gives Dagger the message-list view stored in MessageListModule and rejects a null view.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;

public final class MessageListModule_ProvideViewFactory
    implements Factory<IMessageListContract.IMessageListView> {
  private final MessageListModule module;

  public MessageListModule_ProvideViewFactory(MessageListModule module) {
    this.module = module;
  }

  @Override
  public IMessageListContract.IMessageListView get() {
    return provideView(module);
  }

  public static MessageListModule_ProvideViewFactory create(MessageListModule module) {
    return new MessageListModule_ProvideViewFactory(module);
  }

  public static IMessageListContract.IMessageListView provideView(MessageListModule instance) {
    // When the module was created with a null view, this throws at injection time. The constructor
    // accepted the view without checking it, so this is where the problem shows.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
