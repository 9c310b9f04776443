/*
 * Dagger factory for BindPointPresenter: get() draws a model and a view from their providers and
 * builds a new presenter on each call, so no instance is shared. create wraps the given providers,
 * and newInstance builds a presenter from values already in hand.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPointPresenter_Factory implements Factory<BindPointPresenter> {
  private final Provider<IBindPointContract.IBindPointModel> modelProvider;

  private final Provider<IBindPointContract.IBindPointView> viewProvider;

  public BindPointPresenter_Factory(
      Provider<IBindPointContract.IBindPointModel> modelProvider,
      Provider<IBindPointContract.IBindPointView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BindPointPresenter get() {
    return new BindPointPresenter(modelProvider.get(), viewProvider.get());
  }

  public static BindPointPresenter_Factory create(
      Provider<IBindPointContract.IBindPointModel> modelProvider,
      Provider<IBindPointContract.IBindPointView> viewProvider) {
    return new BindPointPresenter_Factory(modelProvider, viewProvider);
  }

  public static BindPointPresenter newInstance(IBindPointContract.IBindPointModel model,
      IBindPointContract.IBindPointView view) {
    return new BindPointPresenter(model, view);
  }
}
