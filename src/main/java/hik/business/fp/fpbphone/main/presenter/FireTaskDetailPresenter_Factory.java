/*
 * Dagger factory for FireTaskDetailPresenter. get() reads the model and view providers on every
 * call and builds a new presenter each time. create() only wraps the providers, and newInstance()
 * builds from ready instances without using providers.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;

import javax.inject.Provider;

public final class FireTaskDetailPresenter_Factory
    implements Factory<FireTaskDetailPresenter> {
  /**
   * Queried on every get(), never cached by this factory.
   */
  private final Provider<IFireTaskDetailContract.IFireTaskDetailModel> modelProvider;

  private final Provider<IFireTaskDetailContract.IFireTaskDetailView> viewProvider;

  public FireTaskDetailPresenter_Factory(
      Provider<IFireTaskDetailContract.IFireTaskDetailModel> modelProvider,
      Provider<IFireTaskDetailContract.IFireTaskDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FireTaskDetailPresenter get() {
    // The model provider is read before the view provider, matching the constructor's parameter
    // order.
    return new FireTaskDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static FireTaskDetailPresenter_Factory create(
      Provider<IFireTaskDetailContract.IFireTaskDetailModel> modelProvider,
      Provider<IFireTaskDetailContract.IFireTaskDetailView> viewProvider) {
    return new FireTaskDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from a model and view already in hand.
   */
  public static FireTaskDetailPresenter newInstance(
      IFireTaskDetailContract.IFireTaskDetailModel model,
      IFireTaskDetailContract.IFireTaskDetailView view) {
    return new FireTaskDetailPresenter(model, view);
  }
}
