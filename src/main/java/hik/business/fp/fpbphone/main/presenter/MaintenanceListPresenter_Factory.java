/*
 * A Dagger factory for MaintenanceListPresenter. It stores a model provider and a view provider,
 * and each get() call reads both to build a presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;

import javax.inject.Provider;

public final class MaintenanceListPresenter_Factory implements Factory<MaintenanceListPresenter> {
  /**
   * This is read once per get() call to supply the presenter's model.
   */
  private final Provider<IMaintenanceListContract.IMaintenanceListModel> modelProvider;

  private final Provider<IMaintenanceListContract.IMaintenanceListView> viewProvider;

  public MaintenanceListPresenter_Factory(
      Provider<IMaintenanceListContract.IMaintenanceListModel> modelProvider,
      Provider<IMaintenanceListContract.IMaintenanceListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * No caching happens here: every call returns a new MaintenanceListPresenter.
   */
  @Override
  public MaintenanceListPresenter get() {
    return new MaintenanceListPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * A static helper that wraps the given providers in a new factory.
   */
  public static MaintenanceListPresenter_Factory create(
      Provider<IMaintenanceListContract.IMaintenanceListModel> modelProvider,
      Provider<IMaintenanceListContract.IMaintenanceListView> viewProvider) {
    return new MaintenanceListPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter from a model and view the caller already has, without any provider.
   */
  public static MaintenanceListPresenter newInstance(
      IMaintenanceListContract.IMaintenanceListModel mModel,
      IMaintenanceListContract.IMaintenanceListView mView) {
    return new MaintenanceListPresenter(mModel, mView);
  }
}
