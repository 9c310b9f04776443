/*
 * Dagger member injector that sets a MicroStationDetailActivity's presenter field from a provider.
 * create and the constructor only store the provider, and each injectMembers call fetches a
 * presenter through it.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MicroStationDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MicroStationDetailActivity_MembersInjector implements MembersInjector<MicroStationDetailActivity> {
  private final Provider<MicroStationDetailPresenter> mPresenterProvider;

  public MicroStationDetailActivity_MembersInjector(
      Provider<MicroStationDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MicroStationDetailActivity> create(
      Provider<MicroStationDetailPresenter> mPresenterProvider) {
    return new MicroStationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MicroStationDetailActivity instance) {
    // The field lives in BaseMVPDaggerActivity, so assignment is delegated to that class's
    // injector.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
