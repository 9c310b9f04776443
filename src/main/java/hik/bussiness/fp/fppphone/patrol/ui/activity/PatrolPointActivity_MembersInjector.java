/*
 * Injects PatrolPointActivity by taking one presenter from the provider on each injectMembers call
 * and storing it through the base activity's injector helper.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolPointPresenter;

import javax.inject.Provider;

public final class PatrolPointActivity_MembersInjector implements MembersInjector<PatrolPointActivity> {
  private final Provider<PatrolPointPresenter> mPresenterProvider;

  public PatrolPointActivity_MembersInjector(Provider<PatrolPointPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PatrolPointActivity> create(
      Provider<PatrolPointPresenter> mPresenterProvider) {
    return new PatrolPointActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PatrolPointActivity instance) {
    // Whether each activity gets a new presenter or a shared one depends on the scope of the
    // provider passed in.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
