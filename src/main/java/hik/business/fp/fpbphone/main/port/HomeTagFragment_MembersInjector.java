/*
 * Dagger members injector for HomeTagFragment. injectMembers takes a presenter from the provider
 * and passes it to the base fragment's injector, which stores it in mPresenter.
 */
package hik.business.fp.fpbphone.main.port;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.HomeTagPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeTagFragment_MembersInjector
        implements MembersInjector<HomeTagFragment> {
    private final Provider<HomeTagPresenter> mPresenterProvider;

    public HomeTagFragment_MembersInjector(
            Provider<HomeTagPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory equivalent to the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<HomeTagFragment> create(
            Provider<HomeTagPresenter> mPresenterProvider) {
        return new HomeTagFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(HomeTagFragment instance) {
        // The provider is read on each injection rather than once, so every injected fragment gets
        // whatever it supplies then.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
