/*
 * Supplies AlarmStatisticPresenter instances to the injector. get() takes one model and one view
 * from the stored providers and constructs a fresh presenter each time. The static create method
 * builds a factory from a provider pair, and newInstance builds a presenter directly from a model
 * and a view.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;

import javax.inject.Provider;

public final class AlarmStatisticPresenter_Factory implements Factory<AlarmStatisticPresenter> {
  private final Provider<IAlarmStatisticContract.IAlarmStatisticModel> modelProvider;

  private final Provider<IAlarmStatisticContract.IAlarmStatisticView> viewProvider;

  public AlarmStatisticPresenter_Factory(
      Provider<IAlarmStatisticContract.IAlarmStatisticModel> modelProvider,
      Provider<IAlarmStatisticContract.IAlarmStatisticView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AlarmStatisticPresenter get() {
    // A new presenter is created on every get() call; none is kept or reused here.
    return new AlarmStatisticPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AlarmStatisticPresenter_Factory create(
      Provider<IAlarmStatisticContract.IAlarmStatisticModel> modelProvider,
      Provider<IAlarmStatisticContract.IAlarmStatisticView> viewProvider) {
    return new AlarmStatisticPresenter_Factory(modelProvider, viewProvider);
  }

  public static AlarmStatisticPresenter newInstance(
      IAlarmStatisticContract.IAlarmStatisticModel model,
      IAlarmStatisticContract.IAlarmStatisticView view) {
    return new AlarmStatisticPresenter(model, view);
  }
}
