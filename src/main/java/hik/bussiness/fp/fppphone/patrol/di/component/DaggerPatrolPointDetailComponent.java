/*
 * Connects PatrolPointDetailActivity to a PatrolPointDetailPresenter. The Builder takes a required
 * PatrolPointDetailModule, an optional PatrolAppModule and a required AppComponent, and build()
 * enforces that or throws IllegalStateException. inject() obtains a model from the detail module
 * and the API service from PatrolAppModule, pairs it with the module's view in a new presenter,
 * and sets that presenter on the activity through the base-activity injector. Each injection
 * repeats the whole chain, because the component keeps neither the model nor the presenter.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointDetailModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointDetailModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointDetailModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolPointDetailPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerPatrolPointDetailComponent implements PatrolPointDetailComponent {
  /**
   * Comes from the builder or from the default in build(); every model request pulls the API
   * service from it.
   */
  private final PatrolAppModule patrolAppModule;

  /**
   * The screen-specific module; it is the source of both the model and the view for each
   * presenter.
   */
  private final PatrolPointDetailModule patrolPointDetailModule;

  private DaggerPatrolPointDetailComponent(
      PatrolPointDetailModule patrolPointDetailModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.patrolPointDetailModule = patrolPointDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the detail module and a freshly requested API service to the model factory; this runs
   * once per presenter created.
   */
  private IPatrolPointDetailContract.IPatrolPointDetailModel getIPatrolPointDetailModel() {
    return PatrolPointDetailModule_ProvideModelFactory.provideModel(
        patrolPointDetailModule,
        PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PatrolPointDetailPresenter getPatrolPointDetailPresenter() {
    // Arguments are evaluated left to right, so the model chain runs before the view is fetched
    // from the detail module.
    return new PatrolPointDetailPresenter(
        getIPatrolPointDetailModel(),
        PatrolPointDetailModule_ProvideViewFactory.provideView(patrolPointDetailModule));
  }

  @Override
  public void inject(PatrolPointDetailActivity activity) {
    injectPatrolPointDetailActivity(activity);
  }

  private PatrolPointDetailActivity injectPatrolPointDetailActivity(
      PatrolPointDetailActivity instance) {
    // The new presenter is placed on the activity by the base-activity members injector; the
    // returned instance is the same activity object.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getPatrolPointDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private PatrolPointDetailModule patrolPointDetailModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder patrolPointDetailModule(PatrolPointDetailModule patrolPointDetailModule) {
      // A null module causes checkNotNull to throw at once, so a later build() never sees a null
      // that was explicitly passed in.
      this.patrolPointDetailModule = Preconditions.checkNotNull(patrolPointDetailModule);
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

    public PatrolPointDetailComponent build() {
      // The detail module is required and checked first; builder().appComponent(c).build() fails
      // here, naming the detail module.
      if (patrolPointDetailModule == null) {
        throw new IllegalStateException(
            PatrolPointDetailModule.class.getCanonicalName() + " must be set");
      }
      if (patrolAppModule == null) {
        // A default PatrolAppModule is built with its no-argument constructor only when none was
        // supplied.
        this.patrolAppModule = new PatrolAppModule();
      }
      if (appComponent == null) {
        // AppComponent has no fallback; it is checked after the PatrolAppModule default has been
        // applied.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPatrolPointDetailComponent(
          patrolPointDetailModule, patrolAppModule, appComponent);
    }
  }
}
