/*
 * Dagger members injector for DutyListFragment: each injectMembers call takes a presenter from the
 * provider and sets it as mPresenter through the base fragment injector.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.DutyListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DutyListFragment_MembersInjector implements MembersInjector<DutyListFragment> {
  private final Provider<DutyListPresenter> mPresenterProvider;

  public DutyListFragment_MembersInjector(Provider<DutyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DutyListFragment> create(
      Provider<DutyListPresenter> mPresenterProvider) {
    return new DutyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DutyListFragment instance) {
    // The provider is asked on each injection; its scoping decides whether a fresh presenter is
    // made.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
