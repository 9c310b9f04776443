/*
 * Builds ChargingPileDetailActivity's presenter and places it in the activity. Builder collects a
 * ChargingPileDetailModule, an optional AlarmMainModule and an AppComponent, and build() rejects a
 * missing pile module or AppComponent while defaulting AlarmMainModule. On inject,
 * getIChargingPileDetailModel takes an ApiService from AlarmMainModule and passes it with
 * ChargingPileDetailModule to the model factory, and getChargingPileDetailPresenter combines that
 * model with the module's view. The screen therefore shares its ApiService source with the alarm
 * screens, since all of them draw on AlarmMainModule.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.ChargingPileDetailModule;
import hik.business.fp.fpbphone.main.di.module.ChargingPileDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.ChargingPileDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.ChargingPileDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.ChargingPileDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

@SuppressWarnings("ALL")
public final class DaggerChargingPileDetailComponent implements ChargingPileDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final ChargingPileDetailModule chargingPileDetailModule;

  private DaggerChargingPileDetailComponent(
      ChargingPileDetailModule chargingPileDetailModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.chargingPileDetailModule = chargingPileDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IChargingPileDetailContract.IChargingPileDetailModel getIChargingPileDetailModel() {
    // Each call asks AlarmMainModule's provider for an ApiService and wraps it in a new model from
    // ChargingPileDetailModule; nothing is stored between calls.
    return ChargingPileDetailModule_ProvideModelFactory.provideModel(chargingPileDetailModule,AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private ChargingPileDetailPresenter getChargingPileDetailPresenter() {
    // The model argument is built first, then the view is taken from the same
    // chargingPileDetailModule, so both follow the module given to the builder.
    return new ChargingPileDetailPresenter(getIChargingPileDetailModel(),ChargingPileDetailModule_ProvideViewFactory.provideView(chargingPileDetailModule));
  }

  @Override
  public void inject(ChargingPileDetailActivity activity) {
    injectChargingPileDetailActivity(activity);
  }

  private ChargingPileDetailActivity injectChargingPileDetailActivity(
      ChargingPileDetailActivity instance) {
    // The presenter is created only when inject runs and is written into the base activity's
    // mPresenter member by its members injector.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getChargingPileDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private ChargingPileDetailModule chargingPileDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chargingPileDetailModule(ChargingPileDetailModule chargingPileDetailModule) {
      // checkNotNull throws NullPointerException on a null module, so this setter never leaves the
      // field null after a call.
      this.chargingPileDetailModule = Preconditions.checkNotNull(chargingPileDetailModule);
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

    public ChargingPileDetailComponent build() {
      Preconditions.checkBuilderRequirement(chargingPileDetailModule, ChargingPileDetailModule.class);
      // Only AlarmMainModule is optional and replaced by a new default instance; the pile module
      // and AppComponent must be set, or checkBuilderRequirement throws IllegalStateException.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChargingPileDetailComponent(chargingPileDetailModule, alarmMainModule, appComponent);
    }
  }
}
