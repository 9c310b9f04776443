/*
 * Provides RulerDutyCountPresenter instances through Dagger's Factory interface. The instance
 * holds the model and view providers and combines their outputs into a new presenter on each
 * get(). create returns a factory over given providers. newInstance builds a presenter from a
 * model and view passed in directly.
 */
package hik.business.fp.fpbphone.main.presenter;

import dagger.internal.Factory;

import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract.IRulerDutyCountModel;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract.IRulerDutyCountView;

import javax.inject.Provider;

public final class RulerDutyCountPresenter_Factory implements Factory<RulerDutyCountPresenter> {
  private final Provider<IRulerDutyCountModel> modelProvider;

  private final Provider<IRulerDutyCountView> viewProvider;

  public RulerDutyCountPresenter_Factory(
      Provider<IRulerDutyCountModel> modelProvider, Provider<IRulerDutyCountView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RulerDutyCountPresenter get() {
    // No presenter is cached here, so every get() returns a distinct object.
    return new RulerDutyCountPresenter(modelProvider.get(), viewProvider.get());
  }

  public static RulerDutyCountPresenter_Factory create(
      Provider<IRulerDutyCountModel> modelProvider, Provider<IRulerDutyCountView> viewProvider) {
    return new RulerDutyCountPresenter_Factory(modelProvider, viewProvider);
  }

  public static RulerDutyCountPresenter newInstance(
      IRulerDutyCountModel model, IRulerDutyCountView view) {
    return new RulerDutyCountPresenter(model, view);
  }
}
