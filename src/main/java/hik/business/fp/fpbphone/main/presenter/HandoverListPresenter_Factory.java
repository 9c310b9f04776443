/*
 * Builds HandoverListPresenter instances for dependency injection from a model provider and a view
 * provider. get() resolves both providers on each call and constructs a new presenter. create and
 * newInstance are static shortcuts, the first for providers and the second for ready objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;

import javax.inject.Provider;

public final class HandoverListPresenter_Factory implements Factory<HandoverListPresenter> {
  private final Provider<IHandoverListContract.IHandoverListModel> modelProvider;

  private final Provider<IHandoverListContract.IHandoverListView> viewProvider;

  public HandoverListPresenter_Factory(
      Provider<IHandoverListContract.IHandoverListModel> modelProvider,
      Provider<IHandoverListContract.IHandoverListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HandoverListPresenter get() {
    // A fresh presenter is created on every call; whether model and view are shared between calls
    // depends only on the providers.
    return new HandoverListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static HandoverListPresenter_Factory create(
      Provider<IHandoverListContract.IHandoverListModel> modelProvider,
      Provider<IHandoverListContract.IHandoverListView> viewProvider) {
    return new HandoverListPresenter_Factory(modelProvider, viewProvider);
  }

  public static HandoverListPresenter newInstance(
      IHandoverListContract.IHandoverListModel model,
      IHandoverListContract.IHandoverListView view) {
    return new HandoverListPresenter(model, view);
  }
}
