/*
 * Dagger factory for the detail presenter. get() builds a new InspectDetaiPresenter each time from
 * the model and view providers, asking the model provider first. create wraps the providers.
 * newInstance builds a presenter straight from dependencies that are already resolved, with no
 * providers involved.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectDetaiPresenter_Factory implements Factory<InspectDetaiPresenter> {
  private final Provider<IInspectDetaiContract.IInspectDetailModel> modelProvider;

  private final Provider<IInspectDetaiContract.IInspectDetailView> viewProvider;

  public InspectDetaiPresenter_Factory(
      Provider<IInspectDetaiContract.IInspectDetailModel> modelProvider,
      Provider<IInspectDetaiContract.IInspectDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public InspectDetaiPresenter get() {
    return new InspectDetaiPresenter(modelProvider.get(), viewProvider.get());
  }

  public static InspectDetaiPresenter_Factory create(
      Provider<IInspectDetaiContract.IInspectDetailModel> modelProvider,
      Provider<IInspectDetaiContract.IInspectDetailView> viewProvider) {
    return new InspectDetaiPresenter_Factory(modelProvider, viewProvider);
  }

  public static InspectDetaiPresenter newInstance(
      IInspectDetaiContract.IInspectDetailModel model,
      IInspectDetaiContract.IInspectDetailView view) {
    return new InspectDetaiPresenter(model, view);
  }
}
