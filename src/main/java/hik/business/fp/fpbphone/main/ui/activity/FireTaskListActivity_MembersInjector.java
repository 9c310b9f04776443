/*
 * Injects the presenter into a FireTaskListActivity: each injectMembers call asks the provider for
 * a presenter and hands it to BaseMVPDaggerActivity_MembersInjector.injectMPresenter for that
 * instance.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FireTaskListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class FireTaskListActivity_MembersInjector implements MembersInjector<FireTaskListActivity> {
    private final Provider<FireTaskListPresenter> mPresenterProvider;

    public FireTaskListActivity_MembersInjector(Provider<FireTaskListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FireTaskListActivity> create(Provider<FireTaskListPresenter> mPresenterProvider) {
        return new FireTaskListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FireTaskListActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
