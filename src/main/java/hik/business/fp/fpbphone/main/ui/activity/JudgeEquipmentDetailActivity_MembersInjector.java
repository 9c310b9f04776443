/*
 * Dagger-generated injector that sets the activity's presenter. Each injectMembers call takes a
 * value from the provider and passes it to the base activity's injector, which assigns mPresenter.
 * It must run before the activity calls its presenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class JudgeEquipmentDetailActivity_MembersInjector implements MembersInjector<JudgeEquipmentDetailActivity> {
  private final Provider<IJudgeDetailPresenter> mPresenterProvider;

  public JudgeEquipmentDetailActivity_MembersInjector(
      Provider<IJudgeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JudgeEquipmentDetailActivity> create(
      Provider<IJudgeDetailPresenter> mPresenterProvider) {
    return new JudgeEquipmentDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JudgeEquipmentDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
