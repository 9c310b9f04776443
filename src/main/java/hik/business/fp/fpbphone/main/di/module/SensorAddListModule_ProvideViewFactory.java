/*
 * Supplies the sensor-add list view by returning the instance stored in SensorAddListModule,
 * unchanged, on each get(). A module built with a null view causes checkNotNull to throw
 * NullPointerException here.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;

public final class SensorAddListModule_ProvideViewFactory implements Factory<ISensorAddListContract.ISensorAddListView> {
  private final SensorAddListModule module;

  public SensorAddListModule_ProvideViewFactory(SensorAddListModule module) {
    this.module = module;
  }

  @Override
  public ISensorAddListContract.ISensorAddListView get() {
    return provideView(module);
  }

  public static ISensorAddListContract.ISensorAddListView provideView(SensorAddListModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
