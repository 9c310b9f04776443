/*
 * Dagger factory that builds MonitorDetailPresenter from a model provider and a view provider.
 * get() asks both providers for values on every call and returns a new presenter each time.
 * newInstance skips the providers for callers that already hold the objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract.IDeviceDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract.IMonitorDetailView;

import javax.inject.Provider;

public final class MonitorDetailPresenter_Factory implements Factory<MonitorDetailPresenter> {
  private final Provider<IDeviceDetailModel> modelProvider;

  private final Provider<IMonitorDetailView> viewProvider;

  public MonitorDetailPresenter_Factory(Provider<IDeviceDetailModel> modelProvider,
      Provider<IMonitorDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MonitorDetailPresenter get() {
    // The model is resolved before the view, in the constructor's argument order.
    return new MonitorDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MonitorDetailPresenter_Factory create(
      Provider<IDeviceDetailModel> modelProvider, Provider<IMonitorDetailView> viewProvider) {
    return new MonitorDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static MonitorDetailPresenter newInstance(
      IDeviceDetailModel model, IMonitorDetailView view) {
    return new MonitorDetailPresenter(model, view);
  }
}
