/*
 * Component that injects the bind-point screen. The builder collects the bind-point module, an
 * optional patrol app module and the app component. inject builds a presenter from a fresh model
 * and the module's view, then stores it in the activity. Each injection asks the patrol app module
 * for an ApiService and creates a new model and presenter, and nothing is cached between calls.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerBindPointComponent implements BindPointComponent {
  private final PatrolAppModule patrolAppModule;

  private final BindPointModule bindPointModule;

  private DaggerBindPointComponent(BindPointModule bindPointModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.bindPointModule = bindPointModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call passes the patrol app module's ApiService to the bind-point module's provideModel,
   * so every call yields a new model.
   */
  private IBindPointContract.IBindPointModel getIBindPointModel() {
    return BindPointModule_ProvideModelFactory.provideModel(bindPointModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private BindPointPresenter getBindPointPresenter() {
    return new BindPointPresenter(getIBindPointModel(), BindPointModule_ProvideViewFactory.provideView(bindPointModule));
  }

  @Override
  public void inject(BindPointActivity activity) {
    injectBindPointActivity(activity);
  }

  /**
   * The presenter is stored through the base activity's injector, the same path that
   * BindPointActivity_MembersInjector uses.
   */
  private BindPointActivity injectBindPointActivity(BindPointActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getBindPointPresenter());
    return instance;
  }

  public static final class Builder {
    private BindPointModule bindPointModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder bindPointModule(BindPointModule bindPointModule) {
      this.bindPointModule = Preconditions.checkNotNull(bindPointModule);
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
     * The bind-point module and the app component are required, and build throws if either was not
     * set; a missing patrol app module is replaced by a new default instance.
     */
    public BindPointComponent build() {
      Preconditions.checkBuilderRequirement(bindPointModule, BindPointModule.class);
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBindPointComponent(bindPointModule, patrolAppModule, appComponent);
    }
  }
}
