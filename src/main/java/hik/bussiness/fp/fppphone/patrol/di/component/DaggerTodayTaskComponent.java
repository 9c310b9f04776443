/*
 * Wires today's task fragment to its presenter. The Builder collects the modules, and each inject
 * call builds a new presenter from a model and a view taken from TodayTaskModule. The model is
 * given the API service from PatrolAppModule. The component keeps only the two modules and holds
 * no built instances, so every call goes back to the provider methods.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.TodayTaskModule;
import hik.bussiness.fp.fppphone.patrol.di.module.TodayTaskModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.TodayTaskModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.TodayTaskPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.ITodayTaskContract;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.TodayTaskFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;

/**
 * The constructor is private, so a component can only come from builder().build(), after the
 * builder's required-module checks.
 */
public final class DaggerTodayTaskComponent implements TodayTaskComponent {
  private final PatrolAppModule patrolAppModule;

  private final TodayTaskModule todayTaskModule;

  private DaggerTodayTaskComponent(
      TodayTaskModule todayTaskModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponentParam) {
    this.patrolAppModule = patrolAppModuleParam;
    this.todayTaskModule = todayTaskModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the model on each call by passing the API service from PatrolAppModule into
   * TodayTaskModule's model provider; both providers are called again every time.
   */
  private ITodayTaskContract.ITodayTaskModel getITodayTaskModel() {
    return TodayTaskModule_ProvideModelFactory.provideModel(
        todayTaskModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  /**
   * The presenter takes the model first and the view second, matching the TodayTaskPresenter
   * constructor; swapping them would not compile, because the argument types differ.
   */
  private TodayTaskPresenter getTodayTaskPresenter() {
    return new TodayTaskPresenter(
        getITodayTaskModel(),
        TodayTaskModule_ProvideViewFactory.provideView(todayTaskModule));
  }

  @Override
  public void inject(TodayTaskFragment todayTaskFragment) {
    injectTodayTaskFragment(todayTaskFragment);
  }

  /**
   * Writes the new presenter into the presenter field that PatrolBaseFragment's members injector
   * sets, then returns the same fragment instance.
   */
  private TodayTaskFragment injectTodayTaskFragment(TodayTaskFragment instance) {
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, getTodayTaskPresenter())
    ;
    return instance;
  }

  public static final class Builder {
    private TodayTaskModule todayTaskModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder todayTaskModule(TodayTaskModule todayTaskModule) {
      // checkNotNull throws NullPointerException on null, so a module that has been set cannot be
      // cleared by passing null.
      this.todayTaskModule = Preconditions.checkNotNull(todayTaskModule);
      return this;
    }

    public Builder patrolAppModule(PatrolAppModule patrolAppModule) {
      this.patrolAppModule = Preconditions.checkNotNull(patrolAppModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * TodayTaskModule and AppComponent must be set, or checkBuilderRequirement throws
     * IllegalStateException. PatrolAppModule is optional, and a new no-argument instance is used
     * when it was never given.
     */
    public TodayTaskComponent build() {
      Preconditions.checkBuilderRequirement(todayTaskModule, TodayTaskModule.class);
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTodayTaskComponent(todayTaskModule, patrolAppModule, appComponent);
    }
  }
}
