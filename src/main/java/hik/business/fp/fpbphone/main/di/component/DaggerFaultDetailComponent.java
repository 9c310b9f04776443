/*
 * Prepares FaultDetailActivity by injecting a FaultDetailPresenter. The Builder requires a
 * FaultDetailModule and an AppComponent and optionally takes an AlarmMainModule. build()
 * constructs the component with the two modules. When inject runs, the fault-detail module and the
 * API service from the alarm module yield the model, the fault-detail module yields the view, and
 * the presenter made from both is assigned to the activity through the base MVP activity injector.
 * The AppComponent is verified as present during build but not retained.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FaultDetailModule;
import hik.business.fp.fpbphone.main.di.module.FaultDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FaultDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FaultDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.FaultDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFaultDetailComponent implements FaultDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final FaultDetailModule faultDetailModule;

  /**
   * Stores the modules only. The AppComponent argument goes unused.
   */
  private DaggerFaultDetailComponent(
      FaultDetailModule faultDetailModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.faultDetailModule = faultDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Obtains the API service from the alarm module each time and passes it with the fault-detail
   * module into the model factory. Models are not kept across calls.
   */
  private IFaultDetailContract.IFaultDetailModel getIFaultDetailModel() {
    return FaultDetailModule_ProvideModelFactory.provideModel(
        faultDetailModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Every call yields a new presenter with its own model, so separate injections never share state
   * through this component.
   */
  private FaultDetailPresenter getFaultDetailPresenter() {
    return new FaultDetailPresenter(
        getIFaultDetailModel(), FaultDetailModule_ProvideViewFactory.provideView(faultDetailModule));
  }

  @Override
  public void inject(FaultDetailActivity activity) {
    injectFaultDetailActivity(activity);
  }

  /**
   * Sets mPresenter via the base activity injector and returns the given activity unchanged.
   * inject does not use the return value.
   */
  private FaultDetailActivity injectFaultDetailActivity(FaultDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFaultDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private FaultDetailModule faultDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module throws right here. Repeated calls keep the last value.
     */
    public Builder faultDetailModule(FaultDetailModule faultDetailModule) {
      this.faultDetailModule = Preconditions.checkNotNull(faultDetailModule);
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

    public FaultDetailComponent build() {
      // Because FaultDetailModule is checked before AppComponent, a builder missing both fails on
      // FaultDetailModule.
      Preconditions.checkBuilderRequirement(faultDetailModule, FaultDetailModule.class);
      // Creates a default AlarmMainModule when none was set. It is the only module that build()
      // fills in by itself.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFaultDetailComponent(faultDetailModule, alarmMainModule, appComponent);
    }
  }
}
