/*
 * A Dagger factory for MaintenanceDetailPresenter. It holds one provider for the model and one for
 * the view, and on each get() it pulls from both to build a presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;

import javax.inject.Provider;

public final class MaintenanceDetailPresenter_Factory implements Factory<MaintenanceDetailPresenter> {
  /**
   * This supplies the first constructor argument each time get() runs.
   */
  private final Provider<IMaintenanceDetailContract.IMaintenanceDetailModel> modelProvider;

  private final Provider<IMaintenanceDetailContract.IMaintenanceDetailView> viewProvider;

  public MaintenanceDetailPresenter_Factory(
      Provider<IMaintenanceDetailContract.IMaintenanceDetailModel> modelProvider,
      Provider<IMaintenanceDetailContract.IMaintenanceDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Builds a new presenter on every call and keeps no instance. The model provider is read before
   * the view provider.
   */
  @Override
  public MaintenanceDetailPresenter get() {
    return new MaintenanceDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * A static entry point that wraps the two providers in a new factory.
   */
  public static MaintenanceDetailPresenter_Factory create(
      Provider<IMaintenanceDetailContract.IMaintenanceDetailModel> modelProvider,
      Provider<IMaintenanceDetailContract.IMaintenanceDetailView> viewProvider) {
    return new MaintenanceDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from ready-made model and view objects, without using any
   * provider.
   */
  public static MaintenanceDetailPresenter newInstance(
      IMaintenanceDetailContract.IMaintenanceDetailModel mModel,
      IMaintenanceDetailContract.IMaintenanceDetailView mView) {
    return new MaintenanceDetailPresenter(mModel, mView);
  }
}
