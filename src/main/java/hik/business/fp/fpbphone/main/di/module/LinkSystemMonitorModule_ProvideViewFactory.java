/*
 * Adapts LinkSystemMonitorModule's provideView to Dagger's Factory interface. get passes the
 * stored module to the static provideView, which component code can also call directly without
 * building a factory.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;

public final class LinkSystemMonitorModule_ProvideViewFactory
    implements Factory<ILinkSystemMonitorContract.ILinkSystemMonitorView> {
  private final LinkSystemMonitorModule module;

  public LinkSystemMonitorModule_ProvideViewFactory(LinkSystemMonitorModule module) {
    this.module = module;
  }

  @Override
  public ILinkSystemMonitorContract.ILinkSystemMonitorView get() {
    return provideView(module);
  }

  public static LinkSystemMonitorModule_ProvideViewFactory create(LinkSystemMonitorModule module) {
    return new LinkSystemMonitorModule_ProvideViewFactory(module);
  }

  public static ILinkSystemMonitorContract.ILinkSystemMonitorView provideView(
      LinkSystemMonitorModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module's
    // provideView returns null, so a null view never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
