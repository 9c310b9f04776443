/*
 * Dagger factory for the presenter. Each get pulls a model and a view from their providers and
 * builds a new presenter. The static newInstance builds one directly from objects the caller
 * already has.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FireWatchListPresenter_Factory implements Factory<FireWatchListPresenter> {
  private final Provider<IFireWatchListContract.IFireWatchListModel> modelProvider;

  private final Provider<IFireWatchListContract.IFireWatchListView> viewProvider;

  public FireWatchListPresenter_Factory(
      Provider<IFireWatchListContract.IFireWatchListModel> modelProvider,
      Provider<IFireWatchListContract.IFireWatchListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FireWatchListPresenter get() {
    // Both providers are consulted on every call, so unscoped bindings give each presenter its own
    // model.
    return new FireWatchListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FireWatchListPresenter_Factory create(
      Provider<IFireWatchListContract.IFireWatchListModel> modelProvider,
      Provider<IFireWatchListContract.IFireWatchListView> viewProvider) {
    return new FireWatchListPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies both dependencies.
   */
  public static FireWatchListPresenter newInstance(
      IFireWatchListContract.IFireWatchListModel model,
      IFireWatchListContract.IFireWatchListView view) {
    return new FireWatchListPresenter(model, view);
  }
}
