/*
 * Sets up the presenter for FireTaskDetailActivity. The Builder collects FireTaskDetailModule, an
 * optional AlarmMainModule and the AppComponent. build() checks the required ones and fixes them
 * into final fields. Every inject runs a fixed chain: API service, then task-detail model, then
 * view, then a new FireTaskDetailPresenter, which is set on the activity. Because nothing is
 * cached, repeated injects produce independent presenters.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskDetailModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FireTaskDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFireTaskDetailComponent implements FireTaskDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final FireTaskDetailModule fireTaskDetailModule;

  private DaggerFireTaskDetailComponent(
      FireTaskDetailModule fireTaskDetailModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.fireTaskDetailModule = fireTaskDetailModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The task-detail model factory gets the module and an API service obtained from AlarmMainModule
   * each time this runs.
   */
  private IFireTaskDetailContract.IFireTaskDetailModel getIFireTaskDetailModel() {
    return FireTaskDetailModule_ProvideModelFactory.provideModel(fireTaskDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private FireTaskDetailPresenter getFireTaskDetailPresenter() {
    // The model is built before the view is requested, following the argument order.
    return new FireTaskDetailPresenter(getIFireTaskDetailModel(), FireTaskDetailModule_ProvideViewFactory.provideView(fireTaskDetailModule));
  }

  @Override
  public void inject(FireTaskDetailActivity target) {
    injectFireTaskDetailActivity(target);
  }

  private FireTaskDetailActivity injectFireTaskDetailActivity(
      FireTaskDetailActivity instance) {
    // The presenter is stored through the base activity injector, and the activity is returned
    // unchanged.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFireTaskDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private FireTaskDetailModule fireTaskDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module is rejected at once with a NullPointerException; a second call replaces the
     * first.
     */
    public Builder fireTaskDetailModule(FireTaskDetailModule fireTaskDetailModule) {
      this.fireTaskDetailModule = Preconditions.checkNotNull(fireTaskDetailModule);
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

    public FireTaskDetailComponent build() {
      // The screen module is mandatory, and build throws IllegalStateException if it was not set.
      Preconditions.checkBuilderRequirement(fireTaskDetailModule, FireTaskDetailModule.class);
      // If no AlarmMainModule was given, a fresh default one is created here, so the alarm module
      // never blocks build.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent is checked last, after the default alarm module is filled in.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFireTaskDetailComponent(fireTaskDetailModule, alarmMainModule, appComponent);
    }
  }
}
