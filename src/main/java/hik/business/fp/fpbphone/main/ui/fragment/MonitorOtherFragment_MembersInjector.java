/*
 * Injects a MonitorOtherFragment by taking a presenter from the given Provider and handing it to
 * the base fragment's injector, which sets mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorOtherPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MonitorOtherFragment_MembersInjector implements MembersInjector<MonitorOtherFragment> {
  private final Provider<MonitorOtherPresenter> mPresenterProvider;

  public MonitorOtherFragment_MembersInjector(Provider<MonitorOtherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorOtherFragment> create(
      Provider<MonitorOtherPresenter> mPresenterProvider) {
    return new MonitorOtherFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorOtherFragment instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
