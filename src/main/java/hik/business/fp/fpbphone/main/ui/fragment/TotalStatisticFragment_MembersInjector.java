/*
 * Gives a TotalStatisticFragment its presenter. It holds a TotalStatisticPresenter provider, and
 * each injectMembers call passes the provider's result to
 * BaseMVPDaggerFragment_MembersInjector.injectMPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.TotalStatisticPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TotalStatisticFragment_MembersInjector implements MembersInjector<TotalStatisticFragment> {
  private final Provider<TotalStatisticPresenter> mPresenterProvider;

  public TotalStatisticFragment_MembersInjector(Provider<TotalStatisticPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TotalStatisticFragment> create(
      Provider<TotalStatisticPresenter> mPresenterProvider) {
    return new TotalStatisticFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TotalStatisticFragment instance) {
    // A new get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope and not on this injector.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
