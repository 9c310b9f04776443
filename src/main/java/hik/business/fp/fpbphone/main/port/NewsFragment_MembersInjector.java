/*
 * Dagger members injector for NewsFragment. injectMembers takes a presenter from the provider and
 * passes it to the base fragment's injector, which stores it in mPresenter.
 */
package hik.business.fp.fpbphone.main.port;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.NewsPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector
        implements MembersInjector<NewsFragment> {
    private final Provider<NewsPresenter> mPresenterProvider;

    public NewsFragment_MembersInjector(Provider<NewsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor and returns the MembersInjector
     * interface type.
     */
    public static MembersInjector<NewsFragment> create(
            Provider<NewsPresenter> mPresenterProvider) {
        return new NewsFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewsFragment instance) {
        // The provider is queried at each injection, not when this injector is built.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
