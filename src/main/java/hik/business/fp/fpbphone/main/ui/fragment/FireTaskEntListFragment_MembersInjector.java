/*
 * Dagger members injector for FireTaskEntListFragment. injectMembers takes a presenter from the
 * provider given at creation and stores it in the fragment through the base fragment's injector,
 * so the fragment's mPresenter is set once injection runs.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FireTaskEntListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FireTaskEntListFragment_MembersInjector
        implements MembersInjector<FireTaskEntListFragment> {
    private final Provider<FireTaskEntListPresenter> mPresenterProvider;

    public FireTaskEntListFragment_MembersInjector(
            Provider<FireTaskEntListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FireTaskEntListFragment> create(
            Provider<FireTaskEntListPresenter> mPresenterProvider) {
        return new FireTaskEntListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FireTaskEntListFragment instance) {
        // get() is called on each injection; whether it returns a new or shared presenter depends
        // on the provider's binding.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
