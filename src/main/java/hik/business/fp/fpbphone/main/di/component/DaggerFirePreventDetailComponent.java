/*
 * Builds and injects the presenter for FirePreventDetailActivity. A Builder collects the modules,
 * build() checks them, and inject() stores a presenter on the activity. Each inject takes the API
 * service from AlarmMainModule, passes it to FirePreventDetailModule's model factory, and pairs
 * that model with the module's view in a new FirePreventDetailPresenter. The two module fields are
 * the component's only state and never change after construction, so builder() and build() must
 * run before any inject.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FirePreventDetailModule;
import hik.business.fp.fpbphone.main.di.module.FirePreventDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FirePreventDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FirePreventDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFirePreventDetailComponent implements FirePreventDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final FirePreventDetailModule firePreventDetailModule;

  private DaggerFirePreventDetailComponent(
      FirePreventDetailModule firePreventDetailModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.firePreventDetailModule = firePreventDetailModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks AlarmMainModule for the API service and passes it to the detail module's model factory on
   * every call. Nothing is cached here, so each presenter created through this path gets a model
   * from a fresh factory call.
   */
  private IFirePreventDetailContract.IFirePreventDetailModel getIFirePreventDetailModel() {
    return FirePreventDetailModule_ProvideModelFactory.provideModel(firePreventDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * The model is produced before the view, matching the presenter constructor's argument order.
   */
  private FirePreventDetailPresenter getFirePreventDetailPresenter() {
    return new FirePreventDetailPresenter(getIFirePreventDetailModel(), FirePreventDetailModule_ProvideViewFactory.provideView(firePreventDetailModule));
  }

  @Override
  public void inject(FirePreventDetailActivity target) {
    injectFirePreventDetailActivity(target);
  }

  private FirePreventDetailActivity injectFirePreventDetailActivity(
      FirePreventDetailActivity instance) {
    // The presenter is fully built before it is handed to the base activity's members injector, so
    // the activity has no presenter until inject has run.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFirePreventDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private FirePreventDetailModule firePreventDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder firePreventDetailModule(FirePreventDetailModule firePreventDetailModule) {
      this.firePreventDetailModule = Preconditions.checkNotNull(firePreventDetailModule);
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

    public FirePreventDetailComponent build() {
      // Throws IllegalStateException if firePreventDetailModule() was never called; this check
      // runs before the optional module is defaulted.
      Preconditions.checkBuilderRequirement(firePreventDetailModule, FirePreventDetailModule.class);
      // AlarmMainModule is the only optional module: without an alarmMainModule() call a new
      // default instance is used, so build never fails for its absence.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent is required just like the screen module; a builder without it fails here
      // instead of at inject time.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFirePreventDetailComponent(firePreventDetailModule, alarmMainModule, appComponent);
    }
  }
}
