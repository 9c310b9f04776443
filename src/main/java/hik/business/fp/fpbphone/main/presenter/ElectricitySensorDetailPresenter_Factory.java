/*
 * Creates ElectricitySensorDetailPresenter objects for injection from a model provider and a view
 * provider. Each get() call pulls both dependencies again and returns a new presenter. create()
 * just stores the providers, and newInstance() builds straight from a model and a view that the
 * caller supplies.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract.IElectricitySensorDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract.IElectricitySensorDetailView;

import javax.inject.Provider;

public final class ElectricitySensorDetailPresenter_Factory implements Factory<ElectricitySensorDetailPresenter> {
  private final Provider<IElectricitySensorDetailModel> modelProvider;

  private final Provider<IElectricitySensorDetailView> viewProvider;

  public ElectricitySensorDetailPresenter_Factory(Provider<IElectricitySensorDetailModel> modelProvider,
      Provider<IElectricitySensorDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ElectricitySensorDetailPresenter get() {
    // The model is pulled first, then the view, matching the constructor's parameter order.
    return new ElectricitySensorDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static ElectricitySensorDetailPresenter_Factory create(
      Provider<IElectricitySensorDetailModel> modelProvider,
      Provider<IElectricitySensorDetailView> viewProvider) {
    return new ElectricitySensorDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Bypasses the providers entirely, so whatever objects are passed, null included, go to the
   * constructor unchanged.
   */
  public static ElectricitySensorDetailPresenter newInstance(IElectricitySensorDetailModel model,
      IElectricitySensorDetailView view) {
    return new ElectricitySensorDetailPresenter(model, view);
  }
}
