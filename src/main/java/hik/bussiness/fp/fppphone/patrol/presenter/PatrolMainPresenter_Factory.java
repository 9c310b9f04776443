/*
 * Dagger Factory for PatrolMainPresenter. get() takes one model and one view from the providers
 * and constructs a new presenter on every call. create builds the factory. newInstance constructs
 * a presenter from instances that are already available.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;

import javax.inject.Provider;

public final class PatrolMainPresenter_Factory implements Factory<PatrolMainPresenter> {
  private final Provider<IPatrolMainContract.IMainModel> modelProvider;

  private final Provider<IPatrolMainContract.IMainView> viewProvider;

  public PatrolMainPresenter_Factory(
      Provider<IPatrolMainContract.IMainModel> modelProvider,
      Provider<IPatrolMainContract.IMainView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PatrolMainPresenter get() {
    return new PatrolMainPresenter(modelProvider.get(), viewProvider.get());
  }

  public static PatrolMainPresenter_Factory create(
      Provider<IPatrolMainContract.IMainModel> modelProvider,
      Provider<IPatrolMainContract.IMainView> viewProvider) {
    return new PatrolMainPresenter_Factory(modelProvider, viewProvider);
  }

  public static PatrolMainPresenter newInstance(
      IPatrolMainContract.IMainModel model, IPatrolMainContract.IMainView view) {
    return new PatrolMainPresenter(model, view);
  }
}
