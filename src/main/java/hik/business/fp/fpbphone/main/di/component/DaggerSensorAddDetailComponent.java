/*
 * Assembles a SensorAddDetailPresenter and injects it into a SensorAddDetailActivity. Callers set
 * the modules and AppComponent on the Builder, and build() validates them before creating the
 * component. On every inject() call, AlarmMainModule yields the API service and
 * SensorAddDetailModule wraps it into the detail model and provides the view. The presenter is
 * then constructed from both and stored in the activity's inherited presenter member.
 * SensorAddDetailModule and AppComponent must be set, while AlarmMainModule falls back to a
 * default instance.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.SensorAddDetailModule;
import hik.business.fp.fpbphone.main.di.module.SensorAddDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.SensorAddDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.SensorAddDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.SensorAddDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerSensorAddDetailComponent implements SensorAddDetailComponent {
  private final SensorAddDetailModule sensorAddDetailModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerSensorAddDetailComponent(
      SensorAddDetailModule sensorAddDetailModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {

    this.alarmMainModule = alarmMainModuleParam;
    this.sensorAddDetailModule = sensorAddDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ISensorAddDetailContract.ISensorAddDetailModel getISensorAddDetailModel() {
    // The API service is requested from AlarmMainModule each time and passed with
    // SensorAddDetailModule to the model provider. No instance is kept on the component.
    return SensorAddDetailModule_ProvideModelFactory.provideModel(
        sensorAddDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private SensorAddDetailPresenter getSensorAddDetailPresenter() {
    // Builds a fresh presenter per call, so each injected activity gets its own. The model
    // argument is evaluated before the view provider runs.
    return new SensorAddDetailPresenter(
        getISensorAddDetailModel(), SensorAddDetailModule_ProvideViewFactory.provideView(sensorAddDetailModule));
  }

  @Override
  public void inject(SensorAddDetailActivity activity) {
    injectSensorAddDetailActivity(activity);
  }

  private SensorAddDetailActivity injectSensorAddDetailActivity(SensorAddDetailActivity instance) {
    // Uses the base activity's member injector because the presenter member is declared on
    // BaseMVPDaggerActivity's side, not on SensorAddDetailActivity itself.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getSensorAddDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private SensorAddDetailModule sensorAddDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder sensorAddDetailModule(SensorAddDetailModule sensorAddDetailModule) {
      // Null is rejected immediately with NullPointerException, so the mistake surfaces where the
      // module was passed.
      this.sensorAddDetailModule = Preconditions.checkNotNull(sensorAddDetailModule);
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

    public SensorAddDetailComponent build() {
      // The screen's own module is required. A Builder without it fails here with
      // IllegalStateException instead of producing a component.
      Preconditions.checkBuilderRequirement(sensorAddDetailModule, SensorAddDetailModule.class);
      if (alarmMainModule == null) {
        // With no AlarmMainModule supplied, a default one from the no-argument constructor is
        // created, so setting it is optional.
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent is checked last. A missing one still aborts the build even after both modules
      // are settled.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSensorAddDetailComponent(sensorAddDetailModule, alarmMainModule, appComponent);
    }
  }
}
