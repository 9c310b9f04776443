/*
 * Dagger members injector for the fragment: on injectMembers it takes a presenter from the held
 * provider and assigns it through the base fragment's injector; create wraps a provider in a new
 * injector.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorElectricityPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MonitorElectricityFragment_MembersInjector implements MembersInjector<MonitorElectricityFragment> {
  private final Provider<MonitorElectricityPresenter> mPresenterProvider;

  public MonitorElectricityFragment_MembersInjector(
      Provider<MonitorElectricityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorElectricityFragment> create(
      Provider<MonitorElectricityPresenter> mPresenterProvider) {
    return new MonitorElectricityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorElectricityFragment instance) {
    // Whether each injection gets a new presenter depends on the provider's scope.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
