/*
 * Dagger members injector for FirePreventDetailActivity. It keeps a provider of the detail
 * presenter, and injectMembers takes one presenter from that provider. It then passes the
 * presenter to the base activity injector's injectMPresenter for the given activity.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FirePreventDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FirePreventDetailActivity_MembersInjector implements MembersInjector<FirePreventDetailActivity> {
    private final Provider<FirePreventDetailPresenter> mPresenterProvider;

    public FirePreventDetailActivity_MembersInjector(Provider<FirePreventDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FirePreventDetailActivity> create(
            Provider<FirePreventDetailPresenter> mPresenterProvider) {
        return new FirePreventDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FirePreventDetailActivity instance) {
        // A fresh get() runs on every injection. Whether the activity receives a shared or a new
        // presenter therefore depends on the provider's scope, not on this class.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
