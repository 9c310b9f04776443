/*
 * Dagger factory for MonitorListPresenter that keeps its two providers in final fields and builds
 * a new presenter from their current values on each get(). create wraps providers in a new
 * factory, and newInstance constructs a presenter from a model and view without going through
 * providers.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract.IMonitorListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract.IMonitorListView;

import javax.inject.Provider;

public final class MonitorListPresenter_Factory implements Factory<MonitorListPresenter> {
  private final Provider<IMonitorListModel> modelProvider;

  private final Provider<IMonitorListView> viewProvider;

  public MonitorListPresenter_Factory(Provider<IMonitorListModel> modelProvider,
      Provider<IMonitorListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MonitorListPresenter get() {
    // A new instance is built on every call; this factory does no caching itself.
    return new MonitorListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MonitorListPresenter_Factory create(Provider<IMonitorListModel> modelProvider,
      Provider<IMonitorListView> viewProvider) {
    return new MonitorListPresenter_Factory(modelProvider, viewProvider);
  }

  public static MonitorListPresenter newInstance(IMonitorListModel model, IMonitorListView view) {
    return new MonitorListPresenter(model, view);
  }
}
