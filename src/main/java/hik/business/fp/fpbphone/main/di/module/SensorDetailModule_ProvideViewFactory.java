/*
 * Supplies the sensor-detail view by returning the instance held by SensorDetailModule, the same
 * one on every get(). If the module holds null, checkNotNull throws NullPointerException instead
 * of injecting it.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;

public final class SensorDetailModule_ProvideViewFactory implements Factory<ISensorDetailContract.ISensorDetailView> {
  private final SensorDetailModule module;

  public SensorDetailModule_ProvideViewFactory(SensorDetailModule module) {
    this.module = module;
  }

  @Override
  public ISensorDetailContract.ISensorDetailView get() {
    return provideView(module);
  }

  public static ISensorDetailContract.ISensorDetailView provideView(SensorDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
