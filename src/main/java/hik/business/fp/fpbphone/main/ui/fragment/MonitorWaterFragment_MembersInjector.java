/*
 * Gives a MonitorWaterFragment its presenter. It holds a MonitorWaterPresenter provider, and each
 * injectMembers call passes the provider's result to the base fragment injector's
 * injectMPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorWaterPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MonitorWaterFragment_MembersInjector implements MembersInjector<MonitorWaterFragment> {
  private final Provider<MonitorWaterPresenter> mPresenterProvider;

  public MonitorWaterFragment_MembersInjector(Provider<MonitorWaterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorWaterFragment> create(
      Provider<MonitorWaterPresenter> mPresenterProvider) {
    return new MonitorWaterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorWaterFragment instance) {
    // A new get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope and not on this class.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
