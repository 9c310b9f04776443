/*
 * Dagger members injector for the sensor detail activity: it keeps a presenter Provider, and
 * injectMembers takes one presenter from it and hands it to the base activity's injector, which
 * sets the inherited presenter field.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.SensorDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class SensorDetailActivity_MembersInjector
    implements MembersInjector<SensorDetailActivity> {
  private final Provider<SensorDetailPresenter> mPresenterProvider;

  public SensorDetailActivity_MembersInjector(
      Provider<SensorDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory used by the generated component.
   */
  public static MembersInjector<SensorDetailActivity> create(
      Provider<SensorDetailPresenter> mPresenterProvider) {
    return new SensorDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SensorDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
