/*
 * Wires the monitor screen. A Builder takes a required MonitorModule, an optional AlarmMainModule
 * and a required AppComponent. After build(), inject on a MonitorActivity creates a model from the
 * monitor module plus the API service from AlarmMainModule, combines it with the module's view
 * into a MonitorPresenter, and sets that presenter on the activity. Each inject call builds a new
 * model and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorModule;
import hik.business.fp.fpbphone.main.di.module.MonitorModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerMonitorComponent implements MonitorComponent {
  /**
   * Supplies the API service for each monitor model.
   */
  private final AlarmMainModule alarmMainModule;

  private final MonitorModule monitorModule;

  private DaggerMonitorComponent(
      MonitorModule monitorModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.monitorModule = monitorModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMonitorContract.IMonitorModel getIMonitorModel() {
    // Each call asks AlarmMainModule for the API service and hands it to the monitor module's
    // model provider; results are not kept.
    return MonitorModule_ProvideModelFactory.provideModel(monitorModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MonitorPresenter getMonitorPresenter() {
    // The model is created before the view because arguments are evaluated left to right.
    return new MonitorPresenter(getIMonitorModel(), MonitorModule_ProvideViewFactory.provideView(monitorModule));
  }

  @Override
  public void inject(MonitorActivity activity) {
    injectMonitorActivity(activity);
  }

  private MonitorActivity injectMonitorActivity(MonitorActivity instance) {
    // Sets the presenter through the base activity's members injector; a later inject call
    // overwrites it with a fresh presenter.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMonitorPresenter());
    return instance;
  }

  public static final class Builder {
    private MonitorModule monitorModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder monitorModule(MonitorModule monitorModule) {
      // checkNotNull throws NullPointerException for null, so the check in build() only catches a
      // setter that was never called.
      this.monitorModule = Preconditions.checkNotNull(monitorModule);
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

    public MonitorComponent build() {
      // This check runs before the AppComponent one, so it decides the message when both are
      // absent.
      if (monitorModule == null) {
        throw new IllegalStateException(MonitorModule.class.getCanonicalName() + " must be set");
      }
      if (alarmMainModule == null) {
        // Missing AlarmMainModule is replaced by a default instance rather than treated as an
        // error.
        this.alarmMainModule = new AlarmMainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMonitorComponent(monitorModule, alarmMainModule, appComponent);
    }
  }
}
