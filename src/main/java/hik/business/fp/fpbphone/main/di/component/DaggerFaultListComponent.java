/*
 * Injects FaultListActivity with a FaultListPresenter. The Builder needs a FaultListModule and an
 * AppComponent, and may take an AlarmMainModule. build() creates the component from the two
 * modules. On each inject, the fault-list module and the API service obtained from the alarm
 * module form the model, the fault-list module provides the view, and the base MVP activity
 * injector places the new presenter on the activity. The AppComponent must be set before build but
 * is dropped after the check.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FaultListModule;
import hik.business.fp.fpbphone.main.di.module.FaultListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FaultListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FaultListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;
import hik.business.fp.fpbphone.main.ui.activity.FaultListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFaultListComponent implements FaultListComponent {
  private final AlarmMainModule alarmMainModule;

  private final FaultListModule faultListModule;

  /**
   * Only the two modules are kept. The AppComponent parameter is not used.
   */
  private DaggerFaultListComponent(
      FaultListModule faultListModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.faultListModule = faultListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gets the API service from the alarm module on every invocation and hands it with the
   * fault-list module to the model factory. No model is cached here.
   */
  private IFaultListContract.IFaultListModel getIFaultListModel() {
    return FaultListModule_ProvideModelFactory.provideModel(
        faultListModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Produces a fresh presenter on every call, so re-injecting an activity replaces its presenter
   * with a new one.
   */
  private FaultListPresenter getFaultListPresenter() {
    return new FaultListPresenter(
        getIFaultListModel(), FaultListModule_ProvideViewFactory.provideView(faultListModule));
  }

  @Override
  public void inject(FaultListActivity activity) {
    injectFaultListActivity(activity);
  }

  /**
   * Assigns mPresenter through the base activity injector. It returns the same activity, which
   * inject ignores.
   */
  private FaultListActivity injectFaultListActivity(FaultListActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFaultListPresenter());
    return instance;
  }

  public static final class Builder {
    private FaultListModule faultListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Null is rejected on the spot. Calling again swaps in the newer module.
     */
    public Builder faultListModule(FaultListModule faultListModule) {
      this.faultListModule = Preconditions.checkNotNull(faultListModule);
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

    public FaultListComponent build() {
      // With both FaultListModule and AppComponent unset, this first check is the one that fails.
      Preconditions.checkBuilderRequirement(faultListModule, FaultListModule.class);
      // If the alarm module was never supplied, a no-argument AlarmMainModule is made here. The
      // other two inputs have no default.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFaultListComponent(faultListModule, alarmMainModule, appComponent);
    }
  }
}
