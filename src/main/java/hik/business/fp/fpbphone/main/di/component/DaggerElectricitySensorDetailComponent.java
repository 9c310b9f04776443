/*
 * Connects ElectricitySensorDetailActivity to an ElectricitySensorDetailPresenter. The Builder
 * accepts a required ElectricitySensorDetailModule, an optional AlarmMainModule and a required
 * AppComponent, and build() creates the component from the two modules. At inject time the sensor
 * module and the API service from the alarm module produce the contract's model, while the sensor
 * module also provides the view. The presenter built from the model and view is set on the
 * activity by the base MVP activity injector. The AppComponent serves only as a build-time
 * requirement and is not stored by the component.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.ElectricitySensorDetailModule;
import hik.business.fp.fpbphone.main.di.module.ElectricitySensorDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.ElectricitySensorDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.ElectricitySensorDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerElectricitySensorDetailComponent implements ElectricitySensorDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final ElectricitySensorDetailModule electricitySensorDetailModule;

  /**
   * Assigns the two modules. The AppComponent parameter is received but has no effect.
   */
  private DaggerElectricitySensorDetailComponent(
      ElectricitySensorDetailModule electricitySensorDetailModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.electricitySensorDetailModule = electricitySensorDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * On each call, requests the API service from the alarm module and gives it, together with the
   * sensor detail module, to the model factory. The component does not cache the model.
   */
  private IElectricitySensorDetailContract.IElectricitySensorDetailModel
      getIElectricitySensorDetailModel() {
    return ElectricitySensorDetailModule_ProvideModelFactory.provideModel(
        electricitySensorDetailModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * The model is produced before the view is requested. A new presenter instance results from
   * every call, so no two injections share one.
   */
  private ElectricitySensorDetailPresenter getElectricitySensorDetailPresenter() {
    return new ElectricitySensorDetailPresenter(
        getIElectricitySensorDetailModel(),
        ElectricitySensorDetailModule_ProvideViewFactory.provideView(
            electricitySensorDetailModule));
  }

  @Override
  public void inject(ElectricitySensorDetailActivity activity) {
    injectElectricitySensorDetailActivity(activity);
  }

  /**
   * Delegates to the base activity's members injector, which fills mPresenter. The same activity
   * is returned, and inject ignores it.
   */
  private ElectricitySensorDetailActivity injectElectricitySensorDetailActivity(
      ElectricitySensorDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(
        instance, getElectricitySensorDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private ElectricitySensorDetailModule electricitySensorDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast on null rather than at build(). Setting it again replaces the previous module.
     */
    public Builder electricitySensorDetailModule(
        ElectricitySensorDetailModule electricitySensorDetailModule) {
      this.electricitySensorDetailModule =
              Preconditions.checkNotNull(electricitySensorDetailModule);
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

    public ElectricitySensorDetailComponent build() {
      // This module is checked first and AppComponent afterwards, so if both are missing the
      // exception reports ElectricitySensorDetailModule.
      Preconditions.checkBuilderRequirement(
          electricitySensorDetailModule, ElectricitySensorDetailModule.class);
      // An unset alarm module is not an error. A default one is created here. The sensor module
      // and the AppComponent have no such fallback.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Both modules are non-null at this point, because one passed the requirement check and the
      // other was set or defaulted.
      return new DaggerElectricitySensorDetailComponent(
              electricitySensorDetailModule, alarmMainModule, appComponent);
    }
  }
}
