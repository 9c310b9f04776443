/*
 * Dagger members injector for SensorAddListActivity: it keeps a presenter provider and, on each
 * injection, passes one provided presenter to the base activity's injector, which sets the
 * inherited mPresenter field.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.SensorAddListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class SensorAddListActivity_MembersInjector implements MembersInjector<SensorAddListActivity> {
  private final Provider<SensorAddListPresenter> mPresenterProvider;

  public SensorAddListActivity_MembersInjector(
      Provider<SensorAddListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SensorAddListActivity> create(Provider<SensorAddListPresenter> mPresenterProvider) {
    return new SensorAddListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SensorAddListActivity instance) {
    // get() runs once per injection.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
