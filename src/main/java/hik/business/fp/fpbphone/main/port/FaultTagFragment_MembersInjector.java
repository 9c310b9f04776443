/*
 * Dagger members injector for FaultTagFragment. Each injectMembers call takes a presenter from the
 * provider and hands it to the base fragment's injector, which stores it as mPresenter.
 */
package hik.business.fp.fpbphone.main.port;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.FaultTagPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FaultTagFragment_MembersInjector
        implements MembersInjector<FaultTagFragment> {
    private final Provider<FaultTagPresenter> mPresenterProvider;

    public FaultTagFragment_MembersInjector(
            Provider<FaultTagPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor and returns the result under the
     * MembersInjector interface.
     */
    public static MembersInjector<FaultTagFragment> create(
            Provider<FaultTagPresenter> mPresenterProvider) {
        return new FaultTagFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FaultTagFragment instance) {
        // The provider is queried at injection time, not at construction, so each fragment
        // receives what the provider returns at that moment.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
