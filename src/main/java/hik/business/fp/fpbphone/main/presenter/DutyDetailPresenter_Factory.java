/*
 * Builds DutyDetailPresenter objects for injection by pulling a model and a view from their
 * providers. Each get() call runs both providers again and constructs a new presenter. create()
 * wraps the providers without calling them, and newInstance() builds directly from objects the
 * caller already has.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract.IDutyDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract.IDutyDetailView;

import javax.inject.Provider;

public final class DutyDetailPresenter_Factory implements Factory<DutyDetailPresenter> {
  private final Provider<IDutyDetailModel> modelProvider;

  private final Provider<IDutyDetailView> viewProvider;

  public DutyDetailPresenter_Factory(Provider<IDutyDetailModel> modelProvider,
      Provider<IDutyDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DutyDetailPresenter get() {
    // Provider order matches the constructor: model first, then view.
    return new DutyDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static DutyDetailPresenter_Factory create(
      Provider<IDutyDetailModel> modelProvider, Provider<IDutyDetailView> viewProvider) {
    return new DutyDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static DutyDetailPresenter newInstance(IDutyDetailModel model, IDutyDetailView view) {
    return new DutyDetailPresenter(model, view);
  }
}
