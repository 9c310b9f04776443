/*
 * Gives a FinishPatrolPointFragment its presenter for Dagger. The Provider passed to create or to
 * the constructor is kept. Each injectMembers call takes a presenter from it and passes it to
 * PatrolBaseFragment's injector, which sets the base-class presenter field that refreshList later
 * calls.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.FinishPatrolPointPresenter;

import javax.inject.Provider;

public final class FinishPatrolPointFragment_MembersInjector implements MembersInjector<FinishPatrolPointFragment> {
  private final Provider<FinishPatrolPointPresenter> mPresenterProvider;

  public FinishPatrolPointFragment_MembersInjector(
      Provider<FinishPatrolPointPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinishPatrolPointFragment> create(
      Provider<FinishPatrolPointPresenter> mPresenterProvider) {
    return new FinishPatrolPointFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinishPatrolPointFragment instance) {
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
