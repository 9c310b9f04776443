/*
 * Dagger members injector for MonitorListActivity. It takes a presenter from its provider and
 * hands it to the base activity's injector, which sets the mPresenter field declared in
 * BaseMVPDaggerActivity.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MonitorListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MonitorListActivity_MembersInjector
        implements MembersInjector<MonitorListActivity> {
    private final Provider<MonitorListPresenter> mPresenterProvider;

    public MonitorListActivity_MembersInjector(Provider<MonitorListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MonitorListActivity> create(Provider<MonitorListPresenter> mPresenterProvider) {
        return new MonitorListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MonitorListActivity instance) {
        // Calls the provider once for each injectMembers call.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
