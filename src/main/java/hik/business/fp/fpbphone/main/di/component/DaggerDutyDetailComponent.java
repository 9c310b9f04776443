/*
 * Builds the duty-detail screen's presenter and injects it into DutyDetailActivity. The Builder
 * gathers a required DutyDetailModule, an optional AlarmMainModule and a required AppComponent,
 * then constructs the component from the two modules. On inject, the alarm module's API service
 * and the detail module together produce the model, and the detail module also supplies the view.
 * The finished DutyDetailPresenter is then written into the activity via the base MVP activity
 * injector. The AppComponent is only checked for presence at build time and is not kept.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DutyDetailModule;
import hik.business.fp.fpbphone.main.di.module.DutyDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DutyDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.DutyDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.DutyDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerDutyDetailComponent implements DutyDetailComponent {
  private final AlarmMainModule alarmMainModule;

  private final DutyDetailModule dutyDetailModule;

  /**
   * Just stores the two modules. The AppComponent parameter is taken but never used or kept.
   */
  private DaggerDutyDetailComponent(
      DutyDetailModule dutyDetailModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.dutyDetailModule = dutyDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetches the API service anew from the alarm module each time and combines it with the detail
   * module in the model factory. The result is not held by this component.
   */
  private IDutyDetailContract.IDutyDetailModel getIDutyDetailModel() {
    return DutyDetailModule_ProvideModelFactory.provideModel(
        dutyDetailModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Constructs the model first, then requests the view, and returns a brand-new presenter.
   * Repeated injections therefore never share a presenter.
   */
  private DutyDetailPresenter getDutyDetailPresenter() {
    return new DutyDetailPresenter(
        getIDutyDetailModel(), DutyDetailModule_ProvideViewFactory.provideView(dutyDetailModule));
  }

  @Override
  public void inject(DutyDetailActivity activity) {
    injectDutyDetailActivity(activity);
  }

  /**
   * Hands the presenter to the base activity injector, which assigns mPresenter. The returned
   * instance is the argument itself.
   */
  private DutyDetailActivity injectDutyDetailActivity(DutyDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getDutyDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private DutyDetailModule dutyDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws immediately on null. A second call overwrites the first module.
     */
    public Builder dutyDetailModule(DutyDetailModule dutyDetailModule) {
      this.dutyDetailModule = Preconditions.checkNotNull(dutyDetailModule);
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

    public DutyDetailComponent build() {
      // DutyDetailModule is validated before AppComponent, so when both are absent the error
      // concerns the detail module.
      Preconditions.checkBuilderRequirement(dutyDetailModule, DutyDetailModule.class);
      // Missing alarm module is tolerated. A default AlarmMainModule is built with its no-argument
      // constructor, unlike the required detail module and AppComponent.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDutyDetailComponent(dutyDetailModule, alarmMainModule, appComponent);
    }
  }
}
