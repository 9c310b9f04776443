/*
 * Injects a presenter into FireTaskEntListFragment instead of an activity, using the base
 * fragment's members injector. The Builder requires FireTaskEntListModule and AppComponent, and it
 * defaults AlarmMainModule when none is given. On inject, the alarm module's API service is passed
 * to the entity list model factory. That model and the module's view then build a new
 * FireTaskEntListPresenter. The component stores only its two modules, so it has to be built
 * before inject is called.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskEntListModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskEntListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskEntListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FireTaskEntListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;
import hik.business.fp.fpbphone.main.ui.fragment.FireTaskEntListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerFireTaskEntListComponent implements FireTaskEntListComponent {
  private final AlarmMainModule alarmMainModule;

  private final FireTaskEntListModule fireTaskEntListModule;

  private DaggerFireTaskEntListComponent(
      FireTaskEntListModule fireTaskEntListModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.fireTaskEntListModule = fireTaskEntListModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments are resolved on every call: the API service from AlarmMainModule, then the
   * model from FireTaskEntListModule. Nothing is memoized.
   */
  private IFireTaskEntListContract.IFireTaskEntListModel getIFireTaskEntListModel() {
    return FireTaskEntListModule_ProvideModelFactory.provideModel(fireTaskEntListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private FireTaskEntListPresenter getFireTaskEntListPresenter() {
    // Each fragment injection receives a separate presenter instance.
    return new FireTaskEntListPresenter(getIFireTaskEntListModel(), FireTaskEntListModule_ProvideViewFactory.provideView(fireTaskEntListModule));
  }

  @Override
  public void inject(FireTaskEntListFragment target) {
    injectFireTaskEntListFragment(target);
  }

  private FireTaskEntListFragment injectFireTaskEntListFragment(
      FireTaskEntListFragment instance) {
    // The fragment's presenter field is set through the base fragment injector, so the fragment
    // has no presenter until inject has run.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getFireTaskEntListPresenter());
    return instance;
  }

  public static final class Builder {
    private FireTaskEntListModule fireTaskEntListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull raises a NullPointerException for a null module, so invalid input fails at the
     * setter.
     */
    public Builder fireTaskEntListModule(FireTaskEntListModule fireTaskEntListModule) {
      this.fireTaskEntListModule = Preconditions.checkNotNull(fireTaskEntListModule);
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

    public FireTaskEntListComponent build() {
      // Throws IllegalStateException if fireTaskEntListModule() was never called.
      Preconditions.checkBuilderRequirement(fireTaskEntListModule, FireTaskEntListModule.class);
      // A missing AlarmMainModule is replaced by a new default instance, so supplying it is
      // optional.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFireTaskEntListComponent(fireTaskEntListModule, alarmMainModule, appComponent);
    }
  }
}
