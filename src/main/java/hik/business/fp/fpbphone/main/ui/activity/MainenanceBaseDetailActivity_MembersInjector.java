/*
 * Injects a MainenanceBaseDetailActivity by taking a presenter from the held Provider and handing
 * it to the base activity's injector, which sets mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MainenanceDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MainenanceBaseDetailActivity_MembersInjector implements MembersInjector<MainenanceBaseDetailActivity> {
  private final Provider<MainenanceDetailPresenter> mPresenterProvider;

  public MainenanceBaseDetailActivity_MembersInjector(
      Provider<MainenanceDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<MainenanceBaseDetailActivity> create(
      Provider<MainenanceDetailPresenter> mPresenterProvider) {
    return new MainenanceBaseDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainenanceBaseDetailActivity instance) {
    // Each call asks the provider for a presenter once, so whether instances are shared depends on
    // the provider's scope.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
