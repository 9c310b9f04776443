/*
 * Builds the presenter for MonitorWaterFragment on each inject call. AlarmMainModule supplies the
 * API service, and MonitorWaterModule turns it into the model and also provides the view. The two
 * go into a new MonitorWaterPresenter, which the base fragment members injector passes to the
 * fragment. Builder is the only way to create the component: it needs MonitorWaterModule and
 * AppComponent, and it defaults AlarmMainModule. No presenter or model is kept between calls.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorWaterModule;
import hik.business.fp.fpbphone.main.di.module.MonitorWaterModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorWaterModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorWaterPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorWaterFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerMonitorWaterComponent implements MonitorWaterComponent {
  private final MonitorWaterModule monitorWaterModule;

  private final AlarmMainModule alarmMainModule;

  /**
   * Private, so every instance passes through Builder.build and its checks. Both stored modules
   * are therefore non-null.
   */
  private DaggerMonitorWaterComponent(MonitorWaterModule monitorWaterModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.monitorWaterModule = monitorWaterModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMonitorWaterContract.IMonitorWaterModel getIMonitorWaterModel() {
    // A new call goes to each factory every time a model is needed. Nothing here memoises the
    // service or the model.
    return MonitorWaterModule_ProvideModelFactory.provideModel(monitorWaterModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MonitorWaterPresenter getMonitorWaterPresenter() {
    return new MonitorWaterPresenter(getIMonitorWaterModel(), MonitorWaterModule_ProvideViewFactory.provideView(monitorWaterModule));
  }

  /**
   * Entry point the fragment calls. After it returns, the fragment holds a presenter built just
   * for this call, and a second call replaces it with another new one.
   */
  @Override
  public void inject(MonitorWaterFragment monitorWaterFragment) {
    injectMonitorWaterFragment(monitorWaterFragment);
  }

  private MonitorWaterFragment injectMonitorWaterFragment(MonitorWaterFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getMonitorWaterPresenter());
    return instance;
  }

  public static final class Builder {
    private MonitorWaterModule monitorWaterModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder monitorWaterModule(MonitorWaterModule monitorWaterModule) {
      // Rejects null right away with NullPointerException, so a bad argument surfaces at the call
      // site rather than later in build.
      this.monitorWaterModule = Preconditions.checkNotNull(monitorWaterModule);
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

    public MonitorWaterComponent build() {
      // Throws IllegalStateException naming MonitorWaterModule when that setter was never called.
      Preconditions.checkBuilderRequirement(monitorWaterModule, MonitorWaterModule.class);
      // When no AlarmMainModule was given, one is made with its no-argument constructor and stored
      // in the builder.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMonitorWaterComponent(monitorWaterModule, alarmMainModule, appComponent);
    }
  }
}
