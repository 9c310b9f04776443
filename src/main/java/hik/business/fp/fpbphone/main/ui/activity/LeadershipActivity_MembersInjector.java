/*
 * Sets the leadership screen's presenter: each injectMembers call takes a LeadershipPresenter from
 * the held Provider and passes it, with the activity, to
 * BaseMVPDaggerActivity_MembersInjector.injectMPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.LeadershipPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class LeadershipActivity_MembersInjector implements MembersInjector<LeadershipActivity> {
  private final Provider<LeadershipPresenter> mPresenterProvider;

  public LeadershipActivity_MembersInjector(Provider<LeadershipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the provider in a new injector.
   */
  public static MembersInjector<LeadershipActivity> create(Provider<LeadershipPresenter> mPresenterProvider) {
    return new LeadershipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LeadershipActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
