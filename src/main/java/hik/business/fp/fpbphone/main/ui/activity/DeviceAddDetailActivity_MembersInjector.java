/*
 * Dagger members injector for DeviceAddDetailActivity. It puts a presenter from its provider into
 * the activity's mPresenter through the base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.DeviceAddDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class DeviceAddDetailActivity_MembersInjector implements MembersInjector<DeviceAddDetailActivity> {
  private final Provider<DeviceAddDetailPresenter> mPresenterProvider;

  public DeviceAddDetailActivity_MembersInjector(
      Provider<DeviceAddDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceAddDetailActivity> create(
      Provider<DeviceAddDetailPresenter> mPresenterProvider) {
    return new DeviceAddDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceAddDetailActivity instance) {
    // The provider is asked once each time members are injected.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
