/*
 * Wires the monitor detail activity. A Builder takes a MonitorDetailNewModule and an AppComponent,
 * both required, and an optional AlarmMainModule. After build(), inject on a
 * MonitorDetailNewActivity asks the detail module for a model, passing in the API service that
 * AlarmMainModule provides. It builds a MonitorDetailNewPresenter from that model and the module's
 * view and assigns it to the activity. Every inject call produces a new model and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorDetailNewModule;
import hik.business.fp.fpbphone.main.di.module.MonitorDetailNewModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorDetailNewModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorDetailNewPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerMonitorDetailNewComponent implements MonitorDetailNewComponent {
  /**
   * Source of the API service each detail model receives.
   */
  private final AlarmMainModule alarmMainModule;

  private final MonitorDetailNewModule monitorDetailNewModule;

  private DaggerMonitorDetailNewComponent(
      MonitorDetailNewModule monitorDetailNewModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.monitorDetailNewModule = monitorDetailNewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMonitorDetailNewContract.IMonitorDetailNewModel getIMonitorDetailNewModel() {
    // The API service is requested from AlarmMainModule on every call and handed straight to the
    // detail module's model provider; no model is cached.
    return MonitorDetailNewModule_ProvideModelFactory.provideModel(monitorDetailNewModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MonitorDetailNewPresenter getMonitorDetailNewPresenter() {
    // Left-to-right evaluation builds the model and its API service before the view is fetched
    // from the module.
    return new MonitorDetailNewPresenter(getIMonitorDetailNewModel(), MonitorDetailNewModule_ProvideViewFactory.provideView(monitorDetailNewModule));
  }

  @Override
  public void inject(MonitorDetailNewActivity activity) {
    injectMonitorDetailNewActivity(activity);
  }

  private MonitorDetailNewActivity injectMonitorDetailNewActivity(
      MonitorDetailNewActivity instance) {
    // The presenter reaches the activity through the base activity's members injector; injecting
    // the same activity twice replaces its presenter with a new one.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMonitorDetailNewPresenter());
    return instance;
  }

  public static final class Builder {
    private MonitorDetailNewModule monitorDetailNewModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder monitorDetailNewModule(MonitorDetailNewModule monitorDetailNewModule) {
      // A null argument throws NullPointerException right away instead of being reported by
      // build().
      this.monitorDetailNewModule = Preconditions.checkNotNull(monitorDetailNewModule);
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

    public MonitorDetailNewComponent build() {
      // Evaluated first, so when both this module and AppComponent are missing, the exception
      // names only this module.
      if (monitorDetailNewModule == null) {
        throw new IllegalStateException(MonitorDetailNewModule.class.getCanonicalName() + " must be set");
      }
      if (alarmMainModule == null) {
        // Without a call to alarmMainModule(...), a default AlarmMainModule is created, so this
        // input can be omitted.
        this.alarmMainModule = new AlarmMainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMonitorDetailNewComponent(monitorDetailNewModule, alarmMainModule, appComponent);
    }
  }
}
