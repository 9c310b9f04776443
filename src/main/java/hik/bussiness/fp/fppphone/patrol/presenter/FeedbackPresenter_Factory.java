/*
 * Gives Dagger FeedbackPresenter instances built from a model provider and a view provider. get()
 * resolves both providers on every call. The static create wraps the providers in a factory, and
 * newInstance builds a presenter from objects that are already built.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  /**
   * Stored unresolved, so the model is obtained only when get() is called.
   */
  private final Provider<IFeedbackContract.IFeedbackModel> modelProvider;

  private final Provider<IFeedbackContract.IFeedbackView> viewProvider;

  public FeedbackPresenter_Factory(
      Provider<IFeedbackContract.IFeedbackModel> modelProvider,
      Provider<IFeedbackContract.IFeedbackView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // A new FeedbackPresenter is made on every call; any sharing comes only from what the
    // providers return.
    return new FeedbackPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FeedbackPresenter_Factory create(
      Provider<IFeedbackContract.IFeedbackModel> modelProvider,
      Provider<IFeedbackContract.IFeedbackView> viewProvider) {
    return new FeedbackPresenter_Factory(modelProvider, viewProvider);
  }

  public static FeedbackPresenter newInstance(IFeedbackContract.IFeedbackModel model,
      IFeedbackContract.IFeedbackView view) {
    // This path skips the providers entirely and uses the given model and view.
    return new FeedbackPresenter(model, view);
  }
}
