/*
 * Builds TotalStatisticPresenter instances for Dagger from a model provider and a view provider.
 * get() queries both providers on every call and returns a new presenter each time, with no
 * caching here. create() wraps the providers, while newInstance() takes the model and view
 * directly and bypasses the providers.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract.IEntStatisticModel;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract.IEntStatisticView;

import javax.inject.Provider;

public final class TotalStatisticPresenter_Factory implements Factory<TotalStatisticPresenter> {
  private final Provider<IEntStatisticModel> modelProvider;

  private final Provider<IEntStatisticView> viewProvider;

  public TotalStatisticPresenter_Factory(
      Provider<IEntStatisticModel> modelProvider, Provider<IEntStatisticView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TotalStatisticPresenter get() {
    // Model is fetched first and view second, in the constructor's parameter order.
    return new TotalStatisticPresenter(modelProvider.get(), viewProvider.get());
  }

  public static TotalStatisticPresenter_Factory create(
      Provider<IEntStatisticModel> modelProvider, Provider<IEntStatisticView> viewProvider) {
    return new TotalStatisticPresenter_Factory(modelProvider, viewProvider);
  }

  public static TotalStatisticPresenter newInstance(
      IEntStatisticModel model, IEntStatisticView view) {
    return new TotalStatisticPresenter(model, view);
  }
}
