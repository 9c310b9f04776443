/*
 * Supplies the list activity's presenter: each injectMembers call takes an instance from the
 * provider and passes it to the base activity's injector, which stores it in mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.RulerDutyListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class RulerDutyListActivity_MembersInjector
    implements MembersInjector<RulerDutyListActivity> {
  private final Provider<RulerDutyListPresenter> mPresenterProvider;

  public RulerDutyListActivity_MembersInjector(
      Provider<RulerDutyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerDutyListActivity> create(
      Provider<RulerDutyListPresenter> mPresenterProvider) {
    return new RulerDutyListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerDutyListActivity instance) {
    // A presenter is fetched on every injection, so whether instances are shared depends on how
    // the provider is scoped.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
