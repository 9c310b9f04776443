/*
 * Dagger members injector for the activity. It holds a presenter provider and, on each
 * injectMembers call, takes a presenter from it and passes it to the base-class injector, which
 * sets mPresenter.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.OneKeyReportPresenter;

import javax.inject.Provider;

public final class OneKeyReportActivity_MembersInjector implements MembersInjector<OneKeyReportActivity> {
  private final Provider<OneKeyReportPresenter> mPresenterProvider;

  public OneKeyReportActivity_MembersInjector(Provider<OneKeyReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneKeyReportActivity> create(
      Provider<OneKeyReportPresenter> mPresenterProvider) {
    return new OneKeyReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneKeyReportActivity instance) {
    // get() is called once per injection; the provider's scope decides whether instances are
    // shared.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
