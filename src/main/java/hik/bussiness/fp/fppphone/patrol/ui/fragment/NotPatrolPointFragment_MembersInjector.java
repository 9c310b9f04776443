/*
 * Injects the presenter into a NotPatrolPointFragment by asking the provider held since
 * construction for a NotPatrolPointPresenter and passing it to the base fragment's injector.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.NotPatrolPointPresenter;

import javax.inject.Provider;

public final class NotPatrolPointFragment_MembersInjector implements MembersInjector<NotPatrolPointFragment> {
    private final Provider<NotPatrolPointPresenter> mPresenterProvider;

    public NotPatrolPointFragment_MembersInjector(Provider<NotPatrolPointPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NotPatrolPointFragment> create(Provider<NotPatrolPointPresenter> mPresenterProvider) {
        return new NotPatrolPointFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NotPatrolPointFragment instance) {
        // Each call to injectMembers asks the provider again, so the provider's scope decides
        // whether fragments share one presenter instance.
        PatrolBaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
