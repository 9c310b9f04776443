/*
 * Supplies LeadershipFileActivity with its presenter. It holds a presenter provider, and
 * injectMembers gives the provider's current result to the base activity's presenter slot.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.LeadershipFilePresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class LeadershipFileActivity_MembersInjector implements MembersInjector<LeadershipFileActivity> {
  private final Provider<LeadershipFilePresenter> mPresenterProvider;

  public LeadershipFileActivity_MembersInjector(
      Provider<LeadershipFilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<LeadershipFileActivity> create(
      Provider<LeadershipFilePresenter> mPresenterProvider) {
    return new LeadershipFileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LeadershipFileActivity instance) {
    // The provider is asked for a presenter on each injectMembers call, and that value is stored
    // through the base class's injector.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
