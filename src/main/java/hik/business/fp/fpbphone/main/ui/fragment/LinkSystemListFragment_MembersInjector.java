/*
 * Supplies a LinkSystemListFragment with its presenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from that provider and passes it on for the base
 * fragment's mPresenter.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import dagger.MembersInjector;

import hik.business.fp.fpbphone.main.presenter.LinkSystemListPresenter;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LinkSystemListFragment_MembersInjector implements MembersInjector<LinkSystemListFragment> {
  private final Provider<LinkSystemListPresenter> mPresenterProvider;

  public LinkSystemListFragment_MembersInjector(Provider<LinkSystemListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LinkSystemListFragment> create(Provider<LinkSystemListPresenter> mPresenterProvider) {
    return new LinkSystemListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LinkSystemListFragment instance) {
    // Whether repeated calls share one presenter depends on the provider's binding, not on this
    // class.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
