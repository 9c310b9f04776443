/*
 * Wires up the post-inspection detail screen. The Builder collects the modules, build() checks
 * them, and inject() creates a presenter and stores it in the activity. The presenter is assembled
 * from the module's view and a model built on the API service from PatrolAppModule. Nothing is
 * cached, so each call to inject creates a new model and a new presenter.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerPostInspectDetaiComponent implements PostInspectDetaiComponent {
  private final PostInspectDetaiModule postInspectDetaiModule;

  private final PatrolAppModule patrolAppModule;

  private DaggerPostInspectDetaiComponent(Builder builder) {
    this.patrolAppModule = builder.patrolAppModule;
    this.postInspectDetaiModule = builder.postInspectDetaiModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IPostInspectDetaiContract.IPostInspectDetailModel getIPostInspectDetailModel() {
    // The model needs the API service, so PatrolAppModule is asked for it first; a null model from
    // the module makes provideModel throw NullPointerException.
    return PostInspectDetaiModule_ProvideModelFactory.provideModel(postInspectDetaiModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PostInspectDetaiPresenter getPostInspectDetaiPresenter() {
    return new PostInspectDetaiPresenter(getIPostInspectDetailModel(), PostInspectDetaiModule_ProvideViewFactory.provideView(postInspectDetaiModule));
  }

  @Override
  public void inject(PostInspectDetailActivity activity) {
    injectPostInspectDetailActivity(activity);
  }

  private PostInspectDetailActivity injectPostInspectDetailActivity(
      PostInspectDetailActivity instance) {
    // Sets the presenter field declared on BaseMVPDaggerActivity, then returns the same instance.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getPostInspectDetaiPresenter());
    return instance;
  }

  public static final class Builder {
    private PostInspectDetaiModule postInspectDetaiModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder postInspectDetaiModule(PostInspectDetaiModule postInspectDetaiModule) {
      this.postInspectDetaiModule = Preconditions.checkNotNull(postInspectDetaiModule);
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
     * postInspectDetaiModule and appComponent are required, and build() throws
     * IllegalStateException if either was not given. PatrolAppModule is optional, and a default
     * instance is created when it is absent.
     */
    public PostInspectDetaiComponent build() {
      Preconditions.checkBuilderRequirement(postInspectDetaiModule, PostInspectDetaiModule.class);
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPostInspectDetaiComponent(this);
    }
  }
}
