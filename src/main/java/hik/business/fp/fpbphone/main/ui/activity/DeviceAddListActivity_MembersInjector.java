/*
 * Dagger member injector for the device-add list activity: on each injectMembers call it gets a
 * presenter from the provider it was built with and passes it, along with the activity, to the
 * base activity's injector method for the presenter field, so the activity holds its presenter
 * before any list call goes through it.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.DeviceAddListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class DeviceAddListActivity_MembersInjector implements MembersInjector<DeviceAddListActivity> {
  private final Provider<DeviceAddListPresenter> mPresenterProvider;

  public DeviceAddListActivity_MembersInjector(Provider<DeviceAddListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceAddListActivity> create(Provider<DeviceAddListPresenter> mPresenterProvider) {
    return new DeviceAddListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceAddListActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
