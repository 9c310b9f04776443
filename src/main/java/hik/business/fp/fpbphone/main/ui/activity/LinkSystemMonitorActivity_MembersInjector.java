package hik.business.fp.fpbphone.main.ui.activity;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.LinkSystemMonitorPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on the activity through the base activity's injector. Each injection asks the
 * provider once, so the provider's scope decides whether instances are shared.
 */
public final class LinkSystemMonitorActivity_MembersInjector implements MembersInjector<LinkSystemMonitorActivity> {
  private final Provider<LinkSystemMonitorPresenter> mPresenterProvider;

  public LinkSystemMonitorActivity_MembersInjector(
      Provider<LinkSystemMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LinkSystemMonitorActivity> create(
      Provider<LinkSystemMonitorPresenter> mPresenterProvider) {
    return new LinkSystemMonitorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LinkSystemMonitorActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
