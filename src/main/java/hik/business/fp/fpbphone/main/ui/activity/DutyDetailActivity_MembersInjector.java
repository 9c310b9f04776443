/*
 * Puts a presenter into a DutyDetailActivity: it stores a Provider of DutyDetailPresenter and, on
 * each injectMembers call, takes one presenter from it and hands it to the base activity's
 * injector to set mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.DutyDetailPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DutyDetailActivity_MembersInjector implements MembersInjector<DutyDetailActivity> {
    private final Provider<DutyDetailPresenter> mPresenterProvider;

    public DutyDetailActivity_MembersInjector(Provider<DutyDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DutyDetailActivity> create(
            Provider<DutyDetailPresenter> mPresenterProvider) {
        return new DutyDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DutyDetailActivity instance) {
        // A fresh get() on each call, so the provider decides whether activities share a
        // presenter.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
