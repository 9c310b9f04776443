/*
 * Injects the presenter into MainenanceCommitActivity. Each injectMembers call takes a value from
 * the provider and stores it in mPresenter through the base activity's injector.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.MaintenanceDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class MainenanceCommitActivity_MembersInjector
        implements MembersInjector<MainenanceCommitActivity> {
    private final Provider<MaintenanceDetailPresenter> mPresenterProvider;

    public MainenanceCommitActivity_MembersInjector(
            Provider<MaintenanceDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MainenanceCommitActivity> create(
            Provider<MaintenanceDetailPresenter> mPresenterProvider) {
        return new MainenanceCommitActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MainenanceCommitActivity instance) {
        // Whether get() returns a new or a shared presenter depends on how the provider is scoped.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
