/*
 * Dagger members injector for the detail activity. Each injectMembers call takes a presenter from
 * its provider and assigns it to the activity through BaseMVPDaggerActivity's injector, because
 * the presenter field is declared in that base class.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class InspectDetailActivity_MembersInjector implements MembersInjector<InspectDetailActivity> {
  private final Provider<InspectDetaiPresenter> mPresenterProvider;

  public InspectDetailActivity_MembersInjector(Provider<InspectDetaiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InspectDetailActivity> create(
      Provider<InspectDetaiPresenter> mPresenterProvider) {
    return new InspectDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InspectDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
