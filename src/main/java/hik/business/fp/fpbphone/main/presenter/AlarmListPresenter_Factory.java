/*
 * Supplies AlarmListPresenter instances to the injector. get() pulls a model and a view from the
 * stored providers and builds a fresh presenter each time. The static create and newInstance
 * methods let callers build a factory from providers, or a presenter from ready values.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;

import javax.inject.Provider;

public final class AlarmListPresenter_Factory implements Factory<AlarmListPresenter> {
  private final Provider<IAlarmListContract.IAlarmListModel> modelProvider;

  private final Provider<IAlarmListContract.IAlarmListView> viewProvider;

  public AlarmListPresenter_Factory(
      Provider<IAlarmListContract.IAlarmListModel> modelProvider,
      Provider<IAlarmListContract.IAlarmListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AlarmListPresenter get() {
    // Nothing is cached, so two get() calls yield two separate presenters.
    return new AlarmListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AlarmListPresenter_Factory create(
      Provider<IAlarmListContract.IAlarmListModel> modelProvider,
      Provider<IAlarmListContract.IAlarmListView> viewProvider) {
    return new AlarmListPresenter_Factory(modelProvider, viewProvider);
  }

  public static AlarmListPresenter newInstance(
      IAlarmListContract.IAlarmListModel model, IAlarmListContract.IAlarmListView view) {
    return new AlarmListPresenter(model, view);
  }
}
