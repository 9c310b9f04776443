/*
 * Dagger members injector that fills a fragment's presenter field from a provider, handing the
 * assignment itself to the base fragment's injector.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.MembersInjector;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FireWatchListFragment_MembersInjector implements MembersInjector<FireWatchListFragment> {
  private final Provider<FireWatchListPresenter> mPresenterProvider;

  public FireWatchListFragment_MembersInjector(
      Provider<FireWatchListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FireWatchListFragment> create(
      Provider<FireWatchListPresenter> mPresenterProvider) {
    return new FireWatchListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FireWatchListFragment instance) {
    // The provider is asked on each injection, so the binding's scope decides whether fragments
    // share a presenter.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
