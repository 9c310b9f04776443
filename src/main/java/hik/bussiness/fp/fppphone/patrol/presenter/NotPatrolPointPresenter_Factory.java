/*
 * Gives Dagger NotPatrolPointPresenter instances built from a model provider and a view provider.
 * get() asks both providers on every call and builds a new presenter. The static create builds the
 * factory from the providers, and newInstance takes a model and view that are already built.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;

import javax.inject.Provider;

public final class NotPatrolPointPresenter_Factory implements Factory<NotPatrolPointPresenter> {
  /**
   * Stored unresolved, so the model is obtained only when get() is called.
   */
  private final Provider<INotPatrolPointContract.INotPatrolPointModel> modelProvider;

  private final Provider<INotPatrolPointContract.INotPatrolPointView> viewProvider;

  public NotPatrolPointPresenter_Factory(
      Provider<INotPatrolPointContract.INotPatrolPointModel> modelProvider,
      Provider<INotPatrolPointContract.INotPatrolPointView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NotPatrolPointPresenter get() {
    // The providers are resolved in model-then-view order, matching the constructor's parameter
    // order.
    return new NotPatrolPointPresenter(modelProvider.get(), viewProvider.get());
  }

  public static NotPatrolPointPresenter_Factory create(
      Provider<INotPatrolPointContract.INotPatrolPointModel> modelProvider,
      Provider<INotPatrolPointContract.INotPatrolPointView> viewProvider) {
    return new NotPatrolPointPresenter_Factory(modelProvider, viewProvider);
  }

  public static NotPatrolPointPresenter newInstance(
      INotPatrolPointContract.INotPatrolPointModel model,
      INotPatrolPointContract.INotPatrolPointView view) {
    // No provider is used here; the given model and view go directly into the constructor.
    return new NotPatrolPointPresenter(model, view);
  }
}
