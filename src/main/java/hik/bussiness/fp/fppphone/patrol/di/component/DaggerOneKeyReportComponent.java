/*
 * Connects a OneKeyReportActivity to its presenter. The Builder collects the screen module, an
 * optional PatrolAppModule and a required AppComponent, and build() checks them. inject() then
 * asks the screen module for a model backed by the API service from PatrolAppModule, pairs that
 * model with the module's view in a new OneKeyReportPresenter, and hands the presenter to the
 * activity. Nothing is cached, so each inject call constructs a new presenter and queries both
 * module factories again.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.OneKeyReportModule;
import hik.bussiness.fp.fppphone.patrol.di.module.OneKeyReportModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.OneKeyReportModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.OneKeyReportPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.OneKeyReportActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerOneKeyReportComponent implements OneKeyReportComponent {
  /**
   * Holds either the instance given to the builder or the default one build() creates; it is the
   * source of the API service passed to the model factory.
   */
  private final PatrolAppModule patrolAppModule;

  private final OneKeyReportModule oneKeyReportModule;

  private DaggerOneKeyReportComponent(
      OneKeyReportModule oneKeyReportModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.oneKeyReportModule = oneKeyReportModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per presenter: the API service is obtained first and passed with the screen module
   * into the model factory.
   */
  private IOneKeyReportContract.IOneKeyReportModel getIOneKeyReportModel() {
    return OneKeyReportModule_ProvideModelFactory.provideModel(
        oneKeyReportModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private OneKeyReportPresenter getOneKeyReportPresenter() {
    // Java evaluates constructor arguments left to right, so the model is built before the view is
    // fetched from the same module.
    return new OneKeyReportPresenter(
        getIOneKeyReportModel(),
        OneKeyReportModule_ProvideViewFactory.provideView(oneKeyReportModule));
  }

  @Override
  public void inject(OneKeyReportActivity activity) {
    injectOneKeyReportActivity(activity);
  }

  private OneKeyReportActivity injectOneKeyReportActivity(OneKeyReportActivity instance) {
    // The presenter goes to the activity through the base-activity members injector; the component
    // keeps no reference to it.
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getOneKeyReportPresenter());
    return instance;
  }

  public static final class Builder {
    private OneKeyReportModule oneKeyReportModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder oneKeyReportModule(OneKeyReportModule oneKeyReportModule) {
      // checkNotNull rejects a null module at this call, so the error surfaces where the module is
      // set rather than later in build().
      this.oneKeyReportModule = Preconditions.checkNotNull(oneKeyReportModule);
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

    public OneKeyReportComponent build() {
      // The screen module has no default, so build() on a builder that received only appComponent
      // throws, naming the module's canonical class name.
      if (oneKeyReportModule == null) {
        throw new IllegalStateException(
            OneKeyReportModule.class.getCanonicalName() + " must be set");
      }
      if (patrolAppModule == null) {
        // PatrolAppModule is the only optional input; when its setter was never called, build()
        // uses an instance made with the no-argument constructor.
        this.patrolAppModule = new PatrolAppModule();
      }
      if (appComponent == null) {
        // This check runs after the screen-module check, so a builder missing both reports the
        // screen module first.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOneKeyReportComponent(oneKeyReportModule, patrolAppModule, appComponent);
    }
  }
}
