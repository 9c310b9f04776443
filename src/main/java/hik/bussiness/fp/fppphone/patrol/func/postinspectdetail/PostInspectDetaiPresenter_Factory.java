/*
 * Creates PostInspectDetaiPresenter instances from a model provider and a view provider, the same
 * pairing the component builds by hand. get() resolves both providers on each call and passes them
 * to newInstance.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostInspectDetaiPresenter_Factory implements Factory<PostInspectDetaiPresenter> {
  private final Provider<IPostInspectDetaiContract.IPostInspectDetailModel> modelProvider;

  private final Provider<IPostInspectDetaiContract.IPostInspectDetailView> viewProvider;

  public PostInspectDetaiPresenter_Factory(
      Provider<IPostInspectDetaiContract.IPostInspectDetailModel> modelProvider,
      Provider<IPostInspectDetaiContract.IPostInspectDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PostInspectDetaiPresenter get() {
    // The model is requested before the view, so any provider side effects run in that order.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static PostInspectDetaiPresenter_Factory create(
      Provider<IPostInspectDetaiContract.IPostInspectDetailModel> modelProvider,
      Provider<IPostInspectDetaiContract.IPostInspectDetailView> viewProvider) {
    return new PostInspectDetaiPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Calls the injectable constructor directly; use it when the model and view are already
   * resolved, because no provider is consulted.
   */
  public static PostInspectDetaiPresenter newInstance(
      IPostInspectDetaiContract.IPostInspectDetailModel model,
      IPostInspectDetaiContract.IPostInspectDetailView view) {
    return new PostInspectDetaiPresenter(model, view);
  }
}
