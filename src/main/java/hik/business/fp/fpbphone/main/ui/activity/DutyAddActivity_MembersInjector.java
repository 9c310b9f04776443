/*
 * Puts a presenter into a DutyAddActivity: the constructor or create stores a Provider of
 * DutyAddPresenter, and each injectMembers call takes one presenter from it and passes it to the
 * base activity's injector, which sets the activity's mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.DutyAddPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DutyAddActivity_MembersInjector implements MembersInjector<DutyAddActivity> {
    private final Provider<DutyAddPresenter> mPresenterProvider;

    public DutyAddActivity_MembersInjector(Provider<DutyAddPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DutyAddActivity> create(
            Provider<DutyAddPresenter> mPresenterProvider) {
        return new DutyAddActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DutyAddActivity instance) {
        // get() is called on every injection, so each activity receives whatever the provider
        // yields at that moment.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
