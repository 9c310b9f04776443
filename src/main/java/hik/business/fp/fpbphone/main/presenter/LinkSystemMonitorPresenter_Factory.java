/*
 * Builds LinkSystemMonitorPresenter objects for Dagger by combining a model provider and a view
 * provider. The presenter has only a constructor, so get() does nothing more than join the two.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;

import javax.inject.Provider;

public final class LinkSystemMonitorPresenter_Factory implements Factory<LinkSystemMonitorPresenter> {
  private final Provider<ILinkSystemMonitorContract.ILinkSystemMonitorModel> modelProvider;

  /**
   * Supplies the view argument. The factory keeps this reference and reads from it on every get().
   */
  private final Provider<ILinkSystemMonitorContract.ILinkSystemMonitorView> viewProvider;

  public LinkSystemMonitorPresenter_Factory(Provider<ILinkSystemMonitorContract.ILinkSystemMonitorModel> modelProvider, Provider<ILinkSystemMonitorContract.ILinkSystemMonitorView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LinkSystemMonitorPresenter get() {
    // Creates a new presenter per call from fresh provider lookups. Whether the model or view
    // instance repeats depends on how each provider is scoped.
    return new LinkSystemMonitorPresenter(modelProvider.get(), viewProvider.get());
  }

  public static LinkSystemMonitorPresenter_Factory create(Provider<ILinkSystemMonitorContract.ILinkSystemMonitorModel> modelProvider, Provider<ILinkSystemMonitorContract.ILinkSystemMonitorView> viewProvider) {
    return new LinkSystemMonitorPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds the presenter from a model and view that are already resolved, skipping both providers.
   */
  public static LinkSystemMonitorPresenter newInstance(ILinkSystemMonitorContract.ILinkSystemMonitorModel model, ILinkSystemMonitorContract.ILinkSystemMonitorView view) {
    return new LinkSystemMonitorPresenter(model, view);
  }
}
