/*
 * Puts the presenter into a DutyActivity: each injectMembers call takes an instance from the
 * provider and stores it through the base activity's injector, so the activity can use mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.HandoverListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class DutyActivity_MembersInjector implements MembersInjector<DutyActivity> {
  private final Provider<HandoverListPresenter> mPresenterProvider;

  public DutyActivity_MembersInjector(Provider<HandoverListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<DutyActivity> create(
      Provider<HandoverListPresenter> mPresenterProvider) {
    return new DutyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DutyActivity instance) {
    // Calls get() on every injection, so a non-singleton provider hands each activity instance its
    // own presenter.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
