/*
 * Supplies PostInspectPresenter instances for dependency injection: it holds providers for the
 * post-inspection model and view, and get() takes one of each and passes them to the presenter
 * constructor through newInstance.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostInspectPresenter_Factory implements Factory<PostInspectPresenter> {
  private final Provider<IPostInspectContract.IPostInspectModel> modelProvider;

  private final Provider<IPostInspectContract.IPostInspectView> viewProvider;

  public PostInspectPresenter_Factory(
      Provider<IPostInspectContract.IPostInspectModel> modelProvider,
      Provider<IPostInspectContract.IPostInspectView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PostInspectPresenter get() {
    // Each get() asks both providers again, so whether presenters share a model or view depends on
    // those providers. The model is fetched before the view.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static PostInspectPresenter_Factory create(
      Provider<IPostInspectContract.IPostInspectModel> modelProvider,
      Provider<IPostInspectContract.IPostInspectView> viewProvider) {
    return new PostInspectPresenter_Factory(modelProvider, viewProvider);
  }

  public static PostInspectPresenter newInstance(IPostInspectContract.IPostInspectModel model,
      IPostInspectContract.IPostInspectView view) {
    return new PostInspectPresenter(model, view);
  }
}
