/*
 * Builds and injects the presenter for FeedbackActivity. The Builder must receive FeedbackModule
 * and AppComponent before build; PatrolAppModule falls back to a new default instance. Every
 * inject call builds a new API service, FeedbackModel and FeedbackPresenter, and assigns that
 * presenter to the activity through the patrol base-activity injector. Injecting twice therefore
 * replaces the presenter with a different object.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.FeedbackModule;
import hik.bussiness.fp.fppphone.patrol.di.module.FeedbackModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.FeedbackModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.FeedbackPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.FeedbackActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * Used only to obtain the API service each time a model is built.
   */
  private final PatrolAppModule patrolAppModule;

  private final FeedbackModule feedbackModule;

  private DaggerFeedbackComponent(FeedbackModule feedbackModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.feedbackModule = feedbackModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the feedback model from feedbackModule and a freshly provided API service; no result
   * is held between calls.
   */
  private IFeedbackContract.IFeedbackModel getIFeedbackModel() {
    return FeedbackModule_ProvideModelFactory.provideModel(feedbackModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private FeedbackPresenter getFeedbackPresenter() {
    // The model is created first, then the view is taken from feedbackModule; both go to a new
    // presenter on each call.
    return new FeedbackPresenter(getIFeedbackModel(), FeedbackModule_ProvideViewFactory.provideView(feedbackModule));
  }

  public void inject(FeedbackActivity activity) {
    injectFeedbackActivity(activity);
  }

  /**
   * Writes the presenter into the field declared on the patrol base activity and returns the same
   * activity.
   */
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws immediately instead of leaving the field unset.
     */
    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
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
     * Fails with an IllegalStateException when FeedbackModule or AppComponent is missing; only
     * PatrolAppModule is optional.
     */
    public FeedbackComponent build() {
      Preconditions.checkBuilderRequirement(feedbackModule, FeedbackModule.class);
      // With no module supplied, a default PatrolAppModule still gives the model its API service.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFeedbackComponent(feedbackModule, patrolAppModule, appComponent);
    }
  }
}
