/*
 * Dagger members injector for FirePreventListActivity. It holds a provider of the list presenter
 * and, in injectMembers, passes one presenter from it to the base activity injector's
 * injectMPresenter for that activity.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FirePreventListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FirePreventListActivity_MembersInjector implements MembersInjector<FirePreventListActivity> {
    private final Provider<FirePreventListPresenter> mPresenterProvider;

    public FirePreventListActivity_MembersInjector(Provider<FirePreventListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FirePreventListActivity> create(
            Provider<FirePreventListPresenter> mPresenterProvider) {
        return new FirePreventListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FirePreventListActivity instance) {
        // get() is called once per injection. How many presenter instances exist therefore depends
        // on the provider's scope, not on this injector.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
