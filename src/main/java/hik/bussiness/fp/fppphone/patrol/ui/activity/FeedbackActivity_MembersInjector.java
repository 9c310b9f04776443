/*
 * Supplies FeedbackActivity's presenter. injectMembers asks the provider for a FeedbackPresenter
 * and stores it through PatrolBaseActivity_MembersInjector into the mPresenter field of the base
 * class. create is a static factory that does the same as the constructor.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.FeedbackPresenter;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
