/*
 * Dagger Factory for PatrolConfigPresenter. get() pulls a model and a view from the two providers
 * and constructs a new presenter each time. create wraps the providers in a factory. newInstance
 * builds a presenter directly from ready instances, without any provider.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;

import javax.inject.Provider;

public final class PatrolConfigPresenter_Factory implements Factory<PatrolConfigPresenter> {
  private final Provider<IPatrolConfigContract.IPatrolConfigModel> modelProvider;

  private final Provider<IPatrolConfigContract.IPatrolConfigView> viewProvider;

  public PatrolConfigPresenter_Factory(
      Provider<IPatrolConfigContract.IPatrolConfigModel> modelProvider,
      Provider<IPatrolConfigContract.IPatrolConfigView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PatrolConfigPresenter get() {
    // Each call yields a distinct presenter. Reuse depends on whoever holds the factory.
    return new PatrolConfigPresenter(modelProvider.get(), viewProvider.get());
  }

  public static PatrolConfigPresenter_Factory create(
      Provider<IPatrolConfigContract.IPatrolConfigModel> modelProvider,
      Provider<IPatrolConfigContract.IPatrolConfigView> viewProvider) {
    return new PatrolConfigPresenter_Factory(modelProvider, viewProvider);
  }

  public static PatrolConfigPresenter newInstance(
      IPatrolConfigContract.IPatrolConfigModel model,
      IPatrolConfigContract.IPatrolConfigView view) {
    return new PatrolConfigPresenter(model, view);
  }
}
