/*
 * Builds and injects the presenter for NotPatrolPointFragment. A caller configures the Builder
 * with NotPatrolPointModule and AppComponent, both required, and may also supply a
 * PatrolAppModule, which otherwise defaults to a new instance. Each inject call runs API service,
 * then model, then NotPatrolPointPresenter, and hands the presenter to the patrol base-fragment
 * injector. Every call yields a separate presenter, because nothing is held between calls.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.NotPatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.di.module.NotPatrolPointModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.NotPatrolPointModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.NotPatrolPointPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.NotPatrolPointFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerNotPatrolPointComponent implements NotPatrolPointComponent {
  /**
   * Provides the API service for the model; this may be a default instance created in build.
   */
  private final PatrolAppModule patrolAppModule;

  private final NotPatrolPointModule notPatrolPointModule;

  private DaggerNotPatrolPointComponent(NotPatrolPointModule notPatrolPointModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.notPatrolPointModule = notPatrolPointModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Requests a fresh API service from PatrolAppModule and passes it with notPatrolPointModule to
   * the model factory on every call.
   */
  private INotPatrolPointContract.INotPatrolPointModel getINotPatrolPointModel() {
    return NotPatrolPointModule_ProvideModelFactory.provideModel(notPatrolPointModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  /**
   * With Java's left-to-right argument order, the model is complete before the view is taken from
   * notPatrolPointModule.
   */
  private NotPatrolPointPresenter getNotPatrolPointPresenter() {
    return new NotPatrolPointPresenter(getINotPatrolPointModel(), NotPatrolPointModule_ProvideViewFactory.provideView(notPatrolPointModule));
  }

  public void inject(NotPatrolPointFragment fragment) {
    injectNotPatrolPointFragment(fragment);
  }

  /**
   * Writes the presenter into the field on the patrol base fragment and returns the fragment it
   * was given.
   */
  private NotPatrolPointFragment injectNotPatrolPointFragment(NotPatrolPointFragment instance) {
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, getNotPatrolPointPresenter());
    return instance;
  }

  public static final class Builder {
    private NotPatrolPointModule notPatrolPointModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at this point, so an explicit null never reaches build.
     */
    public Builder notPatrolPointModule(NotPatrolPointModule notPatrolPointModule) {
      this.notPatrolPointModule = Preconditions.checkNotNull(notPatrolPointModule);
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
     * Fails with an IllegalStateException if NotPatrolPointModule was never set, before any
     * default is applied.
     */
    public NotPatrolPointComponent build() {
      Preconditions.checkBuilderRequirement(notPatrolPointModule, NotPatrolPointModule.class);
      // Only PatrolAppModule is optional, so a new instance fills the gap when it is absent.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      // AppComponent must still be set; without it build stops here and no component is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNotPatrolPointComponent(notPatrolPointModule, patrolAppModule, appComponent);
    }
  }
}
