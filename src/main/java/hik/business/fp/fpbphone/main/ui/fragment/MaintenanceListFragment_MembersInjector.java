/*
 * Supplies a MaintenanceListFragment with its presenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and passes it on for the base fragment's
 * mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MaintenanceListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MaintenanceListFragment_MembersInjector implements MembersInjector<MaintenanceListFragment> {
  private final Provider<MaintenanceListPresenter> mPresenterProvider;

  public MaintenanceListFragment_MembersInjector(Provider<MaintenanceListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintenanceListFragment> create(Provider<MaintenanceListPresenter> mPresenterProvider) {
    return new MaintenanceListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintenanceListFragment instance) {
    // This must run before lazyLoad or refreshList, since both call mPresenter.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
