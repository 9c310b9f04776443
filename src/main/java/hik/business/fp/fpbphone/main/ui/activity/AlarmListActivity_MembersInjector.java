/*
 * Dagger members injector for AlarmListActivity: injectMembers takes a presenter from its provider
 * and passes it to the base activity's injector, which sets mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.AlarmListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

public final class AlarmListActivity_MembersInjector implements MembersInjector<AlarmListActivity> {
	private final Provider<AlarmListPresenter> mPresenterProvider;

	public AlarmListActivity_MembersInjector(Provider<AlarmListPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Factory that wraps the given presenter provider in a new injector.
	 */
	public static MembersInjector<AlarmListActivity> create(Provider<AlarmListPresenter> mPresenterProvider) {
		return new AlarmListActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AlarmListActivity instance) {
		BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
