/*
 * Builds AlarmDetailPresenter instances for the injector. The factory stores providers for the
 * model and the view, and get() asks each provider for a value and constructs a new presenter on
 * every call. The static create method wraps a provider pair in a factory, and newInstance builds
 * a presenter straight from a model and view already in hand.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;

import javax.inject.Provider;

public final class AlarmDetailPresenter_Factory implements Factory<AlarmDetailPresenter> {
  private final Provider<IAlarmDetailContract.IAlarmDetailModel> modelProvider;

  private final Provider<IAlarmDetailContract.IAlarmDetailView> viewProvider;

  public AlarmDetailPresenter_Factory(
      Provider<IAlarmDetailContract.IAlarmDetailModel> modelProvider,
      Provider<IAlarmDetailContract.IAlarmDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AlarmDetailPresenter get() {
    return new AlarmDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AlarmDetailPresenter_Factory create(
      Provider<IAlarmDetailContract.IAlarmDetailModel> modelProvider,
      Provider<IAlarmDetailContract.IAlarmDetailView> viewProvider) {
    return new AlarmDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static AlarmDetailPresenter newInstance(
      IAlarmDetailContract.IAlarmDetailModel model, IAlarmDetailContract.IAlarmDetailView view) {
    return new AlarmDetailPresenter(model, view);
  }
}
