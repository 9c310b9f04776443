/*
 * Gives Dagger a way to create FaultTagPresenter from model and view providers, or directly from
 * instances.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;

import javax.inject.Provider;

public final class FaultTagPresenter_Factory implements Factory<FaultTagPresenter> {
  private final Provider<IFaultTagContract.IFaultTagModel> modelProvider;

  private final Provider<IFaultTagContract.IFaultTagView> viewProvider;

  public FaultTagPresenter_Factory(
      Provider<IFaultTagContract.IFaultTagModel> modelProvider,
      Provider<IFaultTagContract.IFaultTagView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Reads both providers on every call, so each get() yields a separate presenter.
   */
  @Override
  public FaultTagPresenter get() {
    return new FaultTagPresenter(modelProvider.get(), viewProvider.get());
  }

  public static FaultTagPresenter_Factory create(
      Provider<IFaultTagContract.IFaultTagModel> modelProvider,
      Provider<IFaultTagContract.IFaultTagView> viewProvider) {
    return new FaultTagPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds the presenter straight from the given model and view, bypassing the providers.
   */
  public static FaultTagPresenter newInstance(
      IFaultTagContract.IFaultTagModel model, IFaultTagContract.IFaultTagView view) {
    return new FaultTagPresenter(model, view);
  }
}
