/*
 * A Dagger factory for MonitorChargingPilePresenter. It holds a model provider and a view
 * provider, and each get() call turns one value from each into a presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;

import javax.inject.Provider;

public final class MonitorChargingPilePresenter_Factory implements Factory<MonitorChargingPilePresenter> {
  /**
   * This supplies the model for each presenter that get() builds.
   */
  private final Provider<IMonitorChargingPileContract.IMonitorChargingPileModel> modelProvider;

  private final Provider<IMonitorChargingPileContract.IMonitorChargingPileView> viewProvider;

  public MonitorChargingPilePresenter_Factory(
      Provider<IMonitorChargingPileContract.IMonitorChargingPileModel> modelProvider,
      Provider<IMonitorChargingPileContract.IMonitorChargingPileView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * No instance is kept between calls, so each get() constructs a new presenter.
   */
  @Override
  public MonitorChargingPilePresenter get() {
    return new MonitorChargingPilePresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * A static helper that returns a new factory holding the two given providers.
   */
  public static MonitorChargingPilePresenter_Factory create(
      Provider<IMonitorChargingPileContract.IMonitorChargingPileModel> modelProvider,
      Provider<IMonitorChargingPileContract.IMonitorChargingPileView> viewProvider) {
    return new MonitorChargingPilePresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds the presenter directly, skipping providers, when the model and view are already at
   * hand.
   */
  public static MonitorChargingPilePresenter newInstance(
      IMonitorChargingPileContract.IMonitorChargingPileModel mModel,
      IMonitorChargingPileContract.IMonitorChargingPileView mView) {
    return new MonitorChargingPilePresenter(mModel, mView);
  }
}
