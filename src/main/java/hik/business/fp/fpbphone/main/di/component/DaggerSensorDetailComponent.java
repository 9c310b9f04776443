/*
 * Supplies a SensorDetailActivity with its SensorDetailPresenter. Callers fill the Builder and
 * call build(), which enforces the required parts and creates the component. On each inject()
 * call, AlarmMainModule provides the API service, SensorDetailModule builds the detail model from
 * it and provides the view, and the resulting presenter is stored in the member inherited from the
 * base activity. The component keeps only the two modules between calls.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.SensorDetailModule;
import hik.business.fp.fpbphone.main.di.module.SensorDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.SensorDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.SensorDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.SensorDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerSensorDetailComponent implements SensorDetailComponent {
  private final SensorDetailModule sensorDetailModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerSensorDetailComponent(
      SensorDetailModule sensorDetailModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {

    this.alarmMainModule = alarmMainModuleParam;
    this.sensorDetailModule = sensorDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ISensorDetailContract.ISensorDetailModel getISensorDetailModel() {
    // The API service is fetched from AlarmMainModule on every call and fed to
    // SensorDetailModule's model provider. The component caches neither value.
    return SensorDetailModule_ProvideModelFactory.provideModel(
        sensorDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private SensorDetailPresenter getSensorDetailPresenter() {
    // Creates a separate presenter for each injection. The model is resolved before the view
    // provider is asked.
    return new SensorDetailPresenter(getISensorDetailModel(), SensorDetailModule_ProvideViewFactory.provideView(sensorDetailModule));
  }

  @Override
  public void inject(SensorDetailActivity activity) {
    injectSensorDetailActivity(activity);
  }

  private SensorDetailActivity injectSensorDetailActivity(SensorDetailActivity instance) {
    // Assignment goes through the base activity's member injector, since that is where the
    // mPresenter member is declared.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getSensorDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private SensorDetailModule sensorDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder sensorDetailModule(SensorDetailModule sensorDetailModule) {
      // A null module is rejected here with NullPointerException rather than failing later inside
      // build().
      this.sensorDetailModule = Preconditions.checkNotNull(sensorDetailModule);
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

    public SensorDetailComponent build() {
      // SensorDetailModule is required. An unset one makes build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(sensorDetailModule, SensorDetailModule.class);
      if (alarmMainModule == null) {
        // AlarmMainModule is optional. When it is absent, one is made with its no-argument
        // constructor.
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent is checked after the default is filled, so forgetting it still stops the
      // build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSensorDetailComponent(sensorDetailModule, alarmMainModule, appComponent);
    }
  }
}
