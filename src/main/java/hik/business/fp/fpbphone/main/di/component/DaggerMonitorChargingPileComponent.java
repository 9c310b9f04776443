/*
 * Wires the charging pile monitoring fragment. A Builder takes a MonitorChargingPileModule and an
 * AppComponent, both required, and an optional AlarmMainModule. After build(), inject on a
 * MonitorChargingPileFragment creates a model from the charging pile module and the API service
 * that AlarmMainModule provides, and builds a presenter from that model and the module's view. It
 * then stores the presenter on the fragment through the fragment base class's members injector.
 * Every inject call repeats this and yields a new presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorChargingPileModule;
import hik.business.fp.fpbphone.main.di.module.MonitorChargingPileModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorChargingPileModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorChargingPilePresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorChargingPileFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerMonitorChargingPileComponent implements MonitorChargingPileComponent {
  /**
   * Provides the API service passed to every charging pile model.
   */
  private final AlarmMainModule alarmMainModule;

  private final MonitorChargingPileModule monitorChargingPileModule;

  private DaggerMonitorChargingPileComponent(
      MonitorChargingPileModule monitorChargingPileModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.monitorChargingPileModule = monitorChargingPileModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMonitorChargingPileContract.IMonitorChargingPileModel getIMonitorChargingPileModel() {
    // The API service is obtained from AlarmMainModule on every call and fed to the charging pile
    // module's model provider, so no model is shared between inject calls.
    return MonitorChargingPileModule_ProvideModelFactory.provideModel(monitorChargingPileModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MonitorChargingPilePresenter getMonitorChargingPilePresenter() {
    // Left-to-right argument evaluation builds the model, including its API service, before the
    // view is asked for.
    return new MonitorChargingPilePresenter(getIMonitorChargingPileModel(), MonitorChargingPileModule_ProvideViewFactory.provideView(monitorChargingPileModule));
  }

  @Override
  public void inject(MonitorChargingPileFragment fragment) {
    injectMonitorChargingPileFragment(fragment);
  }

  private MonitorChargingPileFragment injectMonitorChargingPileFragment(
      MonitorChargingPileFragment instance) {
    // Fragments use the fragment members injector rather than the activity one; the presenter is
    // assigned on each inject call, so injecting twice leaves the fragment with the second
    // presenter.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getMonitorChargingPilePresenter());
    return instance;
  }

  public static final class Builder {
    private MonitorChargingPileModule monitorChargingPileModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder monitorChargingPileModule(MonitorChargingPileModule monitorChargingPileModule) {
      // Null is rejected at once with NullPointerException, so build() sees this field as null
      // only if the setter was skipped.
      this.monitorChargingPileModule = Preconditions.checkNotNull(monitorChargingPileModule);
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

    public MonitorChargingPileComponent build() {
      // Checked first: with both this module and AppComponent missing, only this module is named
      // in the exception.
      if (monitorChargingPileModule == null) {
        throw new IllegalStateException(MonitorChargingPileModule.class.getCanonicalName() + " must be set");
      }
      if (alarmMainModule == null) {
        // Falls back to a no-argument AlarmMainModule, the only input build() will fill in by
        // itself.
        this.alarmMainModule = new AlarmMainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMonitorChargingPileComponent(monitorChargingPileModule, alarmMainModule, appComponent);
    }
  }
}
