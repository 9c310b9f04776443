/*
 * Injects JudgeFilterActivity's presenter: it keeps a Provider, and injectMembers takes one
 * IJudgeDetailPresenter from it and passes that to
 * BaseMVPDaggerActivity_MembersInjector.injectMPresenter for the given instance.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class JudgeFilterActivity_MembersInjector implements MembersInjector<JudgeFilterActivity> {
    private final Provider<IJudgeDetailPresenter> mPresenterProvider;

    public JudgeFilterActivity_MembersInjector(Provider<IJudgeDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<JudgeFilterActivity> create(Provider<IJudgeDetailPresenter> mPresenterProvider) {
        return new JudgeFilterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(JudgeFilterActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
