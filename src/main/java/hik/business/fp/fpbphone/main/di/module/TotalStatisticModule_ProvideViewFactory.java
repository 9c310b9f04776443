/*
 * Supplies the enterprise statistic view for injection. get forwards the stored module to the
 * static provideView, which calls the module's provideView on each call and throws a
 * NullPointerException if it returns null. The static form lets a component obtain the view
 * without building this factory.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;

public final class TotalStatisticModule_ProvideViewFactory implements Factory<ITotalStatisticContract.IEntStatisticView> {
  private final TotalStatisticModule module;

  public TotalStatisticModule_ProvideViewFactory(TotalStatisticModule module) {
    this.module = module;
  }

  @Override
  public ITotalStatisticContract.IEntStatisticView get() {
    return provideView(module);
  }

  public static TotalStatisticModule_ProvideViewFactory create(TotalStatisticModule module) {
    return new TotalStatisticModule_ProvideViewFactory(module);
  }

  public static ITotalStatisticContract.IEntStatisticView provideView(TotalStatisticModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
