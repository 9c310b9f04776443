/*
 * Dagger factory for FirePreventListPresenter. get() reads both providers on every call, so each
 * call builds a new presenter with whatever the providers hand out. create() only wraps the
 * providers, and newInstance() builds a presenter from ready instances without touching any
 * provider.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;

import javax.inject.Provider;

public final class FirePreventListPresenter_Factory
    implements Factory<FirePreventListPresenter> {
  /**
   * Read on every get(), never cached here.
   */
  private final Provider<IFirePreventListContract.IFirePreventListModel> modelProvider;

  private final Provider<IFirePreventListContract.IFirePreventListView> viewProvider;

  public FirePreventListPresenter_Factory(
      Provider<IFirePreventListContract.IFirePreventListModel> modelProvider,
      Provider<IFirePreventListContract.IFirePreventListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FirePreventListPresenter get() {
    // Providers are read in constructor order, model first and view second.
    return new FirePreventListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FirePreventListPresenter_Factory create(
      Provider<IFirePreventListContract.IFirePreventListModel> modelProvider,
      Provider<IFirePreventListContract.IFirePreventListView> viewProvider) {
    return new FirePreventListPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter from instances already in hand; no provider is involved.
   */
  public static FirePreventListPresenter newInstance(
      IFirePreventListContract.IFirePreventListModel model,
      IFirePreventListContract.IFirePreventListView view) {
    return new FirePreventListPresenter(model, view);
  }
}
