/*
 * Gives Dagger the NFC card-writing view held by NFCWriteCardModule and rejects null.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;

public final class NFCWriteCardModule_ProvideViewFactory
    implements Factory<INFCWriteCardContract.INFCWriteCardView> {
  private final NFCWriteCardModule module;

  public NFCWriteCardModule_ProvideViewFactory(NFCWriteCardModule module) {
    this.module = module;
  }

  @Override
  public INFCWriteCardContract.INFCWriteCardView get() {
    return provideView(module);
  }

  public static NFCWriteCardModule_ProvideViewFactory create(NFCWriteCardModule module) {
    return new NFCWriteCardModule_ProvideViewFactory(module);
  }

  public static INFCWriteCardContract.INFCWriteCardView provideView(NFCWriteCardModule instance) {
    // A module built with a null view fails here at injection time. The constructor stores the
    // view without a check, so nothing catches it earlier.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
