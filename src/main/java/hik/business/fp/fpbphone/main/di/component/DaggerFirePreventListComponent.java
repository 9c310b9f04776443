/*
 * Supplies FirePreventListActivity with its presenter. The Builder gathers FirePreventListModule,
 * an optional AlarmMainModule and the AppComponent, and build() validates them into an immutable
 * component. Each inject call runs the chain from API service to list model, adds the list
 * module's view, and creates a FirePreventListPresenter. That presenter is then set on the
 * activity through the base activity injector.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FirePreventListModule;
import hik.business.fp.fpbphone.main.di.module.FirePreventListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FirePreventListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FirePreventListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFirePreventListComponent implements FirePreventListComponent {
  private final AlarmMainModule alarmMainModule;

  private final FirePreventListModule firePreventListModule;

  private DaggerFirePreventListComponent(
      FirePreventListModule firePreventListModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.firePreventListModule = firePreventListModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API service comes from AlarmMainModule on each call, so two injects make two separate
   * provider calls and two model factory calls.
   */
  private IFirePreventListContract.IFirePreventListModel getIFirePreventListModel() {
    return FirePreventListModule_ProvideModelFactory.provideModel(firePreventListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private FirePreventListPresenter getFirePreventListPresenter() {
    // Builds a new presenter on each call and shares no instance across injections, so injecting
    // the same activity twice replaces its presenter.
    return new FirePreventListPresenter(getIFirePreventListModel(), FirePreventListModule_ProvideViewFactory.provideView(firePreventListModule));
  }

  @Override
  public void inject(FirePreventListActivity target) {
    injectFirePreventListActivity(target);
  }

  private FirePreventListActivity injectFirePreventListActivity(
      FirePreventListActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFirePreventListPresenter());
    return instance;
  }

  public static final class Builder {
    private FirePreventListModule firePreventListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module right away with a NullPointerException; calling the
     * setter again overwrites the earlier value.
     */
    public Builder firePreventListModule(FirePreventListModule firePreventListModule) {
      this.firePreventListModule = Preconditions.checkNotNull(firePreventListModule);
      return this;
    }

    public Builder alarmMainModule(AlarmMainModule alarmMainModule) {
      this.alarmMainModule = Preconditions.checkNotNull(alarmMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Validation order is screen module, then the optional alarm module default, then
     * AppComponent, so a builder missing both required pieces reports the list module first.
     */
    public FirePreventListComponent build() {
      Preconditions.checkBuilderRequirement(firePreventListModule, FirePreventListModule.class);
      // When the caller supplies no AlarmMainModule, a new default one is created here.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFirePreventListComponent(firePreventListModule, alarmMainModule, appComponent);
    }
  }
}
