/*
 * Supplies ChargingPileDetailPresenter instances to the injector. The factory keeps one provider
 * for the model and one for the view, and get() calls both and builds a new presenter each time.
 * The static create method wraps a provider pair in a factory, while newInstance builds a
 * presenter from a model and view the caller already holds.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;

import javax.inject.Provider;

public final class ChargingPileDetailPresenter_Factory implements Factory<ChargingPileDetailPresenter> {
  /**
   * The provider is queried on every get() call, so whether presenters share a model depends on
   * how this provider is bound.
   */
  private final Provider<IChargingPileDetailContract.IChargingPileDetailModel> modelProvider;

  private final Provider<IChargingPileDetailContract.IChargingPileDetailView> viewProvider;

  public ChargingPileDetailPresenter_Factory(
      Provider<IChargingPileDetailContract.IChargingPileDetailModel> modelProvider,
      Provider<IChargingPileDetailContract.IChargingPileDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChargingPileDetailPresenter get() {
    return new ChargingPileDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static ChargingPileDetailPresenter_Factory create(
      Provider<IChargingPileDetailContract.IChargingPileDetailModel> modelProvider,
      Provider<IChargingPileDetailContract.IChargingPileDetailView> viewProvider) {
    return new ChargingPileDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static ChargingPileDetailPresenter newInstance(
      IChargingPileDetailContract.IChargingPileDetailModel model,
      IChargingPileDetailContract.IChargingPileDetailView view) {
    return new ChargingPileDetailPresenter(model, view);
  }
}
