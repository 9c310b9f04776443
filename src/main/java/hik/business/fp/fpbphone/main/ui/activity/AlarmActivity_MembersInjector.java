/*
 * Injects AlarmActivity's presenter. It keeps a Provider for AlarmPresenter and, on each
 * injection, takes a presenter from it and hands it to the base activity's injector, which assigns
 * the inherited mPresenter field.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.AlarmPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class AlarmActivity_MembersInjector implements MembersInjector<AlarmActivity> {
  private final Provider<AlarmPresenter> mPresenterProvider;

  public AlarmActivity_MembersInjector(Provider<AlarmPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlarmActivity> create(Provider<AlarmPresenter> mPresenterProvider) {
    return new AlarmActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Each call performs a new Provider.get(), so whether activities share one presenter depends on
   * how the provider is scoped.
   */
  @Override
  public void injectMembers(AlarmActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
