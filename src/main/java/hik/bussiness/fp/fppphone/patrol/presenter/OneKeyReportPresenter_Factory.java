/*
 * Dagger Factory for OneKeyReportPresenter. It holds providers for the model and the view, and on
 * each get() it pulls one of each and builds a presenter through the @Inject constructor. create
 * builds the factory from the two providers. newInstance builds a presenter straight from ready
 * instances, bypassing the providers.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;

import javax.inject.Provider;

public final class OneKeyReportPresenter_Factory implements Factory<OneKeyReportPresenter> {
  private final Provider<IOneKeyReportContract.IOneKeyReportModel> modelProvider;

  private final Provider<IOneKeyReportContract.IOneKeyReportView> viewProvider;

  public OneKeyReportPresenter_Factory(
      Provider<IOneKeyReportContract.IOneKeyReportModel> modelProvider,
      Provider<IOneKeyReportContract.IOneKeyReportView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public OneKeyReportPresenter get() {
    // A new presenter is constructed on every call. Any reuse or scoping has to come from whoever
    // holds this factory.
    return new OneKeyReportPresenter(modelProvider.get(), viewProvider.get());
  }

  public static OneKeyReportPresenter_Factory create(
      Provider<IOneKeyReportContract.IOneKeyReportModel> modelProvider,
      Provider<IOneKeyReportContract.IOneKeyReportView> viewProvider) {
    return new OneKeyReportPresenter_Factory(modelProvider, viewProvider);
  }

  public static OneKeyReportPresenter newInstance(
      IOneKeyReportContract.IOneKeyReportModel model,
      IOneKeyReportContract.IOneKeyReportView view) {
    return new OneKeyReportPresenter(model, view);
  }
}
