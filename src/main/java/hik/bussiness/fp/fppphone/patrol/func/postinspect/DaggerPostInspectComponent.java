/*
 * Dagger component that wires PostInspectActivity. It builds the model from PostInspectModule, fed
 * with the API service that PatrolAppModule provides, then builds a PostInspectPresenter from that
 * model and the module's view, and assigns the presenter to the activity's mPresenter. Nothing is
 * cached, so each inject call creates a new model and presenter. The builder needs
 * PostInspectModule and AppComponent, and creates a PatrolAppModule itself when none is given.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerPostInspectComponent implements PostInspectComponent {
  private final PatrolAppModule patrolAppModule;

  private final PostInspectModule postInspectModule;

  private DaggerPostInspectComponent(PostInspectModule postInspectModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.postInspectModule = postInspectModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called each time a presenter is built, so every presenter gets its own model instance.
   */
  private IPostInspectContract.IPostInspectModel getIPostInspectModel() {
    return PostInspectModule_ProvideModelFactory.provideModel(postInspectModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PostInspectPresenter getPostInspectPresenter() {
    return new PostInspectPresenter(getIPostInspectModel(), PostInspectModule_ProvideViewFactory.provideView(postInspectModule));
  }

  @Override
  public void inject(PostInspectActivity activity) {
    injectPostInspectActivity(activity);
  }

  /**
   * The presenter is set through the base activity's injector because mPresenter is declared on
   * BaseMVPDaggerActivity.
   */
  private PostInspectActivity injectPostInspectActivity(PostInspectActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getPostInspectPresenter());
    return instance;
  }

  public static final class Builder {
    private PostInspectModule postInspectModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder postInspectModule(PostInspectModule postInspectModule) {
      // checkNotNull throws a NullPointerException immediately on null, so a missing module fails
      // here and not later in build.
      this.postInspectModule = Preconditions.checkNotNull(postInspectModule);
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

    public PostInspectComponent build() {
      // checkBuilderRequirement throws an IllegalStateException when this required module was
      // never set.
      Preconditions.checkBuilderRequirement(postInspectModule, PostInspectModule.class);
      // PatrolAppModule is optional: a module built with the no-argument constructor is used when
      // the caller does not supply one.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPostInspectComponent(postInspectModule, patrolAppModule, appComponent);
    }
  }
}
