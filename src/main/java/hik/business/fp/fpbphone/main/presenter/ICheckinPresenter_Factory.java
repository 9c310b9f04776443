/*
 * Builds ICheckinPresenter instances for dependency injection from providers of the check-in model
 * and view. get() queries both providers on each call, and newInstance skips the providers in
 * favour of concrete arguments.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;

import javax.inject.Provider;

public final class ICheckinPresenter_Factory implements Factory<ICheckinPresenter> {
  private final Provider<ICheckInContract.ICheckInModel> modelProvider;

  private final Provider<ICheckInContract.ICheckInView> viewProvider;

  public ICheckinPresenter_Factory(Provider<ICheckInContract.ICheckInModel> modelProvider,
      Provider<ICheckInContract.ICheckInView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ICheckinPresenter get() {
    // Model first, then view, matching the constructor; every call yields a new presenter.
    return new ICheckinPresenter(modelProvider.get(), viewProvider.get());
  }

  public static ICheckinPresenter_Factory create(
      Provider<ICheckInContract.ICheckInModel> modelProvider,
      Provider<ICheckInContract.ICheckInView> viewProvider) {
    return new ICheckinPresenter_Factory(modelProvider, viewProvider);
  }

  public static ICheckinPresenter newInstance(ICheckInContract.ICheckInModel model,
      ICheckInContract.ICheckInView view) {
    return new ICheckinPresenter(model, view);
  }
}
