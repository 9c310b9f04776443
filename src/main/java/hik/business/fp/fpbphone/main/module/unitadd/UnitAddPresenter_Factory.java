/*
 * Creates UnitAddPresenter from a model provider and a view provider; each get call fetches one of
 * each and passes them to the Inject constructor, so every call yields a new presenter.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitAddPresenter_Factory implements Factory<UnitAddPresenter> {
  private final Provider<IUnitAddContract.IUnitAddModel> modelProvider;

  private final Provider<IUnitAddContract.IUnitAddView> viewProvider;

  public UnitAddPresenter_Factory(Provider<IUnitAddContract.IUnitAddModel> modelProvider,
      Provider<IUnitAddContract.IUnitAddView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public UnitAddPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static UnitAddPresenter_Factory create(
      Provider<IUnitAddContract.IUnitAddModel> modelProvider,
      Provider<IUnitAddContract.IUnitAddView> viewProvider) {
    return new UnitAddPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from a model and view, without going through the providers.
   */
  public static UnitAddPresenter newInstance(IUnitAddContract.IUnitAddModel m,
      IUnitAddContract.IUnitAddView v) {
    return new UnitAddPresenter(m, v);
  }
}
