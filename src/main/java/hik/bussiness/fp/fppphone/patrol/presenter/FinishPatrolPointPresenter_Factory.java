/*
 * Gives Dagger FinishPatrolPointPresenter instances built from a model provider and a view
 * provider. get() calls both providers each time and builds a new presenter. create builds the
 * factory from the providers, and newInstance makes a presenter from a model and view that are
 * already built.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;

import javax.inject.Provider;

public final class FinishPatrolPointPresenter_Factory implements Factory<FinishPatrolPointPresenter> {
  /**
   * Kept as a provider so the model is looked up only when a presenter is requested.
   */
  private final Provider<IFinishPatrolPointContract.IFinishPatrolPointModel> modelProvider;

  private final Provider<IFinishPatrolPointContract.IFinishPatrolPointView> viewProvider;

  public FinishPatrolPointPresenter_Factory(
      Provider<IFinishPatrolPointContract.IFinishPatrolPointModel> modelProvider,
      Provider<IFinishPatrolPointContract.IFinishPatrolPointView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FinishPatrolPointPresenter get() {
    // Both providers are resolved on every call, in model-then-view order, matching the
    // constructor's parameters.
    return new FinishPatrolPointPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FinishPatrolPointPresenter_Factory create(
      Provider<IFinishPatrolPointContract.IFinishPatrolPointModel> modelProvider,
      Provider<IFinishPatrolPointContract.IFinishPatrolPointView> viewProvider) {
    return new FinishPatrolPointPresenter_Factory(modelProvider, viewProvider);
  }

  public static FinishPatrolPointPresenter newInstance(
      IFinishPatrolPointContract.IFinishPatrolPointModel model,
      IFinishPatrolPointContract.IFinishPatrolPointView view) {
    // No provider is involved here; the given objects go straight into the constructor.
    return new FinishPatrolPointPresenter(model, view);
  }
}
