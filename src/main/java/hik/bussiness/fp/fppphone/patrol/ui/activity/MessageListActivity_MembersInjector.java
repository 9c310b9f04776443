/*
 * Supplies MessageListActivity's presenter. injectMembers asks the provider for a
 * MessageListPresenter and stores it through PatrolBaseActivity_MembersInjector into the
 * mPresenter field of the base class, which the activity uses for every list and handle request.
 * create is a static factory that does the same as the constructor.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.MessageListPresenter;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageListActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(
      Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
