/*
 * Dagger factory for MonitorWaterPresenter whose model provider and view provider are fixed at
 * construction. get() reads both and constructs a new presenter each time, and create builds the
 * factory from providers. newInstance builds a presenter from already resolved objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract.IMonitorWaterModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract.IMonitorWaterView;

import javax.inject.Provider;

public final class MonitorWaterPresenter_Factory implements Factory<MonitorWaterPresenter> {
  private final Provider<IMonitorWaterModel> modelProvider;

  private final Provider<IMonitorWaterView> viewProvider;

  public MonitorWaterPresenter_Factory(Provider<IMonitorWaterModel> modelProvider,
      Provider<IMonitorWaterView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MonitorWaterPresenter get() {
    return new MonitorWaterPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MonitorWaterPresenter_Factory create(Provider<IMonitorWaterModel> modelProvider,
      Provider<IMonitorWaterView> viewProvider) {
    return new MonitorWaterPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Gives callers that already hold a model and view the same kind of presenter that get() builds,
   * without any providers.
   */
  public static MonitorWaterPresenter newInstance(IMonitorWaterModel model,
      IMonitorWaterView view) {
    return new MonitorWaterPresenter(model, view);
  }
}
