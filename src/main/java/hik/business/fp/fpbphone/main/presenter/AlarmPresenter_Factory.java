/*
 * Supplies AlarmPresenter instances to the injector. get() asks the model and view providers for
 * values and builds a new presenter on each call. create wraps providers in a factory, and
 * newInstance builds a presenter from values already available.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;

import javax.inject.Provider;

public final class AlarmPresenter_Factory implements Factory<AlarmPresenter> {
  private final Provider<IAlarmContract.IAlarmModel> modelProvider;

  private final Provider<IAlarmContract.IAlarmView> viewProvider;

  /**
   * The providers are stored, not called, so no model or view is resolved until get() runs.
   */
  public AlarmPresenter_Factory(
      Provider<IAlarmContract.IAlarmModel> modelProvider,
      Provider<IAlarmContract.IAlarmView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AlarmPresenter get() {
    return new AlarmPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AlarmPresenter_Factory create(
      Provider<IAlarmContract.IAlarmModel> modelProvider,
      Provider<IAlarmContract.IAlarmView> viewProvider) {
    return new AlarmPresenter_Factory(modelProvider, viewProvider);
  }

  public static AlarmPresenter newInstance(
      IAlarmContract.IAlarmModel model, IAlarmContract.IAlarmView view) {
    return new AlarmPresenter(model, view);
  }
}
