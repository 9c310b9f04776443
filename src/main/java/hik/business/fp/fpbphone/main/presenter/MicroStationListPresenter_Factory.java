/*
 * A Dagger factory for MicroStationListPresenter. It keeps a model provider and a view provider,
 * and each get() call asks both for a value to build the presenter.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;

import javax.inject.Provider;

public final class MicroStationListPresenter_Factory implements Factory<MicroStationListPresenter> {
  /**
   * This supplies the model passed to the presenter constructor.
   */
  private final Provider<IMicroStationListContract.IMicroStationListModel> modelProvider;

  private final Provider<IMicroStationListContract.IMicroStationListView> viewProvider;

  public MicroStationListPresenter_Factory(
      Provider<IMicroStationListContract.IMicroStationListModel> modelProvider,
      Provider<IMicroStationListContract.IMicroStationListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Returns a new presenter each time, reading the model provider first and then the view
   * provider.
   */
  @Override
  public MicroStationListPresenter get() {
    return new MicroStationListPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * A static creation method that pairs the two providers in a new factory.
   */
  public static MicroStationListPresenter_Factory create(
      Provider<IMicroStationListContract.IMicroStationListModel> modelProvider,
      Provider<IMicroStationListContract.IMicroStationListView> viewProvider) {
    return new MicroStationListPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter from model and view instances the caller already has, without using any
   * provider.
   */
  public static MicroStationListPresenter newInstance(
      IMicroStationListContract.IMicroStationListModel mModel,
      IMicroStationListContract.IMicroStationListView mView) {
    return new MicroStationListPresenter(mModel, mView);
  }
}
