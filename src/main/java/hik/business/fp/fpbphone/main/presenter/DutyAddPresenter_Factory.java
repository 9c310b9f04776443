/*
 * Builds DutyAddPresenter objects for dependency injection from a model provider and a view
 * provider. get() asks both providers on every call and passes the results to the constructor, so
 * each call yields a new presenter. create() only stores the providers, and newInstance() skips
 * them when the caller already holds a model and a view.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract.IDutyAddModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract.IDutyAddView;

import javax.inject.Provider;

public final class DutyAddPresenter_Factory implements Factory<DutyAddPresenter> {
  private final Provider<IDutyAddModel> modelProvider;

  private final Provider<IDutyAddView> viewProvider;

  public DutyAddPresenter_Factory(Provider<IDutyAddModel> modelProvider, Provider<IDutyAddView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DutyAddPresenter get() {
    // The model is fetched before the view, matching the constructor's parameter order; whether
    // either provider hands back a shared or a fresh object is up to that provider.
    return new DutyAddPresenter(modelProvider.get(), viewProvider.get());
  }

  public static DutyAddPresenter_Factory create(Provider<IDutyAddModel> modelProvider, Provider<IDutyAddView> viewProvider) {
    return new DutyAddPresenter_Factory(modelProvider, viewProvider);
  }

  public static DutyAddPresenter newInstance(IDutyAddModel model, IDutyAddView view) {
    return new DutyAddPresenter(model, view);
  }
}
