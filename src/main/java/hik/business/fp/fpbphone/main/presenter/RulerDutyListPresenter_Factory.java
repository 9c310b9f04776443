/*
 * Constructs RulerDutyListPresenter for Dagger from a model provider and a view provider. get()
 * reads each provider once and creates a new presenter. create wraps two providers in a factory.
 * newInstance skips the providers and constructs a presenter from arguments supplied directly.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract.IRulerDutyListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract.IRulerDutyListView;

import javax.inject.Provider;

public final class RulerDutyListPresenter_Factory implements Factory<RulerDutyListPresenter> {
  private final Provider<IRulerDutyListModel> modelProvider;

  private final Provider<IRulerDutyListView> viewProvider;

  public RulerDutyListPresenter_Factory(
      Provider<IRulerDutyListModel> modelProvider, Provider<IRulerDutyListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RulerDutyListPresenter get() {
    // The presenter is created fresh on every call, so nothing ties one get() result to another.
    return new RulerDutyListPresenter(modelProvider.get(), viewProvider.get());
  }

  public static RulerDutyListPresenter_Factory create(
      Provider<IRulerDutyListModel> modelProvider, Provider<IRulerDutyListView> viewProvider) {
    return new RulerDutyListPresenter_Factory(modelProvider, viewProvider);
  }

  public static RulerDutyListPresenter newInstance(
      IRulerDutyListModel model, IRulerDutyListView view) {
    return new RulerDutyListPresenter(model, view);
  }
}
