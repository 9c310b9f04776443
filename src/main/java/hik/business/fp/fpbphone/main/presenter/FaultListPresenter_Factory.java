/*
 * Builds FaultListPresenter objects for Dagger, either from stored model and view providers or
 * directly from given instances.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;

import javax.inject.Provider;

public final class FaultListPresenter_Factory implements Factory<FaultListPresenter> {
  private final Provider<IFaultListContract.IFaultListModel> modelProvider;

  private final Provider<IFaultListContract.IFaultListView> viewProvider;

  public FaultListPresenter_Factory(
      Provider<IFaultListContract.IFaultListModel> modelProvider,
      Provider<IFaultListContract.IFaultListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each get() fetches fresh values from both providers and returns a new presenter.
   */
  @Override
  public FaultListPresenter get() {
    return new FaultListPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * create only stores the providers; nothing is fetched from them until get() runs.
   */
  public static FaultListPresenter_Factory create(
      Provider<IFaultListContract.IFaultListModel> modelProvider,
      Provider<IFaultListContract.IFaultListView> viewProvider) {
    return new FaultListPresenter_Factory(modelProvider, viewProvider);
  }

  public static FaultListPresenter newInstance(
      IFaultListContract.IFaultListModel model, IFaultListContract.IFaultListView view) {
    return new FaultListPresenter(model, view);
  }
}
