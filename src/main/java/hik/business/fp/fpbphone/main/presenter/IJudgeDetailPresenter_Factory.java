/*
 * Builds IJudgeDetailPresenter objects for Dagger from a model provider and a view provider.
 * Nothing is cached, so each get() call asks both providers again.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;

import javax.inject.Provider;

public final class IJudgeDetailPresenter_Factory implements Factory<IJudgeDetailPresenter> {
  /**
   * Supplies the model argument on each get() call. Whether the instance is shared depends on how
   * that provider is scoped.
   */
  private final Provider<IJudegeDetailContract.IJudgeDetailModel> modelProvider;

  private final Provider<IJudegeDetailContract.IjudgeDetailView> viewProvider;

  public IJudgeDetailPresenter_Factory(Provider<IJudegeDetailContract.IJudgeDetailModel> modelProvider, Provider<IJudegeDetailContract.IjudgeDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Returns a new presenter on every call. Callers that need one shared presenter must hold on to
   * the first result themselves.
   */
  @Override
  public IJudgeDetailPresenter get() {
    return new IJudgeDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static IJudgeDetailPresenter_Factory create(Provider<IJudegeDetailContract.IJudgeDetailModel> modelProvider, Provider<IJudegeDetailContract.IjudgeDetailView> viewProvider) {
    return new IJudgeDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter straight from a model and view that are already resolved, without going
   * through either provider.
   */
  public static IJudgeDetailPresenter newInstance(IJudegeDetailContract.IJudgeDetailModel model, IJudegeDetailContract.IjudgeDetailView view) {
    return new IJudgeDetailPresenter(model, view);
  }
}
