/*
 * Builds LinkSystemListPresenter objects for Dagger from a model provider and a view provider.
 * Each get() produces a separate presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;

import javax.inject.Provider;

public final class LinkSystemListPresenter_Factory implements Factory<LinkSystemListPresenter> {
  private final Provider<ILinkSystemListContract.ILinkSystemListModel> modelProvider;

  /**
   * Supplies the view argument, and is asked again every time get() runs.
   */
  private final Provider<ILinkSystemListContract.ILinkSystemListView> viewProvider;

  public LinkSystemListPresenter_Factory(Provider<ILinkSystemListContract.ILinkSystemListModel> modelProvider, Provider<ILinkSystemListContract.ILinkSystemListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LinkSystemListPresenter get() {
    // Reads both providers on every call, so nothing is reused between calls.
    return new LinkSystemListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static LinkSystemListPresenter_Factory create(Provider<ILinkSystemListContract.ILinkSystemListModel> modelProvider, Provider<ILinkSystemListContract.ILinkSystemListView> viewProvider) {
    return new LinkSystemListPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from a model and view that are already resolved, without involving
   * the providers.
   */
  public static LinkSystemListPresenter newInstance(ILinkSystemListContract.ILinkSystemListModel model, ILinkSystemListContract.ILinkSystemListView view) {
    return new LinkSystemListPresenter(model, view);
  }
}
