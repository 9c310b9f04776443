/*
 * Supplies DutyListPresenter instances to the injector from a model provider and a view provider.
 * get() builds a new presenter on every call from fresh provider lookups. create() captures the
 * providers, and newInstance() constructs directly when a model and a view are already at hand.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract.IDutyListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract.IDutyListView;

import javax.inject.Provider;

public final class DutyListPresenter_Factory implements Factory<DutyListPresenter> {
  private final Provider<IDutyListModel> modelProvider;

  private final Provider<IDutyListView> viewProvider;

  public DutyListPresenter_Factory(Provider<IDutyListModel> modelProvider,
      Provider<IDutyListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DutyListPresenter get() {
    // Both providers are queried on every call, model before view.
    return new DutyListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static DutyListPresenter_Factory create(
      Provider<IDutyListModel> modelProvider, Provider<IDutyListView> viewProvider) {
    return new DutyListPresenter_Factory(modelProvider, viewProvider);
  }

  public static DutyListPresenter newInstance(IDutyListModel model, IDutyListView view) {
    return new DutyListPresenter(model, view);
  }
}
