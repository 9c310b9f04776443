/*
 * Wires UnitAddActivity to a presenter. The Builder collects the modules, build checks them and
 * creates the component, and inject then builds a UnitAddPresenter and stores it in the activity
 * through BaseMVPDaggerActivity's members injector. The presenter's model is made by UnitAddModule
 * from the ApiService that AlarmMainModule provides, and its view also comes from UnitAddModule.
 * Nothing is cached, so each inject call creates a new model, a new ApiService lookup and a new
 * presenter.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerUnitAddComponent implements UnitAddComponent {
  private final AlarmMainModule alarmMainModule;

  private final UnitAddModule unitAddModule;

  private DaggerUnitAddComponent(UnitAddModule unitAddModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

    this.alarmMainModule = alarmMainModuleParam;
    this.unitAddModule = unitAddModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IUnitAddContract.IUnitAddModel getIUnitAddModel() {
    return UnitAddModule_ProvideModelFactory.provideModel(unitAddModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private UnitAddPresenter getUnitAddPresenter() {
    return new UnitAddPresenter(getIUnitAddModel(), UnitAddModule_ProvideViewFactory.provideView(unitAddModule));
  }

  @Override
  public void inject(UnitAddActivity activity) {
    injectUnitAddActivity(activity);
  }

  private UnitAddActivity injectUnitAddActivity(UnitAddActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getUnitAddPresenter());
    return instance;
  }

  public static final class Builder {
    private UnitAddModule unitAddModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter throws a NullPointerException on null at once, so a module field can only be
     * unset, never set to null.
     */
    public Builder unitAddModule(UnitAddModule unitAddModule) {
      this.unitAddModule = Preconditions.checkNotNull(unitAddModule);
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

    /**
     * unitAddModule and appComponent must have been set, or checkBuilderRequirement throws an
     * IllegalStateException naming the class; alarmMainModule alone falls back to a default
     * instance.
     */
    public UnitAddComponent build() {
      Preconditions.checkBuilderRequirement(unitAddModule, UnitAddModule.class);
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUnitAddComponent(unitAddModule, alarmMainModule, appComponent);
    }
  }
}
