/*
 * Sets the presenter on TodayTaskFragment. Each injectMembers call takes a value from the provider
 * and hands it to the base fragment's injector, which assigns mPresenter.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.TodayTaskPresenter;

import javax.inject.Provider;

public final class TodayTaskFragment_MembersInjector implements MembersInjector<TodayTaskFragment> {
  private final Provider<TodayTaskPresenter> mPresenterProvider;

  public TodayTaskFragment_MembersInjector(Provider<TodayTaskPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TodayTaskFragment> create(
      Provider<TodayTaskPresenter> mPresenterProvider) {
    return new TodayTaskFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TodayTaskFragment instance) {
    // Whether get() returns a new presenter or a shared one depends on how the provider is bound.
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
