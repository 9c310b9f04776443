/*
 * Gives Dagger NFCWriteCardPresenter instances built from a model provider and a view provider.
 * get() resolves both providers each time it is called and builds a new presenter. create wraps
 * the providers in a factory, and newInstance builds a presenter from a model and view that are
 * already built.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import dagger.internal.Factory;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;

import javax.inject.Provider;

public final class NFCWriteCardPresenter_Factory implements Factory<NFCWriteCardPresenter> {
  /**
   * Held as a provider so the model is looked up only when a presenter is actually built.
   */
  private final Provider<INFCWriteCardContract.INFCWriteCardModel> modelProvider;

  private final Provider<INFCWriteCardContract.INFCWriteCardView> viewProvider;

  public NFCWriteCardPresenter_Factory(
      Provider<INFCWriteCardContract.INFCWriteCardModel> modelProvider,
      Provider<INFCWriteCardContract.INFCWriteCardView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NFCWriteCardPresenter get() {
    // Both providers are called on every get(), so each call yields a new presenter.
    return new NFCWriteCardPresenter(modelProvider.get(), viewProvider.get());
  }

  public static NFCWriteCardPresenter_Factory create(
      Provider<INFCWriteCardContract.INFCWriteCardModel> modelProvider,
      Provider<INFCWriteCardContract.INFCWriteCardView> viewProvider) {
    return new NFCWriteCardPresenter_Factory(modelProvider, viewProvider);
  }

  public static NFCWriteCardPresenter newInstance(
      INFCWriteCardContract.INFCWriteCardModel model,
      INFCWriteCardContract.INFCWriteCardView view) {
    // This path bypasses the providers and passes the given objects straight to the constructor.
    return new NFCWriteCardPresenter(model, view);
  }
}
