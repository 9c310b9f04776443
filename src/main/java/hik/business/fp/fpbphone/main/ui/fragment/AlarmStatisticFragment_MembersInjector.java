/*
 * Injects the presenter into an AlarmStatisticFragment. It takes one instance from the provider
 * and passes it to the base-class injector, which sets mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.AlarmStatisticPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AlarmStatisticFragment_MembersInjector implements MembersInjector<AlarmStatisticFragment> {
  private final Provider<AlarmStatisticPresenter> mPresenterProvider;

  public AlarmStatisticFragment_MembersInjector(Provider<AlarmStatisticPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlarmStatisticFragment> create(
      Provider<AlarmStatisticPresenter> mPresenterProvider) {
    return new AlarmStatisticFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlarmStatisticFragment instance) {
    // Each call reads the provider again. Whether the result is a shared instance depends on the
    // provider's scope.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
