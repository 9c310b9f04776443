/*
 * Wires the duty-add screen to its presenter. The builder collects a DutyAddModule, an optional
 * AlarmMainModule and an AppComponent, and build() passes the two modules to the component. Each
 * inject call assembles a DutyAddPresenter and stores it on the activity through the base MVP
 * activity injector. The presenter gets a model, built from the duty-add module plus the API
 * service from the alarm module, and a view supplied by the duty-add module. build() demands the
 * AppComponent, but the component keeps no reference to it.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DutyAddModule;
import hik.business.fp.fpbphone.main.di.module.DutyAddModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DutyAddModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.DutyAddPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;
import hik.business.fp.fpbphone.main.ui.activity.DutyAddActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerDutyAddComponent implements DutyAddComponent {
  private final AlarmMainModule alarmMainModule;

  private final DutyAddModule dutyAddModule;

  /**
   * Receives modules that Builder.build() has already checked or defaulted. The AppComponent
   * argument is neither stored nor read here.
   */
  private DaggerDutyAddComponent(
      DutyAddModule dutyAddModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.dutyAddModule = dutyAddModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the alarm module for the API service on every call and feeds it, with the duty-add
   * module, to the model factory. Nothing is cached in this class between calls.
   */
  private IDutyAddContract.IDutyAddModel getIDutyAddModel() {
    return DutyAddModule_ProvideModelFactory.provideModel(
        dutyAddModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Creates a new presenter on each call, so every injected activity gets its own presenter and
   * model.
   */
  private DutyAddPresenter getDutyAddPresenter() {
    return new DutyAddPresenter(
        getIDutyAddModel(), DutyAddModule_ProvideViewFactory.provideView(dutyAddModule));
  }

  @Override
  public void inject(DutyAddActivity activity) {
    injectDutyAddActivity(activity);
  }

  /**
   * Sets the activity's mPresenter through the base activity's members injector. It returns the
   * same instance, which inject ignores.
   */
  private DutyAddActivity injectDutyAddActivity(DutyAddActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getDutyAddPresenter());
    return instance;
  }

  public static final class Builder {
    private DutyAddModule dutyAddModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null at once instead of waiting for build(). Calling it again replaces the earlier
     * module.
     */
    public Builder dutyAddModule(DutyAddModule dutyAddModule) {
      this.dutyAddModule = Preconditions.checkNotNull(dutyAddModule);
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

    public DutyAddComponent build() {
      // The checks run in this order, so if both DutyAddModule and AppComponent are missing, the
      // failure names DutyAddModule.
      Preconditions.checkBuilderRequirement(dutyAddModule, DutyAddModule.class);
      // The alarm module is the only optional input. When unset, a fresh no-argument instance is
      // made here, while the other two must be supplied or build() throws.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDutyAddComponent(dutyAddModule, alarmMainModule, appComponent);
    }
  }
}
