/*
 * Supplies PatrolMainActivity with its presenter. The component built in setupActivityComponent
 * calls injectMembers, which takes a presenter from the provider and stores it through the base
 * activity's injector. The provider is asked again on each injection.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import dagger.MembersInjector;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolMainPresenter;

import javax.inject.Provider;

/**
 * Description: 巡更 - 首页注入
 */
public final class PatrolMainActivity_MembersInjector implements MembersInjector<PatrolMainActivity> {
  private final Provider<PatrolMainPresenter> mPresenterProvider;

  public PatrolMainActivity_MembersInjector(Provider<PatrolMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PatrolMainActivity> create(Provider<PatrolMainPresenter> mPresenterProvider) {
    return new PatrolMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PatrolMainActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
