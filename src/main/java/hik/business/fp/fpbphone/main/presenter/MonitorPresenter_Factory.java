/*
 * Dagger factory for MonitorPresenter that stores a model provider and a view provider and calls
 * both on each get() to build a new presenter. create wraps providers in a factory, and
 * newInstance constructs a presenter from ready objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract.IMonitorModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract.IMonitorView;

import javax.inject.Provider;

public final class MonitorPresenter_Factory implements Factory<MonitorPresenter> {
  private final Provider<IMonitorModel> modelProvider;

  private final Provider<IMonitorView> viewProvider;

  public MonitorPresenter_Factory(Provider<IMonitorModel> modelProvider,
      Provider<IMonitorView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MonitorPresenter get() {
    // Each call yields a separate presenter, so two get() calls never return the same object.
    return new MonitorPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MonitorPresenter_Factory create(Provider<IMonitorModel> modelProvider,
      Provider<IMonitorView> viewProvider) {
    return new MonitorPresenter_Factory(modelProvider, viewProvider);
  }

  public static MonitorPresenter newInstance(IMonitorModel model, IMonitorView view) {
    return new MonitorPresenter(model, view);
  }
}
