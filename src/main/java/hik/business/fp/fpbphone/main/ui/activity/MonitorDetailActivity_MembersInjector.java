/*
 * Puts a presenter into MonitorDetailActivity. It keeps the provider it was built with, and each
 * injectMembers call takes a presenter from that provider and passes it to the base activity's
 * injector, which sets mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MonitorDetailActivity_MembersInjector implements MembersInjector<MonitorDetailActivity> {
  private final Provider<MonitorDetailPresenter> mPresenterProvider;

  public MonitorDetailActivity_MembersInjector(Provider<MonitorDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorDetailActivity> create(Provider<MonitorDetailPresenter> mPresenterProvider) {
    return new MonitorDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorDetailActivity instance) {
    // Runs during setupActivityComponent, before any trend request uses the presenter.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
