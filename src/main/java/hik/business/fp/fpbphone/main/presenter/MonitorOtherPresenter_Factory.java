/*
 * Dagger factory for MonitorOtherPresenter that reads one model and one view from its providers
 * whenever get() runs and returns a new presenter. create builds the factory itself, and
 * newInstance gives a direct construction path that bypasses the providers.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract.IMonitorOtherModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract.IMonitorOtherView;

import javax.inject.Provider;

public final class MonitorOtherPresenter_Factory implements Factory<MonitorOtherPresenter> {
  private final Provider<IMonitorOtherModel> modelProvider;

  private final Provider<IMonitorOtherView> viewProvider;

  public MonitorOtherPresenter_Factory(Provider<IMonitorOtherModel> modelProvider,
      Provider<IMonitorOtherView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MonitorOtherPresenter get() {
    return new MonitorOtherPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * create only forwards to the constructor, and neither of them checks the providers for null.
   */
  public static MonitorOtherPresenter_Factory create(Provider<IMonitorOtherModel> modelProvider,
      Provider<IMonitorOtherView> viewProvider) {
    return new MonitorOtherPresenter_Factory(modelProvider, viewProvider);
  }

  public static MonitorOtherPresenter newInstance(IMonitorOtherModel model,
      IMonitorOtherView view) {
    return new MonitorOtherPresenter(model, view);
  }
}
