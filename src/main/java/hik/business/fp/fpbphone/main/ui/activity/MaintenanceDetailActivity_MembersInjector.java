/*
 * Fills the presenter field of MaintenanceDetailActivity by taking one value from a Provider and
 * passing it to the base activity's static injector, through Dagger's MembersInjector interface
 * for existing instances.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MaintenanceDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MaintenanceDetailActivity_MembersInjector
    implements MembersInjector<MaintenanceDetailActivity> {
  private final Provider<MaintenanceDetailPresenter> mPresenterProvider;

  public MaintenanceDetailActivity_MembersInjector(
      Provider<MaintenanceDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintenanceDetailActivity> create(
      Provider<MaintenanceDetailPresenter> mPresenterProvider) {
    return new MaintenanceDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintenanceDetailActivity instance) {
    // Each call asks the provider for a value, so whether the presenter is shared or new depends
    // on how that provider is bound.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
