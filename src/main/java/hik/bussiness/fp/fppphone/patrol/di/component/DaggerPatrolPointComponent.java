/*
 * Provides PatrolPointActivity with a PatrolPointPresenter. The Builder demands a
 * PatrolPointModule and an AppComponent; PatrolAppModule is optional and defaulted in build(). On
 * each inject(), the point module produces a model from the API service, the module also supplies
 * the view, and both go into a new presenter that is set on the activity. No scoping is applied,
 * so every call builds the chain anew.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolPointPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerPatrolPointComponent implements PatrolPointComponent {
  /**
   * Read on every inject to obtain the API service; holds the builder's instance or the default
   * made in build().
   */
  private final PatrolAppModule patrolAppModule;

  private final PatrolPointModule patrolPointModule;

  private DaggerPatrolPointComponent(
      PatrolPointModule patrolPointModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.patrolPointModule = patrolPointModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the model type that IPatrolPointContract names IMainModel; the model is built from the
   * point module plus the API service from patrolAppModule.
   */
  private IPatrolPointContract.IMainModel getIMainModel() {
    return PatrolPointModule_ProvideModelFactory.provideModel(
        patrolPointModule,
        PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PatrolPointPresenter getPatrolPointPresenter() {
    // Each call constructs a new presenter; the model is obtained before the view is requested.
    return new PatrolPointPresenter(
        getIMainModel(), PatrolPointModule_ProvideViewFactory.provideView(patrolPointModule));
  }

  @Override
  public void inject(PatrolPointActivity activity) {
    injectPatrolPointActivity(activity);
  }

  private PatrolPointActivity injectPatrolPointActivity(PatrolPointActivity instance) {
    // Assigns the presenter through the base-activity members injector, so every activity injected
    // by this component receives its own presenter.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getPatrolPointPresenter());
    return instance;
  }

  public static final class Builder {
    private PatrolPointModule patrolPointModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder patrolPointModule(PatrolPointModule patrolPointModule) {
      // checkNotNull makes a null argument fail at this call; a successful call returns the
      // builder for chaining.
      this.patrolPointModule = Preconditions.checkNotNull(patrolPointModule);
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

    public PatrolPointComponent build() {
      // A missing point module is the first failure build() reports; the message is the module's
      // canonical name plus " must be set".
      if (patrolPointModule == null) {
        throw new IllegalStateException(PatrolPointModule.class.getCanonicalName() + " must be set");
      }
      if (patrolAppModule == null) {
        // The only input with a fallback: a new PatrolAppModule from the no-argument constructor
        // when none was supplied.
        this.patrolAppModule = new PatrolAppModule();
      }
      if (appComponent == null) {
        // Without appComponent, build() throws here even though both modules are present.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPatrolPointComponent(patrolPointModule, patrolAppModule, appComponent);
    }
  }
}
