/*
 * Wires the electricity monitoring fragment. A Builder takes a required MonitorElectricityModule,
 * an optional AlarmMainModule and a required AppComponent. After build(), inject on a
 * MonitorElectricityFragment creates a model from the electricity module and the API service that
 * AlarmMainModule provides, and joins it with the module's view in a MonitorElectricityPresenter.
 * The presenter is placed on the fragment through the fragment base class's members injector. Each
 * inject call repeats the whole chain.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorElectricityModule;
import hik.business.fp.fpbphone.main.di.module.MonitorElectricityModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorElectricityModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorElectricityPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorElectricityFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerMonitorElectricityComponent implements MonitorElectricityComponent {
  /**
   * Provides the API service passed into every electricity model.
   */
  private final AlarmMainModule alarmMainModule;

  private final MonitorElectricityModule monitorElectricityModule;

  private DaggerMonitorElectricityComponent(
      MonitorElectricityModule monitorElectricityModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.monitorElectricityModule = monitorElectricityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMonitorElectricityContract.IMonitorElectricityModel getIMonitorElectricityModel() {
    // AlarmMainModule is asked for the API service on each call, and that service goes into the
    // electricity module's model provider; nothing is stored between calls.
    return MonitorElectricityModule_ProvideModelFactory.provideModel(monitorElectricityModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MonitorElectricityPresenter getMonitorElectricityPresenter() {
    // The model is built before the view is fetched, because Java evaluates constructor arguments
    // left to right.
    return new MonitorElectricityPresenter(getIMonitorElectricityModel(), MonitorElectricityModule_ProvideViewFactory.provideView(monitorElectricityModule));
  }

  @Override
  public void inject(MonitorElectricityFragment fragment) {
    injectMonitorElectricityFragment(fragment);
  }

  private MonitorElectricityFragment injectMonitorElectricityFragment(
      MonitorElectricityFragment instance) {
    // Uses the fragment members injector, not the activity one; every inject call assigns a newly
    // built presenter, so the last call wins.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getMonitorElectricityPresenter());
    return instance;
  }

  public static final class Builder {
    private MonitorElectricityModule monitorElectricityModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder monitorElectricityModule(MonitorElectricityModule monitorElectricityModule) {
      // checkNotNull throws NullPointerException on null, so this setter never stores null.
      this.monitorElectricityModule = Preconditions.checkNotNull(monitorElectricityModule);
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

    public MonitorElectricityComponent build() {
      // Checked ahead of AppComponent, so with both missing, only this module appears in the error
      // message.
      if (monitorElectricityModule == null) {
        throw new IllegalStateException(MonitorElectricityModule.class.getCanonicalName() + " must be set");
      }
      if (alarmMainModule == null) {
        // AlarmMainModule is optional: a no-argument instance fills in when the caller did not
        // supply one.
        this.alarmMainModule = new AlarmMainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMonitorElectricityComponent(monitorElectricityModule, alarmMainModule, appComponent);
    }
  }
}
