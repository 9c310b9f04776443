/*
 * Injects AlarmDetailActivity's presenter in the same way. It stores a Provider for
 * AlarmDetailPresenter and, when asked, passes a presenter from it to the BaseMVPDaggerActivity
 * injector, which sets the activity's inherited mPresenter. The static create method simply wraps
 * the constructor.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.AlarmDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class AlarmDetailActivity_MembersInjector
    implements MembersInjector<AlarmDetailActivity> {
  private final Provider<AlarmDetailPresenter> mPresenterProvider;

  public AlarmDetailActivity_MembersInjector(Provider<AlarmDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlarmDetailActivity> create(
      Provider<AlarmDetailPresenter> mPresenterProvider) {
    return new AlarmDetailActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The presenter is fetched at injection time, not at construction time, so the provider is
   * consulted once per injected activity.
   */
  @Override
  public void injectMembers(AlarmDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
