/*
 * Dagger members injector for the detail activity: it holds a presenter provider, and
 * injectMembers takes a presenter from it and assigns it through the base activity's injector.
 * create is the static factory Dagger uses.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolPointDetailPresenter;

import javax.inject.Provider;

public final class PatrolPointDetailActivity_MembersInjector implements MembersInjector<PatrolPointDetailActivity> {
    private final Provider<PatrolPointDetailPresenter> mPresenterProvider;

    public PatrolPointDetailActivity_MembersInjector(
      Provider<PatrolPointDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PatrolPointDetailActivity> create(
      Provider<PatrolPointDetailPresenter> mPresenterProvider) {
        return new PatrolPointDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PatrolPointDetailActivity instance) {
        // A presenter is requested from the provider on each injection.
        PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
