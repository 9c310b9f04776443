/*
 * Builds AlarmDetailActivity's presenter and places it in the activity. Builder takes an
 * AlarmDetailModule, an optional AlarmMainModule and an AppComponent, and build() rejects a
 * missing detail module or AppComponent. On inject, getIAlarmDetailModel gets an ApiService from
 * AlarmMainModule and feeds it with AlarmDetailModule into the model factory, and
 * getAlarmDetailPresenter combines that model with the module's view. The order is fixed: the
 * model and the view both come from AlarmDetailModule, so both reflect the module instance given
 * to the builder.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmDetailModule;
import hik.business.fp.fpbphone.main.di.module.AlarmDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.presenter.AlarmDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.AlarmDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

@SuppressWarnings("ALL")
public final class DaggerAlarmDetailComponent implements AlarmDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final AlarmDetailModule alarmDetailModule;

  private DaggerAlarmDetailComponent(AlarmDetailModule alarmDetailModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.alarmDetailModule = alarmDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks AlarmMainModule for an ApiService again, so two inject calls produce two
   * separate models rather than sharing one.
   */
  private IAlarmDetailContract.IAlarmDetailModel getIAlarmDetailModel() {
    return AlarmDetailModule_ProvideModelFactory.provideModel(alarmDetailModule,AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private AlarmDetailPresenter getAlarmDetailPresenter() {
    // The presenter receives the model before the view; both are created anew here because this
    // component keeps no instances between calls.
    return new AlarmDetailPresenter(getIAlarmDetailModel(),AlarmDetailModule_ProvideViewFactory.provideView(alarmDetailModule));
  }

  @Override
  public void inject(AlarmDetailActivity activity) {
    injectAlarmDetailActivity(activity);
  }

  private AlarmDetailActivity injectAlarmDetailActivity(AlarmDetailActivity instance) {
    // Assignment goes through the base activity's members injector, which writes the new presenter
    // into the activity's mPresenter member.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getAlarmDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private AlarmDetailModule alarmDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder alarmDetailModule(AlarmDetailModule alarmDetailModule) {
      // Dagger's checkNotNull throws NullPointerException, so passing null cannot be used to clear
      // a module that was set earlier.
      this.alarmDetailModule = Preconditions.checkNotNull(alarmDetailModule);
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

    public AlarmDetailComponent build() {
      Preconditions.checkBuilderRequirement(alarmDetailModule, AlarmDetailModule.class);
      // A default AlarmMainModule is created only when none was set; the detail module and
      // AppComponent have no default, and build throws IllegalStateException without them.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAlarmDetailComponent(alarmDetailModule, alarmMainModule, appComponent);
    }
  }
}
