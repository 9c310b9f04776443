/*
 * Sets an InspectActivity's presenter from a Provider. Each injectMembers call asks the provider
 * for a presenter and stores it through the base activity's injector, so whether a new presenter
 * is built per call depends on the provider given to create or the constructor.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class InspectActivity_MembersInjector implements MembersInjector<InspectActivity> {
  private final Provider<InspectPresenter> mPresenterProvider;

  public InspectActivity_MembersInjector(Provider<InspectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InspectActivity> create(
      Provider<InspectPresenter> mPresenterProvider) {
    return new InspectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InspectActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());


  }
}
