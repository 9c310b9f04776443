/*
 * A Dagger factory for MicroStationDetailPresenter. It keeps a provider for the model and one for
 * the view, and each get() pulls one of each to build a presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;

import javax.inject.Provider;

public final class MicroStationDetailPresenter_Factory implements Factory<MicroStationDetailPresenter> {
  /**
   * This supplies the model argument on each get() call.
   */
  private final Provider<IMicroStationDetailContract.IMicroStationDetailModel> modelProvider;

  private final Provider<IMicroStationDetailContract.IMicroStationDetailView> viewProvider;

  public MicroStationDetailPresenter_Factory(
      Provider<IMicroStationDetailContract.IMicroStationDetailModel> modelProvider,
      Provider<IMicroStationDetailContract.IMicroStationDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * The model provider is read before the view provider, and a new presenter is returned on every
   * call.
   */
  @Override
  public MicroStationDetailPresenter get() {
    return new MicroStationDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * A static factory method that takes the two providers and returns a new factory around them.
   */
  public static MicroStationDetailPresenter_Factory create(
      Provider<IMicroStationDetailContract.IMicroStationDetailModel> modelProvider,
      Provider<IMicroStationDetailContract.IMicroStationDetailView> viewProvider) {
    return new MicroStationDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from existing model and view objects, without going through
   * providers.
   */
  public static MicroStationDetailPresenter newInstance(
      IMicroStationDetailContract.IMicroStationDetailModel mModel,
      IMicroStationDetailContract.IMicroStationDetailView mView) {
    return new MicroStationDetailPresenter(mModel, mView);
  }
}
