/*
 * Dagger members injector for JudgeDealActivity: each injectMembers call takes a presenter from
 * the provider and assigns it through the base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class JudgeDealActivity_MembersInjector implements MembersInjector<JudgeDealActivity> {
  private final Provider<IJudgeDetailPresenter> mPresenterProvider;

  public JudgeDealActivity_MembersInjector(Provider<IJudgeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JudgeDealActivity> create(
      Provider<IJudgeDetailPresenter> mPresenterProvider) {
    return new JudgeDealActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JudgeDealActivity instance) {
    // Calls get() on every injection, so the provider's scope decides whether the instance is
    // shared.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
