/*
 * Supplies a MonitorChargingPileFragment with its presenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and passes it on for the base fragment's
 * mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorChargingPilePresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MonitorChargingPileFragment_MembersInjector implements MembersInjector<MonitorChargingPileFragment> {
  private final Provider<MonitorChargingPilePresenter> mPresenterProvider;

  public MonitorChargingPileFragment_MembersInjector(Provider<MonitorChargingPilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorChargingPileFragment> create(Provider<MonitorChargingPilePresenter> mPresenterProvider) {
    return new MonitorChargingPileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorChargingPileFragment instance) {
    // This must run before refreshList, since every list request goes through mPresenter.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
