/*
 * A Dagger factory for MonitorDetailNewPresenter. It stores a provider for the model and one for
 * the view, and calls both on every get() to build a presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;

import javax.inject.Provider;

public final class MonitorDetailNewPresenter_Factory implements Factory<MonitorDetailNewPresenter> {
  /**
   * This is read on each get() call to supply the model argument.
   */
  private final Provider<IMonitorDetailNewContract.IMonitorDetailNewModel> modelProvider;

  private final Provider<IMonitorDetailNewContract.IMonitorDetailNewView> viewProvider;

  public MonitorDetailNewPresenter_Factory(
      Provider<IMonitorDetailNewContract.IMonitorDetailNewModel> modelProvider,
      Provider<IMonitorDetailNewContract.IMonitorDetailNewView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Every call builds a new presenter, reading the model provider before the view provider.
   */
  @Override
  public MonitorDetailNewPresenter get() {
    return new MonitorDetailNewPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * A static method that returns a factory wrapping the given providers.
   */
  public static MonitorDetailNewPresenter_Factory create(
      Provider<IMonitorDetailNewContract.IMonitorDetailNewModel> modelProvider,
      Provider<IMonitorDetailNewContract.IMonitorDetailNewView> viewProvider) {
    return new MonitorDetailNewPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from a model and view the caller already has, without any
   * provider.
   */
  public static MonitorDetailNewPresenter newInstance(
      IMonitorDetailNewContract.IMonitorDetailNewModel mModel,
      IMonitorDetailNewContract.IMonitorDetailNewView mView) {
    return new MonitorDetailNewPresenter(mModel, mView);
  }
}
