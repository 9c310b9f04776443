/*
 * Dagger members injector for FireTaskDetailActivity. Each injectMembers call takes a presenter
 * from the provider and sets it on the activity through the base activity's injector. create is
 * the static factory that builds this injector from a provider.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FireTaskDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FireTaskDetailActivity_MembersInjector implements MembersInjector<FireTaskDetailActivity> {
  private final Provider<FireTaskDetailPresenter> mPresenterProvider;

  public FireTaskDetailActivity_MembersInjector(
      Provider<FireTaskDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FireTaskDetailActivity> create(
      Provider<FireTaskDetailPresenter> mPresenterProvider) {
    return new FireTaskDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FireTaskDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
