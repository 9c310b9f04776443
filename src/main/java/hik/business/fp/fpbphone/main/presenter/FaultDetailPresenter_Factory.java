/*
 * Supplies FaultDetailPresenter instances to Dagger, built from a model provider and a view
 * provider that the factory stores.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;

import javax.inject.Provider;

public final class FaultDetailPresenter_Factory implements Factory<FaultDetailPresenter> {
  private final Provider<IFaultDetailContract.IFaultDetailModel> modelProvider;

  private final Provider<IFaultDetailContract.IFaultDetailView> viewProvider;

  public FaultDetailPresenter_Factory(
      Provider<IFaultDetailContract.IFaultDetailModel> modelProvider,
      Provider<IFaultDetailContract.IFaultDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Asks both providers again on every call and builds a new presenter each time. No instance is
   * cached here.
   */
  @Override
  public FaultDetailPresenter get() {
    return new FaultDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FaultDetailPresenter_Factory create(
      Provider<IFaultDetailContract.IFaultDetailModel> modelProvider,
      Provider<IFaultDetailContract.IFaultDetailView> viewProvider) {
    return new FaultDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * newInstance skips the providers and builds a presenter from a model and view already in hand.
   */
  public static FaultDetailPresenter newInstance(
      IFaultDetailContract.IFaultDetailModel model, IFaultDetailContract.IFaultDetailView view) {
    return new FaultDetailPresenter(model, view);
  }
}
