/*
 * Builds LeadershipFilePresenter objects for Dagger from a model provider and a view provider. A
 * new presenter is created on each request.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;

import javax.inject.Provider;

public final class LeadershipFilePresenter_Factory implements Factory<LeadershipFilePresenter> {
  /**
   * Supplies the model argument, which is read again on every get() call.
   */
  private final Provider<ILeadershipFileContract.ILeadershipFileModel> modelProvider;

  private final Provider<ILeadershipFileContract.ILeadershipFileView> viewProvider;

  public LeadershipFilePresenter_Factory(Provider<ILeadershipFileContract.ILeadershipFileModel> modelProvider, Provider<ILeadershipFileContract.ILeadershipFileView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LeadershipFilePresenter get() {
    // Calls both providers each time, so repeated calls return separate presenters.
    return new LeadershipFilePresenter(modelProvider.get(), viewProvider.get());
  }

  public static LeadershipFilePresenter_Factory create(Provider<ILeadershipFileContract.ILeadershipFileModel> modelProvider, Provider<ILeadershipFileContract.ILeadershipFileView> viewProvider) {
    return new LeadershipFilePresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter straight from a model and view that are already resolved, without going
   * through the providers.
   */
  public static LeadershipFilePresenter newInstance(ILeadershipFileContract.ILeadershipFileModel model, ILeadershipFileContract.ILeadershipFileView view) {
    return new LeadershipFilePresenter(model, view);
  }
}
