/*
 * Dagger members injector for FireTaskAddActivity. create wraps a presenter provider, and each
 * injectMembers call obtains a presenter from that provider and stores it in the activity's
 * inherited presenter field through the base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FireTaskAddPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FireTaskAddActivity_MembersInjector implements MembersInjector<FireTaskAddActivity> {
  private final Provider<FireTaskAddPresenter> mPresenterProvider;

  public FireTaskAddActivity_MembersInjector(Provider<FireTaskAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FireTaskAddActivity> create(
      Provider<FireTaskAddPresenter> mPresenterProvider) {
    return new FireTaskAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FireTaskAddActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
