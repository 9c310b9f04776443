/*
 * Wires a SensorAddListPresenter into a SensorAddListActivity. The Builder gathers
 * SensorAddListModule, an optional AlarmMainModule and AppComponent, and build() checks them
 * before creating the component. Every inject() call asks AlarmMainModule for the API service,
 * lets SensorAddListModule build the list model from it and supply the view, and constructs the
 * presenter from those two. The presenter is then assigned to the member the activity inherits
 * from its base class.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.SensorAddListModule;
import hik.business.fp.fpbphone.main.di.module.SensorAddListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.SensorAddListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.SensorAddListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;
import hik.business.fp.fpbphone.main.ui.activity.SensorAddListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerSensorAddListComponent implements SensorAddListComponent {
  private final SensorAddListModule sensorAddListModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerSensorAddListComponent(
      SensorAddListModule sensorAddListModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {

    this.alarmMainModule = alarmMainModuleParam;
    this.sensorAddListModule = sensorAddListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ISensorAddListContract.ISensorAddListModel getISensorAddListModel() {
    // Chains the two providers: the API service from AlarmMainModule becomes the input of
    // SensorAddListModule's model provider. Both run again on every call.
    return SensorAddListModule_ProvideModelFactory.provideModel(
        sensorAddListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private SensorAddListPresenter getSensorAddListPresenter() {
    // The constructor is called anew for each injection, so presenters are never shared between
    // activities. The model is obtained first, then the view.
    return new SensorAddListPresenter(
        getISensorAddListModel(), SensorAddListModule_ProvideViewFactory.provideView(sensorAddListModule));
  }

  @Override
  public void inject(SensorAddListActivity activity) {
    injectSensorAddListActivity(activity);
  }

  private SensorAddListActivity injectSensorAddListActivity(SensorAddListActivity instance) {
    // The presenter member belongs to the base activity, which is why its member injector is used
    // to assign it.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getSensorAddListPresenter());
    return instance;
  }

  public static final class Builder {
    private SensorAddListModule sensorAddListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder sensorAddListModule(SensorAddListModule sensorAddListModule) {
      // Passing null throws NullPointerException here, so a missing module cannot be stored
      // silently.
      this.sensorAddListModule = Preconditions.checkNotNull(sensorAddListModule);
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

    public SensorAddListComponent build() {
      // The list module is mandatory. Without it, build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(sensorAddListModule, SensorAddListModule.class);
      if (alarmMainModule == null) {
        // AlarmMainModule may be left unset. A default instance is created here, so only a caller
        // wanting its own instance needs to set it.
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent must also be set, and the check runs after the default module is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSensorAddListComponent(sensorAddListModule, alarmMainModule, appComponent);
    }
  }
}
