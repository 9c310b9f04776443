/*
 * Injects the presenter into a PatrolConfigFragment by taking a PatrolConfigPresenter from the
 * provider given at construction and passing it to the base fragment's injector, which is what the
 * component's inject call relies on.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolConfigPresenter;

import javax.inject.Provider;

public final class PatrolConfigFragment_MembersInjector implements MembersInjector<PatrolConfigFragment> {
    private final Provider<PatrolConfigPresenter> mPresenterProvider;

    public PatrolConfigFragment_MembersInjector(Provider<PatrolConfigPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PatrolConfigFragment> create(Provider<PatrolConfigPresenter> mPresenterProvider) {
        return new PatrolConfigFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PatrolConfigFragment instance) {
        // The provider is asked on every injectMembers call, so its scope decides presenter
        // sharing.
        PatrolBaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
