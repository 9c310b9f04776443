/*
 * Dagger members injector that takes a presenter from its provider and puts it into a
 * FirePreventReportActivity through the base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FirePreventReportPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FirePreventReportActivity_MembersInjector implements MembersInjector<FirePreventReportActivity> {
  private final Provider<FirePreventReportPresenter> mPresenterProvider;

  public FirePreventReportActivity_MembersInjector(Provider<FirePreventReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<FirePreventReportActivity> create(
      Provider<FirePreventReportPresenter> mPresenterProvider) {
    return new FirePreventReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirePreventReportActivity instance) {
    // Asks the provider for a presenter on each injection and stores it in the mPresenter field
    // declared by BaseMVPDaggerActivity.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
