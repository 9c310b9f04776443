/*
 * Dagger members injector for the device detail activity: it keeps a presenter provider and, on
 * injection, passes a presenter from it to the base activity's injector, which sets mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorDetailNewPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MonitorDetailNewActivity_MembersInjector implements MembersInjector<MonitorDetailNewActivity> {
  private final Provider<MonitorDetailNewPresenter> mPresenterProvider;

  public MonitorDetailNewActivity_MembersInjector(
      Provider<MonitorDetailNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorDetailNewActivity> create(
      Provider<MonitorDetailNewPresenter> mPresenterProvider) {
    return new MonitorDetailNewActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Asks the provider again on each call, so the provider's scoping decides whether instances are
   * shared.
   */
  @Override
  public void injectMembers(MonitorDetailNewActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
