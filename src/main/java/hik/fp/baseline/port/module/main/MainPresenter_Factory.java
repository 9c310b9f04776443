/*
 * Provider-based factory for MainPresenter. get() draws a model and a view from their providers
 * and builds a new presenter on each call; newInstance does the same from ready-made arguments.
 */
package hik.fp.baseline.port.module.main;

import dagger.internal.Factory;

import javax.inject.Provider;

//dagger2自动生成的代码
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<IMainContract.IMainModel> modelProvider;

  private final Provider<IMainContract.IMainView> viewProvider;

  public MainPresenter_Factory(
      Provider<IMainContract.IMainModel> modelProvider,
      Provider<IMainContract.IMainView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MainPresenter get() {
    // Nothing is cached, so two get calls yield two presenters with separately obtained
    // dependencies.
    return new MainPresenter(modelProvider.get(), viewProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<IMainContract.IMainModel> modelProvider,
      Provider<IMainContract.IMainView> viewProvider) {
    return new MainPresenter_Factory(modelProvider, viewProvider);
  }

  public static MainPresenter newInstance(IMainContract.IMainModel model, IMainContract.IMainView view) {
    return new MainPresenter(model, view);
  }
}
