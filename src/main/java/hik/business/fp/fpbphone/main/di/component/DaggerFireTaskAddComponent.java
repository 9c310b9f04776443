/*
 * Wires FireTaskAddActivity to a freshly built FireTaskAddPresenter. The Builder requires
 * FireTaskAddModule and AppComponent, and it creates an AlarmMainModule if none is given. On
 * inject, the API service from the alarm module feeds the task-add model factory. That model and
 * the task-add module's view then construct the presenter, which is stored on the activity.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskAddModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskAddModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskAddModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FireTaskAddPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskAddActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFireTaskAddComponent implements FireTaskAddComponent {
  private final AlarmMainModule alarmMainModule;

  private final FireTaskAddModule fireTaskAddModule;

  private DaggerFireTaskAddComponent(
      FireTaskAddModule fireTaskAddModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.fireTaskAddModule = fireTaskAddModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call fetches the API service and builds a model from scratch, so every presenter gets its
   * own model reference from this method.
   */
  private IFireTaskAddContract.IFireTaskAddModel getIFireTaskAddModel() {
    return FireTaskAddModule_ProvideModelFactory.provideModel(fireTaskAddModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private FireTaskAddPresenter getFireTaskAddPresenter() {
    // The view is taken from FireTaskAddModule; whatever that provider returns is passed straight
    // to the presenter.
    return new FireTaskAddPresenter(getIFireTaskAddModel(), FireTaskAddModule_ProvideViewFactory.provideView(fireTaskAddModule));
  }

  @Override
  public void inject(FireTaskAddActivity target) {
    injectFireTaskAddActivity(target);
  }

  private FireTaskAddActivity injectFireTaskAddActivity(
      FireTaskAddActivity instance) {
    // The activity receives its presenter through the base activity's members injector; the
    // activity must call inject before it uses the presenter.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFireTaskAddPresenter());
    return instance;
  }

  public static final class Builder {
    private FireTaskAddModule fireTaskAddModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fireTaskAddModule(FireTaskAddModule fireTaskAddModule) {
      this.fireTaskAddModule = Preconditions.checkNotNull(fireTaskAddModule);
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

    public FireTaskAddComponent build() {
      // Fails with IllegalStateException when fireTaskAddModule() was not called.
      Preconditions.checkBuilderRequirement(fireTaskAddModule, FireTaskAddModule.class);
      // Only AlarmMainModule has a fallback: a new default instance replaces a missing one.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFireTaskAddComponent(fireTaskAddModule, alarmMainModule, appComponent);
    }
  }
}
