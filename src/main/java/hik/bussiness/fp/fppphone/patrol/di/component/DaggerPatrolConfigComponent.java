/*
 * Supplies a PatrolConfigFragment with its presenter. The Builder gathers a mandatory
 * PatrolConfigModule, an optional PatrolAppModule and a mandatory AppComponent, and build()
 * validates them. Each inject call creates a model from the config module and the shared API
 * service, then a new PatrolConfigPresenter from that model and the module's view. The presenter
 * is stored into the fragment through the base-fragment injector. Repeated injections produce
 * separate presenter instances because no result is kept.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolConfigModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolConfigModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolConfigModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolConfigPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.PatrolConfigFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerPatrolConfigComponent implements PatrolConfigComponent {
  /**
   * Set by build(), either from the builder or as a newly constructed default, and read on every
   * inject to obtain the API service.
   */
  private final PatrolAppModule patrolAppModule;

  private final PatrolConfigModule patrolConfigModule;

  private DaggerPatrolConfigComponent(
      PatrolConfigModule patrolConfigModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.patrolConfigModule = patrolConfigModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The config module's model factory receives the API service fetched from patrolAppModule on
   * each call, so a new model request is made for every presenter.
   */
  private IPatrolConfigContract.IPatrolConfigModel getIPatrolConfigModel() {
    return PatrolConfigModule_ProvideModelFactory.provideModel(
        patrolConfigModule,
        PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private PatrolConfigPresenter getPatrolConfigPresenter() {
    // A new presenter is created on every call; the model argument is evaluated before the view is
    // requested from the module.
    return new PatrolConfigPresenter(
        getIPatrolConfigModel(),
        PatrolConfigModule_ProvideViewFactory.provideView(patrolConfigModule));
  }

  @Override
  public void inject(PatrolConfigFragment fragment) {
    injectPatrolConfigFragment(fragment);
  }

  private PatrolConfigFragment injectPatrolConfigFragment(PatrolConfigFragment instance) {
    // Unlike the activity components, this one uses the base-fragment members injector, because
    // the target is a fragment.
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, getPatrolConfigPresenter());
    return instance;
  }

  public static final class Builder {
    private PatrolConfigModule patrolConfigModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder patrolConfigModule(PatrolConfigModule patrolConfigModule) {
      // Preconditions.checkNotNull throws immediately on null, which keeps the field null only
      // when the setter was never called.
      this.patrolConfigModule = Preconditions.checkNotNull(patrolConfigModule);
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

    public PatrolConfigComponent build() {
      // This check comes first, so a missing config module is reported even when appComponent is
      // also absent.
      if (patrolConfigModule == null) {
        throw new IllegalStateException(
            PatrolConfigModule.class.getCanonicalName() + " must be set");
      }
      if (patrolAppModule == null) {
        // Default fallback: with no explicit PatrolAppModule, a no-argument instance is built here
        // and passed to the constructor.
        this.patrolAppModule = new PatrolAppModule();
      }
      if (appComponent == null) {
        // AppComponent cannot be defaulted; leaving it unset makes build() throw with the
        // AppComponent canonical name followed by " must be set".
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPatrolConfigComponent(patrolConfigModule, patrolAppModule, appComponent);
    }
  }
}
