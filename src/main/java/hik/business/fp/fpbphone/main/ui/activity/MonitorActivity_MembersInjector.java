/*
 * Sets MonitorActivity's presenter: injectMembers takes a presenter from the provider on each call
 * and stores it through the base activity's injector as mPresenter, which the activity's contract
 * view relies on.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class MonitorActivity_MembersInjector implements MembersInjector<MonitorActivity> {
    private final Provider<MonitorPresenter> mPresenterProvider;

    public MonitorActivity_MembersInjector(Provider<MonitorPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MonitorActivity> create( Provider<MonitorPresenter> mPresenterProvider) {
        return new MonitorActivity_MembersInjector( mPresenterProvider);
    }

    @Override
    public void injectMembers(MonitorActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
