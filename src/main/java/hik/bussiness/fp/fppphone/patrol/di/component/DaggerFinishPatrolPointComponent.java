/*
 * Builds and injects the presenter for FinishPatrolPointFragment. Configuration flows through the
 * Builder: FinishPatrolPointModule and AppComponent are required, and PatrolAppModule gets a
 * default instance if omitted. On inject, the component chains API service, model and presenter in
 * that order and assigns the result through the patrol base-fragment injector. Each inject repeats
 * the whole chain, because no binding is kept between calls.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.FinishPatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.di.module.FinishPatrolPointModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.FinishPatrolPointModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.FinishPatrolPointPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.FinishPatrolPointFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerFinishPatrolPointComponent implements FinishPatrolPointComponent {
  /**
   * Provides the API service passed to every model this component builds.
   */
  private final PatrolAppModule patrolAppModule;

  private final FinishPatrolPointModule finishPatrolPointModule;

  private DaggerFinishPatrolPointComponent(
      FinishPatrolPointModule finishPatrolPointModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.finishPatrolPointModule = finishPatrolPointModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gets the API service first, then hands it with finishPatrolPointModule to the model provider;
   * a new model is produced on each call.
   */
  private IFinishPatrolPointContract.IFinishPatrolPointModel getIFinishPatrolPointModel() {
    return FinishPatrolPointModule_ProvideModelFactory.provideModel(finishPatrolPointModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  /**
   * Because arguments are evaluated left to right, the model is ready before the view is pulled
   * from finishPatrolPointModule.
   */
  private FinishPatrolPointPresenter getFinishPatrolPointPresenter() {
    return new FinishPatrolPointPresenter(getIFinishPatrolPointModel(), FinishPatrolPointModule_ProvideViewFactory.provideView(finishPatrolPointModule));
  }

  public void inject(FinishPatrolPointFragment fragment) {
    injectFinishPatrolPointFragment(fragment);
  }

  /**
   * Stores the presenter in the field that the patrol base fragment declares, then returns the
   * fragment unchanged otherwise.
   */
  private FinishPatrolPointFragment injectFinishPatrolPointFragment(FinishPatrolPointFragment instance) {
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, getFinishPatrolPointPresenter());
    return instance;
  }

  public static final class Builder {
    private FinishPatrolPointModule finishPatrolPointModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at this call via checkNotNull, so the error points at the caller rather
     * than at build.
     */
    public Builder finishPatrolPointModule(FinishPatrolPointModule finishPatrolPointModule) {
      this.finishPatrolPointModule = Preconditions.checkNotNull(finishPatrolPointModule);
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
     * Checks the two required inputs before constructing; a missing FinishPatrolPointModule fails
     * first with an IllegalStateException.
     */
    public FinishPatrolPointComponent build() {
      Preconditions.checkBuilderRequirement(finishPatrolPointModule, FinishPatrolPointModule.class);
      // Only PatrolAppModule may be left out, so a new default instance is created in its place.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      // This check runs after the default is created, so a missing AppComponent still fails build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFinishPatrolPointComponent(finishPatrolPointModule, patrolAppModule, appComponent);
    }
  }
}
