/*
 * Builds IJudgeEquipmentPresenter objects for Dagger by pairing a model provider with a view
 * provider. Both providers are asked again every time get() is called.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;

import javax.inject.Provider;

public final class IJudgeEquipmentPresenter_Factory implements Factory<IJudgeEquipmentPresenter> {
  private final Provider<IJudgeEquipmentContract.IJudgeEquipmentModel> modelProvider;

  /**
   * Supplies the view argument. The factory keeps this provider for its whole life and reads from
   * it on every get().
   */
  private final Provider<IJudgeEquipmentContract.IjudgeEquipmentView> viewProvider;

  public IJudgeEquipmentPresenter_Factory(Provider<IJudgeEquipmentContract.IJudgeEquipmentModel> modelProvider, Provider<IJudgeEquipmentContract.IjudgeEquipmentView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public IJudgeEquipmentPresenter get() {
    // Makes a fresh presenter per call, because the factory holds no instance of its own.
    return new IJudgeEquipmentPresenter(modelProvider.get(), viewProvider.get());
  }

  public static IJudgeEquipmentPresenter_Factory create(Provider<IJudgeEquipmentContract.IJudgeEquipmentModel> modelProvider, Provider<IJudgeEquipmentContract.IjudgeEquipmentView> viewProvider) {
    return new IJudgeEquipmentPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Constructs the presenter directly from a model and view that are already resolved, skipping
   * the providers.
   */
  public static IJudgeEquipmentPresenter newInstance(IJudgeEquipmentContract.IJudgeEquipmentModel model, IJudgeEquipmentContract.IjudgeEquipmentView view) {
    return new IJudgeEquipmentPresenter(model, view);
  }
}
