/*
 * Builds AlarmActivity's presenter and places it in the activity. Builder collects an AlarmModule,
 * an optional AlarmMainModule and an AppComponent, and build() checks them before creating the
 * component. On each inject call, getIAlarmModel takes an ApiService from AlarmMainModule and
 * passes it to AlarmModule's model factory, then getAlarmPresenter pairs that model with
 * AlarmModule's view. No instance is cached, so every inject call builds a new model and
 * presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmModule;
import hik.business.fp.fpbphone.main.di.module.AlarmModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.AlarmPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;
import hik.business.fp.fpbphone.main.ui.activity.AlarmActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

@SuppressWarnings("ALL")
public final class DaggerAlarmComponent implements AlarmComponent {
  private final AlarmMainModule alarmMainModule;

  private final AlarmModule alarmModule;

  private DaggerAlarmComponent(AlarmModule alarmModuleParam, AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.alarmModule = alarmModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks AlarmMainModule's provider for an ApiService on every call and hands it with AlarmModule
   * to the model factory, so the model uses whichever AlarmMainModule the builder held.
   */
  private IAlarmContract.IAlarmModel getIAlarmModel() {
    return AlarmModule_ProvideModelFactory.provideModel(alarmModule,AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private AlarmPresenter getAlarmPresenter() {
    return new AlarmPresenter(getIAlarmModel(),AlarmModule_ProvideViewFactory.provideView(alarmModule));
  }

  @Override
  public void inject(AlarmActivity activity) {
    injectAlarmActivity(activity);
  }

  private AlarmActivity injectAlarmActivity(AlarmActivity instance) {
    // The presenter is built here, model first and view second, and is handed to the base
    // activity's members injector, which sets its mPresenter member.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getAlarmPresenter());
    return instance;
  }

  public static final class Builder {
    private AlarmModule alarmModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder alarmModule(AlarmModule alarmModule) {
      this.alarmModule = Preconditions.checkNotNull(alarmModule);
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

    public AlarmComponent build() {
      Preconditions.checkBuilderRequirement(alarmModule, AlarmModule.class);
      // AlarmMainModule is the only optional input: if it was never set, a default instance is
      // created, whereas a missing AlarmModule or AppComponent makes build throw
      // IllegalStateException.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAlarmComponent(alarmModule, alarmMainModule, appComponent);
    }
  }
}
