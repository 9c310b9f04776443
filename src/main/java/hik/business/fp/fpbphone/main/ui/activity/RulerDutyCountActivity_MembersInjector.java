/*
 * Gives RulerDutyCountActivity its presenter. injectMembers asks the provider for a presenter and
 * hands it to the base activity's injector, which sets the mPresenter field the activity uses from
 * initView onward.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.RulerDutyCountPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RulerDutyCountActivity_MembersInjector implements MembersInjector<RulerDutyCountActivity> {
  private final Provider<RulerDutyCountPresenter> mPresenterProvider;

  public RulerDutyCountActivity_MembersInjector(
      Provider<RulerDutyCountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerDutyCountActivity> create(
      Provider<RulerDutyCountPresenter> mPresenterProvider) {
    return new RulerDutyCountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerDutyCountActivity instance) {
    // Whether each injection receives a new presenter or a shared one is decided by the provider's
    // scoping, not by this class.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
