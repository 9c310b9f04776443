/*
 * Dagger members injector for ChargingPileDetailActivity. It takes a presenter from its provider
 * and stores it in the activity's mPresenter through the base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.ChargingPileDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class ChargingPileDetailActivity_MembersInjector implements MembersInjector<ChargingPileDetailActivity> {
  private final Provider<ChargingPileDetailPresenter> mPresenterProvider;

  public ChargingPileDetailActivity_MembersInjector(
      Provider<ChargingPileDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargingPileDetailActivity> create(
      Provider<ChargingPileDetailPresenter> mPresenterProvider) {
    return new ChargingPileDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargingPileDetailActivity instance) {
    // The provider is asked once per call. Whether the presenter is new or shared depends on how
    // it is bound.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
