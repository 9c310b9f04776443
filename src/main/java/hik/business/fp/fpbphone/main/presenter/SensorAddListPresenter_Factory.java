/*
 * Supplies SensorAddListPresenter to Dagger. The factory holds providers for the model and the
 * view and creates a new presenter from their current values on each get(). create returns a
 * factory for given providers. newInstance constructs a presenter straight from a concrete model
 * and view.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract.ISensorAddListModel;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract.ISensorAddListView;

import javax.inject.Provider;

public final class SensorAddListPresenter_Factory implements Factory<SensorAddListPresenter> {
  private final Provider<ISensorAddListModel> modelProvider;

  private final Provider<ISensorAddListView> viewProvider;

  public SensorAddListPresenter_Factory(
      Provider<ISensorAddListModel> modelProvider, Provider<ISensorAddListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorAddListPresenter get() {
    // Each call yields a separate presenter instance, because nothing here reuses an earlier one.
    return new SensorAddListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static SensorAddListPresenter_Factory create(
      Provider<ISensorAddListModel> modelProvider, Provider<ISensorAddListView> viewProvider) {
    return new SensorAddListPresenter_Factory(modelProvider, viewProvider);
  }

  public static SensorAddListPresenter newInstance(
      ISensorAddListModel model, ISensorAddListView view) {
    return new SensorAddListPresenter(model, view);
  }
}
