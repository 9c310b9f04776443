/*
 * Supplies a FaultDetailActivity with its presenter: injectMembers takes a FaultDetailPresenter
 * from the held provider and passes it to the base activity's injector, which stores it in the
 * inherited presenter field.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FaultDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FaultDetailActivity_MembersInjector implements MembersInjector<FaultDetailActivity> {
  private final Provider<FaultDetailPresenter> mPresenterProvider;

  public FaultDetailActivity_MembersInjector(Provider<FaultDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaultDetailActivity> create(
      Provider<FaultDetailPresenter> mPresenterProvider) {
    return new FaultDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaultDetailActivity instance) {
    // The provider is asked again on every call, so whether repeated injections share one
    // presenter depends on how the provider was built.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
