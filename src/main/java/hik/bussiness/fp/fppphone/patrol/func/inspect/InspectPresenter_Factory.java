/*
 * Dagger factory that builds a new InspectPresenter on each get() from the model and view its two
 * providers supply. create wraps the providers. newInstance builds a presenter from dependencies
 * that are already resolved.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectPresenter_Factory implements Factory<InspectPresenter> {
  private final Provider<IInspectContract.IInspectModel> modelProvider;

  private final Provider<IInspectContract.IInspectView> viewProvider;

  public InspectPresenter_Factory(
      Provider<IInspectContract.IInspectModel> modelProvider,
      Provider<IInspectContract.IInspectView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public InspectPresenter get() {
    // Nothing is cached here, so every call yields a distinct presenter. The model provider is
    // asked before the view provider.
    return new InspectPresenter(modelProvider.get(), viewProvider.get());
  }

  public static InspectPresenter_Factory create(
      Provider<IInspectContract.IInspectModel> modelProvider,
      Provider<IInspectContract.IInspectView> viewProvider) {
    return new InspectPresenter_Factory(modelProvider, viewProvider);
  }

  public static InspectPresenter newInstance(
      IInspectContract.IInspectModel model, IInspectContract.IInspectView view) {
    return new InspectPresenter(model, view);
  }
}
