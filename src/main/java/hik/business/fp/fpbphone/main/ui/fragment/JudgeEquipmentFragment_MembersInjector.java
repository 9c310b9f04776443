/*
 * Supplies JudgeEquipmentFragment's presenter. It keeps the provider passed to its constructor,
 * and on each injectMembers call it takes one presenter from the provider and stores it in the
 * fragment's mPresenter through the base fragment's injector; create is a static shortcut for the
 * constructor.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.IJudgeEquipmentPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class JudgeEquipmentFragment_MembersInjector
    implements MembersInjector<JudgeEquipmentFragment> {
  private final Provider<IJudgeEquipmentPresenter> mPresenterProvider;

  public JudgeEquipmentFragment_MembersInjector(
      Provider<IJudgeEquipmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JudgeEquipmentFragment> create(
      Provider<IJudgeEquipmentPresenter> mPresenterProvider) {
    return new JudgeEquipmentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JudgeEquipmentFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
