/*
 * Dagger members injector that sets the activity's presenter from a Provider by delegating to the
 * base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.SensorAddDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class SensorAddDetailActivity_MembersInjector implements MembersInjector<SensorAddDetailActivity> {
    private final Provider<SensorAddDetailPresenter> mPresenterProvider;

    public SensorAddDetailActivity_MembersInjector(
            Provider<SensorAddDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SensorAddDetailActivity> create(
            Provider<SensorAddDetailPresenter> mPresenterProvider) {
        return new SensorAddDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SensorAddDetailActivity instance) {
        // get() is called on every injection, so whether a fresh presenter is returned depends on
        // the provider's binding.
        BaseMVPDaggerActivity_MembersInjector.<SensorAddDetailPresenter>injectMPresenter(
                instance, mPresenterProvider.get());
    }
}
