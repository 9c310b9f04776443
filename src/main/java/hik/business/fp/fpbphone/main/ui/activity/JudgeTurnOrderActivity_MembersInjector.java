/*
 * Supplies the judge screen's presenter. The injector holds a Provider, and each injectMembers
 * call takes a value from it and hands it, with the activity, to
 * BaseMVPDaggerActivity_MembersInjector.injectMPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.IJudgeEquipmentPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class JudgeTurnOrderActivity_MembersInjector implements MembersInjector<JudgeTurnOrderActivity> {
  private final Provider<IJudgeEquipmentPresenter> mPresenterProvider;

  public JudgeTurnOrderActivity_MembersInjector(Provider<IJudgeEquipmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the provider in a new injector.
   */
  public static MembersInjector<JudgeTurnOrderActivity> create(Provider<IJudgeEquipmentPresenter> mPresenterProvider) {
    return new JudgeTurnOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JudgeTurnOrderActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
