/*
 * Dagger members injector for NoticeAddActivity. It gets a presenter from its provider and sets it
 * through the base activity's injector into mPresenter, which is declared in
 * BaseMVPDaggerActivity.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.NoticeAddPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class NoticeAddActivity_MembersInjector implements MembersInjector<NoticeAddActivity> {
    private final Provider<NoticeAddPresenter> mPresenterProvider;

    public NoticeAddActivity_MembersInjector(Provider<NoticeAddPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NoticeAddActivity> create(
            Provider<NoticeAddPresenter> mPresenterProvider) {
        return new NoticeAddActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NoticeAddActivity instance) {
        // The provider is asked for a presenter on each injectMembers call.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
