/*
 * Supplies the sensor detail activity's presenter: it holds a Provider, and each injectMembers
 * call takes one presenter from it and hands it to the base activity's injector, which sets
 * mPresenter. Whether the presenter is new or shared depends on how the provider is scoped.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.ElectricitySensorDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class ElectricitySensorDetailActivity_MembersInjector implements MembersInjector<ElectricitySensorDetailActivity> {
  private final Provider<ElectricitySensorDetailPresenter> mPresenterProvider;

  public ElectricitySensorDetailActivity_MembersInjector(
      Provider<ElectricitySensorDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ElectricitySensorDetailActivity> create(
      Provider<ElectricitySensorDetailPresenter> mPresenterProvider) {
    return new ElectricitySensorDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ElectricitySensorDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
