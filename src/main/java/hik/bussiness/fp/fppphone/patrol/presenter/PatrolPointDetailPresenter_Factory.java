/*
 * Dagger Factory for PatrolPointDetailPresenter. It keeps providers for the model and the view,
 * and get() pulls one of each to construct a fresh presenter on every call. create builds the
 * factory from those providers. newInstance constructs a presenter directly from given instances,
 * with no provider involved.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;

import javax.inject.Provider;

public final class PatrolPointDetailPresenter_Factory implements Factory<PatrolPointDetailPresenter> {
  private final Provider<IPatrolPointDetailContract.IPatrolPointDetailModel> modelProvider;

  private final Provider<IPatrolPointDetailContract.IPatrolPointDetailView> viewProvider;

  public PatrolPointDetailPresenter_Factory(
      Provider<IPatrolPointDetailContract.IPatrolPointDetailModel> modelProvider,
      Provider<IPatrolPointDetailContract.IPatrolPointDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PatrolPointDetailPresenter get() {
    // A new presenter comes back on each call. Sharing one across callers is up to the holder of
    // the factory.
    return new PatrolPointDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static PatrolPointDetailPresenter_Factory create(
      Provider<IPatrolPointDetailContract.IPatrolPointDetailModel> modelProvider,
      Provider<IPatrolPointDetailContract.IPatrolPointDetailView> viewProvider) {
    return new PatrolPointDetailPresenter_Factory(modelProvider, viewProvider);
  }

  public static PatrolPointDetailPresenter newInstance(
      IPatrolPointDetailContract.IPatrolPointDetailModel model,
      IPatrolPointDetailContract.IPatrolPointDetailView view) {
    return new PatrolPointDetailPresenter(model, view);
  }
}
