/*
 * Dagger members injector for HandoverListFragment. injectMembers pulls a presenter from the
 * provider given at creation and sets it on the fragment through the base fragment's injector,
 * which supplies the mPresenter used by all list and status requests.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.HandoverListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HandoverListFragment_MembersInjector
        implements MembersInjector<HandoverListFragment> {
    private final Provider<HandoverListPresenter> mPresenterProvider;

    public HandoverListFragment_MembersInjector(
            Provider<HandoverListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HandoverListFragment> create(
            Provider<HandoverListPresenter> mPresenterProvider) {
        return new HandoverListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(HandoverListFragment instance) {
        // Each injection calls get() once; the provider's binding decides whether the presenter is
        // new or shared.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
