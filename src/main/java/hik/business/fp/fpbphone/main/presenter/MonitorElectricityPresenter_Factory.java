/*
 * Dagger factory for MonitorElectricityPresenter that holds one provider for the model and one for
 * the view. Each get() call pulls a value from both providers and constructs a new presenter, so
 * whether model and view are shared depends on the providers' scope. create wraps providers in a
 * factory, and newInstance builds a presenter directly from ready objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract.IMonitorElectricityModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract.IMonitorElectricityView;

import javax.inject.Provider;

public final class MonitorElectricityPresenter_Factory implements Factory<MonitorElectricityPresenter> {
  /**
   * Stored once at construction and read on every get().
   */
  private final Provider<IMonitorElectricityModel> modelProvider;

  private final Provider<IMonitorElectricityView> viewProvider;

  public MonitorElectricityPresenter_Factory(Provider<IMonitorElectricityModel> modelProvider,
      Provider<IMonitorElectricityView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MonitorElectricityPresenter get() {
    return new MonitorElectricityPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MonitorElectricityPresenter_Factory create(
      Provider<IMonitorElectricityModel> modelProvider, Provider<IMonitorElectricityView> viewProvider) {
    return new MonitorElectricityPresenter_Factory(modelProvider, viewProvider);
  }

  public static MonitorElectricityPresenter newInstance(IMonitorElectricityModel model,
      IMonitorElectricityView view) {
    return new MonitorElectricityPresenter(model, view);
  }
}
