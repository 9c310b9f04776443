/*
 * Sets MicroStationListActivity's presenter: injectMembers takes one presenter from the provider
 * on each call and stores it through the base activity's injector as mPresenter, which the
 * activity then uses for list requests and for tracking subscriptions.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MicroStationListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class MicroStationListActivity_MembersInjector implements MembersInjector<MicroStationListActivity> {
    private final Provider<MicroStationListPresenter> mPresenterProvider;

    public MicroStationListActivity_MembersInjector(Provider<MicroStationListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MicroStationListActivity> create( Provider<MicroStationListPresenter> mPresenterProvider) {
        return new MicroStationListActivity_MembersInjector( mPresenterProvider);
    }

    @Override
    public void injectMembers(MicroStationListActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
