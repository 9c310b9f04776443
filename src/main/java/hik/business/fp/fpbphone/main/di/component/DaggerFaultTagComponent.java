/*
 * Provides FaultTagFragment with a FaultTagPresenter. The Builder takes a required FaultTagModule,
 * an optional AlarmMainModule and a required AppComponent, and build() makes the component from
 * the two modules. For each inject, the fault-tag module and the alarm module's API service
 * produce the model, the fault-tag module produces the view, and the assembled presenter is set on
 * the fragment through the base MVP fragment injector. The AppComponent is required at build time
 * but not kept.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FaultTagModule;
import hik.business.fp.fpbphone.main.di.module.FaultTagModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FaultTagModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.port.FaultTagFragment;
import hik.business.fp.fpbphone.main.presenter.FaultTagPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerFaultTagComponent implements FaultTagComponent {
  private final AlarmMainModule alarmMainModule;

  private final FaultTagModule faultTagModule;

  /**
   * Saves just the two modules. The AppComponent parameter is ignored.
   */
  private DaggerFaultTagComponent(
      FaultTagModule faultTagModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.faultTagModule = faultTagModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Re-requests the API service from the alarm module on every call and passes it with the
   * fault-tag module to the model factory. Nothing is memoized.
   */
  private IFaultTagContract.IFaultTagModel getIFaultTagModel() {
    return FaultTagModule_ProvideModelFactory.provideModel(
        faultTagModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Each call creates a new presenter, so every fragment injection gets a separate presenter and
   * model.
   */
  private FaultTagPresenter getFaultTagPresenter() {
    return new FaultTagPresenter(
        getIFaultTagModel(), FaultTagModule_ProvideViewFactory.provideView(faultTagModule));
  }

  @Override
  public void inject(FaultTagFragment fragment) {
    injectFaultTagFragment(fragment);
  }

  /**
   * Sets mPresenter through the fragment members injector and returns the same fragment, which
   * inject discards.
   */
  private FaultTagFragment injectFaultTagFragment(FaultTagFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getFaultTagPresenter());
    return instance;
  }

  public static final class Builder {
    private FaultTagModule faultTagModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null immediately. A later call overrides an earlier one.
     */
    public Builder faultTagModule(FaultTagModule faultTagModule) {
      this.faultTagModule = Preconditions.checkNotNull(faultTagModule);
      return this;
    }

    public Builder alarmMainModule(AlarmMainModule alarmMainModule) {
      this.alarmMainModule = Preconditions.checkNotNull(alarmMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FaultTagComponent build() {
      // FaultTagModule is checked ahead of AppComponent, so a builder lacking both fails naming
      // FaultTagModule.
      Preconditions.checkBuilderRequirement(faultTagModule, FaultTagModule.class);
      // The alarm module alone may be omitted. When absent, a default instance is created before
      // the component is built.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFaultTagComponent(faultTagModule, alarmMainModule, appComponent);
    }
  }
}
