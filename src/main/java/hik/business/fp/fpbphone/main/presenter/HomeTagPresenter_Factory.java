/*
 * Builds HomeTagPresenter instances for dependency injection from providers of the home tag model
 * and view. get() pulls from both providers each time, and newInstance builds a presenter directly
 * from given objects.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;

import javax.inject.Provider;

public final class HomeTagPresenter_Factory implements Factory<HomeTagPresenter> {
  private final Provider<IHomeTagContract.IHomeTagModel> modelProvider;

  private final Provider<IHomeTagContract.IHomeTagView> viewProvider;

  public HomeTagPresenter_Factory(Provider<IHomeTagContract.IHomeTagModel> modelProvider,
      Provider<IHomeTagContract.IHomeTagView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeTagPresenter get() {
    // The arguments are in constructor order, model then view, and no instance is reused between
    // calls.
    return new HomeTagPresenter(modelProvider.get(), viewProvider.get());
  }

  public static HomeTagPresenter_Factory create(
      Provider<IHomeTagContract.IHomeTagModel> modelProvider,
      Provider<IHomeTagContract.IHomeTagView> viewProvider) {
    return new HomeTagPresenter_Factory(modelProvider, viewProvider);
  }

  public static HomeTagPresenter newInstance(IHomeTagContract.IHomeTagModel model,
      IHomeTagContract.IHomeTagView view) {
    return new HomeTagPresenter(model, view);
  }
}
