/*
 * Sets mPresenter on a CheckinListFragment. It draws one ICheckinPresenter from the provider and
 * passes it to the base-class injector; create is a static factory for the same injector.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.ICheckinPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CheckinListFragment_MembersInjector implements MembersInjector<CheckinListFragment> {
  private final Provider<ICheckinPresenter> mPresenterProvider;

  public CheckinListFragment_MembersInjector(Provider<ICheckinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckinListFragment> create(
      Provider<ICheckinPresenter> mPresenterProvider) {
    return new CheckinListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckinListFragment instance) {
    // The provider is read on every injection. Whether all fragments share one presenter depends
    // on the provider's scope.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
