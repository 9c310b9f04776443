/*
 * Supplies the presenter to UnitAddActivity: each injectMembers call takes one UnitAddPresenter
 * from the provider and hands it to the base activity's presenter injection.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class UnitAddActivity_MembersInjector implements MembersInjector<UnitAddActivity> {
  private final Provider<UnitAddPresenter> mPresenterProvider;

  public UnitAddActivity_MembersInjector(Provider<UnitAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitAddActivity> create(
      Provider<UnitAddPresenter> mPresenterProvider) {
    return new UnitAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitAddActivity instance) {
    // A new provider call is made for each injection, so the presenter's lifetime depends on the
    // provider's scope.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
