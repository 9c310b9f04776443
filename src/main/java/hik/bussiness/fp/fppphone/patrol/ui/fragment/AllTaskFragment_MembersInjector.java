/*
 * Gives an AllTaskFragment its presenter through Dagger's MembersInjector contract. The Provider
 * passed to create or to the constructor is kept. Each injectMembers call takes an
 * AllTaskPresenter from that Provider and hands it to PatrolBaseFragment's injector, which assigns
 * the base-class presenter field.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.AllTaskPresenter;

import javax.inject.Provider;

public final class AllTaskFragment_MembersInjector implements MembersInjector<AllTaskFragment> {
  private final Provider<AllTaskPresenter> mPresenterProvider;

  public AllTaskFragment_MembersInjector(Provider<AllTaskPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllTaskFragment> create(
      Provider<AllTaskPresenter> mPresenterProvider) {
    return new AllTaskFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllTaskFragment instance) {
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
