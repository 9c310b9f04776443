/*
 * Supplies the sensor-add detail view by returning the instance kept in SensorAddDetailModule, the
 * same one on every get(). A null view stored in the module makes checkNotNull throw
 * NullPointerException at injection time.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;

public final class SensorAddDetailModule_ProvideViewFactory implements Factory<ISensorAddDetailContract.ISensorAddDetailView> {
  private final SensorAddDetailModule module;

  public SensorAddDetailModule_ProvideViewFactory(SensorAddDetailModule module) {
    this.module = module;
  }

  @Override
  public ISensorAddDetailContract.ISensorAddDetailView get() {
    return provideView(module);
  }

  public static ISensorAddDetailContract.ISensorAddDetailView provideView(SensorAddDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
