/*
 * Builds LeadershipPresenter objects for Dagger from a model provider and a view provider. Both
 * providers are asked again on every get().
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;

import javax.inject.Provider;

public final class LeadershipPresenter_Factory implements Factory<LeadershipPresenter> {
  private final Provider<ILeadershipContract.ILeadershipModel> modelProvider;

  private final Provider<ILeadershipContract.ILeadershipView> viewProvider;

  public LeadershipPresenter_Factory(Provider<ILeadershipContract.ILeadershipModel> modelProvider, Provider<ILeadershipContract.ILeadershipView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LeadershipPresenter get() {
    // Returns a new presenter per call, because nothing is cached in the factory.
    return new LeadershipPresenter(modelProvider.get(), viewProvider.get());
  }

  public static LeadershipPresenter_Factory create(Provider<ILeadershipContract.ILeadershipModel> modelProvider, Provider<ILeadershipContract.ILeadershipView> viewProvider) {
    return new LeadershipPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Constructs a presenter from a model and view that are already resolved, bypassing the
   * providers.
   */
  public static LeadershipPresenter newInstance(ILeadershipContract.ILeadershipModel model, ILeadershipContract.ILeadershipView view) {
    return new LeadershipPresenter(model, view);
  }
}
