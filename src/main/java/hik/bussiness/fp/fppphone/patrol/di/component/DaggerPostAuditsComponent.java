/*
 * Supplies PostAuditsActivity with a PostAuditsPresenter. The Builder checks that a
 * PostAuditsModule and an AppComponent are set, and fills in a default PatrolAppModule when none
 * is given. Each inject() call asks the post-audits module for a model built from the API service
 * and for a view. It combines them in a new presenter and stores it on the activity through the
 * base-activity members injector. Because nothing is cached, separate activities, or repeated
 * injections, each get their own presenter.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PostAuditsModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PostAuditsModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PostAuditsModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.PostAuditsPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PostAuditsActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerPostAuditsComponent implements PostAuditsComponent {
  /**
   * Provides the API service to each model; it is either set by the caller or created in build()
   * as a default.
   */
  private final PatrolAppModule patrolAppModule;

  private final PostAuditsModule postAuditsModule;

  private DaggerPostAuditsComponent(
      PostAuditsModule postAuditsModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.postAuditsModule = postAuditsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Feeds the post-audits module and the API service into the model factory, once per presenter.
   */
  private IPostAuditsContract.IPostAuditsModel getIPostAuditsModel() {
    return PostAuditsModule_ProvideModelFactory.provideModel(
        postAuditsModule,
        PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PostAuditsPresenter getPostAuditsPresenter() {
    // Builds a new presenter on each call, with the model evaluated before the view.
    return new PostAuditsPresenter(
        getIPostAuditsModel(), PostAuditsModule_ProvideViewFactory.provideView(postAuditsModule));
  }

  @Override
  public void inject(PostAuditsActivity activity) {
    injectPostAuditsActivity(activity);
  }

  private PostAuditsActivity injectPostAuditsActivity(PostAuditsActivity instance) {
    // Hands the presenter to the base-activity members injector, which places it on the given
    // activity; the component keeps no copy.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getPostAuditsPresenter());
    return instance;
  }

  public static final class Builder {
    private PostAuditsModule postAuditsModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder postAuditsModule(PostAuditsModule postAuditsModule) {
      // checkNotNull makes a null argument fail at the setter rather than at build().
      this.postAuditsModule = Preconditions.checkNotNull(postAuditsModule);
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

    public PostAuditsComponent build() {
      // This is the first requirement build() enforces, so it is the reported error when several
      // inputs are missing.
      if (postAuditsModule == null) {
        throw new IllegalStateException(PostAuditsModule.class.getCanonicalName() + " must be set");
      }
      if (patrolAppModule == null) {
        // The only defaulted input: a fresh no-argument PatrolAppModule is used when the setter
        // was skipped.
        this.patrolAppModule = new PatrolAppModule();
      }
      if (appComponent == null) {
        // A builder with both modules but no appComponent still throws here, naming AppComponent's
        // canonical class name.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostAuditsComponent(postAuditsModule, patrolAppModule, appComponent);
    }
  }
}
