/*
 * Dagger members injector for DeviceStatisticFragment: each injectMembers call takes a presenter
 * from the provider and passes it to the base fragment injector, which sets mPresenter on the
 * instance.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.DeviceStatisticPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DeviceStatisticFragment_MembersInjector implements MembersInjector<DeviceStatisticFragment> {
  private final Provider<DeviceStatisticPresenter> mPresenterProvider;

  public DeviceStatisticFragment_MembersInjector(
      Provider<DeviceStatisticPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceStatisticFragment> create(
      Provider<DeviceStatisticPresenter> mPresenterProvider) {
    return new DeviceStatisticFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceStatisticFragment instance) {
    // The provider is queried on each injection, so its scoping decides whether instances share a
    // presenter.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
