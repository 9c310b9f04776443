/*
 * Builds MainenanceDetailPresenter objects for Dagger from a model provider and a view provider.
 * The factory holds only those two providers and creates a new presenter on every get().
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;

import javax.inject.Provider;

public final class MainenanceDetailPresenter_Factory implements Factory<MainenanceDetailPresenter> {
  /**
   * Supplies the model argument. The factory keeps it and asks it again on each get() call.
   */
  private final Provider<IMainenanceDetailContract.IMainenanceDetailModel> modelProvider;

  private final Provider<IMainenanceDetailContract.IMainenanceDetailView> viewProvider;

  public MainenanceDetailPresenter_Factory(Provider<IMainenanceDetailContract.IMainenanceDetailModel> modelProvider, Provider<IMainenanceDetailContract.IMainenanceDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MainenanceDetailPresenter get() {
    // Because both providers are called every time, two calls return two distinct presenters.
    return new MainenanceDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MainenanceDetailPresenter_Factory create(Provider<IMainenanceDetailContract.IMainenanceDetailModel> modelProvider, Provider<IMainenanceDetailContract.IMainenanceDetailView> viewProvider) {
    return new MainenanceDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter straight from a model and view that are already resolved, without looking
   * up either provider.
   */
  public static MainenanceDetailPresenter newInstance(IMainenanceDetailContract.IMainenanceDetailModel model, IMainenanceDetailContract.IMainenanceDetailView view) {
    return new MainenanceDetailPresenter(model, view);
  }
}
