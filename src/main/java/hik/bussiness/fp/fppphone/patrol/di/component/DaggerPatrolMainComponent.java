/*
 * Wires PatrolMainActivity to a PatrolMainPresenter. The Builder requires a PatrolMainModule and
 * an AppComponent, and substitutes a default PatrolAppModule if none is given. During inject(),
 * the main module's model factory receives the API service from PatrolAppModule. The resulting
 * model and the module's view are passed to a new presenter, which is set on the activity.
 * Presenters are not retained, so a second inject call yields a different presenter instance.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolMainModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolMainModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolMainModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolMainPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolMainActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerPatrolMainComponent implements PatrolMainComponent {
  /**
   * Either caller-supplied or defaulted in build(); it provides the API service that every model
   * is built with.
   */
  private final PatrolAppModule patrolAppModule;

  private final PatrolMainModule patrolMainModule;

  private DaggerPatrolMainComponent(
      PatrolMainModule patrolMainModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.patrolMainModule = patrolMainModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines the main module with the API service on each call; the model type comes from
   * IPatrolMainContract.
   */
  private IPatrolMainContract.IMainModel getIMainModel() {
    return PatrolMainModule_ProvideModelFactory.provideModel(
        patrolMainModule,
        PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PatrolMainPresenter getPatrolMainPresenter() {
    // Constructs a fresh presenter on each call, with the model built before the module's view is
    // requested.
    return new PatrolMainPresenter(
        getIMainModel(), PatrolMainModule_ProvideViewFactory.provideView(patrolMainModule));
  }

  @Override
  public void inject(PatrolMainActivity activity) {
    // Delegates to the private injector; its returned instance is ignored here.
    injectPatrolMainActivity(activity);
  }

  private PatrolMainActivity injectPatrolMainActivity(PatrolMainActivity instance) {
    // Stores the presenter on the activity through the shared base-activity members injector.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getPatrolMainPresenter());
    return instance;
  }

  public static final class Builder {
    private PatrolMainModule patrolMainModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder patrolMainModule(PatrolMainModule patrolMainModule) {
      // A null module fails here with a NullPointerException from checkNotNull, instead of being
      // caught by build()'s null check.
      this.patrolMainModule = Preconditions.checkNotNull(patrolMainModule);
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

    public PatrolMainComponent build() {
      // The main module is checked before anything else, so it is the one named when several
      // inputs are missing.
      if (patrolMainModule == null) {
        throw new IllegalStateException(PatrolMainModule.class.getCanonicalName() + " must be set");
      }
      if (patrolAppModule == null) {
        // When patrolAppModule was never set, a default is created with the no-argument
        // constructor; setting it explicitly overrides this.
        this.patrolAppModule = new PatrolAppModule();
      }
      if (appComponent == null) {
        // AppComponent is required; for example, builder().patrolMainModule(m).build() throws here
        // after the default PatrolAppModule has already been filled in.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPatrolMainComponent(patrolMainModule, patrolAppModule, appComponent);
    }
  }
}
