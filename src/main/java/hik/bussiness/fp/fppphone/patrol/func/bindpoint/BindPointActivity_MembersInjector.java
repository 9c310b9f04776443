/*
 * Dagger members injector for the bind-point screen: injectMembers takes a new presenter from the
 * provider on each call and stores it through the base activity's injector, which is where the
 * activity's mPresenter gets its value.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;

import javax.inject.Provider;

public final class BindPointActivity_MembersInjector implements MembersInjector<BindPointActivity> {
  private final Provider<BindPointPresenter> mPresenterProvider;

  public BindPointActivity_MembersInjector(Provider<BindPointPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindPointActivity> create(Provider<BindPointPresenter> mPresenterProvider) {
    return new BindPointActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindPointActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
