/*
 * Gives FirePreventReportActivity a presenter wired to its model and view. Configuration flows
 * from Builder setters into build(), which requires FirePreventReportModule and AppComponent and
 * defaults AlarmMainModule. The resulting component holds the two modules and, on each inject,
 * builds the API service, then the report model, then the presenter. It assigns the presenter
 * through the base activity's members injector. The component keeps no per-activity state, so one
 * instance can inject several activities.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FirePreventReportModule;
import hik.business.fp.fpbphone.main.di.module.FirePreventReportModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FirePreventReportModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FirePreventReportPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventReportActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFirePreventReportComponent implements FirePreventReportComponent {
  private final AlarmMainModule alarmMainModule;

  private final FirePreventReportModule firePreventReportModule;

  private DaggerFirePreventReportComponent(
      FirePreventReportModule firePreventReportModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.firePreventReportModule = firePreventReportModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The report model factory receives the module plus whatever API service AlarmMainModule
   * provides at call time. No result is kept between calls.
   */
  private IFirePreventReportContract.IFirePreventReportModel getIFirePreventReportModel() {
    return FirePreventReportModule_ProvideModelFactory.provideModel(firePreventReportModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private FirePreventReportPresenter getFirePreventReportPresenter() {
    // The presenter constructor takes the model first and the view second; both come from module
    // factories on each call.
    return new FirePreventReportPresenter(getIFirePreventReportModel(), FirePreventReportModule_ProvideViewFactory.provideView(firePreventReportModule));
  }

  @Override
  public void inject(FirePreventReportActivity target) {
    injectFirePreventReportActivity(target);
  }

  private FirePreventReportActivity injectFirePreventReportActivity(
      FirePreventReportActivity instance) {
    // Assigns the newly built presenter to the activity's inherited presenter field, then returns
    // the same instance unchanged.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFirePreventReportPresenter());
    return instance;
  }

  public static final class Builder {
    private FirePreventReportModule firePreventReportModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails immediately here, not later in build().
     */
    public Builder firePreventReportModule(FirePreventReportModule firePreventReportModule) {
      this.firePreventReportModule = Preconditions.checkNotNull(firePreventReportModule);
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

    public FirePreventReportComponent build() {
      // Throws IllegalStateException when firePreventReportModule() was skipped, because the view
      // and model factories need it.
      Preconditions.checkBuilderRequirement(firePreventReportModule, FirePreventReportModule.class);
      // A missing AlarmMainModule is filled with a default instance, so calling alarmMainModule()
      // is optional.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // The AppComponent must be supplied even though the component does not store it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFirePreventReportComponent(firePreventReportModule, alarmMainModule, appComponent);
    }
  }
}
