/*
 * Supplies a FaultListActivity with its presenter: injectMembers takes a FaultListPresenter from
 * the held provider and hands it to the base activity's injector, which sets the inherited
 * presenter field.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FaultListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FaultListActivity_MembersInjector implements MembersInjector<FaultListActivity> {
  private final Provider<FaultListPresenter> mPresenterProvider;

  public FaultListActivity_MembersInjector(Provider<FaultListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaultListActivity> create(
      Provider<FaultListPresenter> mPresenterProvider) {
    return new FaultListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaultListActivity instance) {
    // A fresh provider lookup happens on each call; whether it returns the same instance depends
    // on the provider.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
