/*
 * Builds the presenter for AlarmStatisticFragment and places it in the fragment. Builder takes an
 * AlarmStatisticModule, an optional AlarmMainModule and an AppComponent, and build() throws when
 * the statistic module or AppComponent is absent. On inject, getIAlarmStatisticModel obtains an
 * ApiService from AlarmMainModule and gives it with AlarmStatisticModule to the model factory,
 * then getAlarmStatisticPresenter adds the module's view. Unlike the activity injectors, the
 * presenter is written through the fragment base class's members injector, and each call builds a
 * fresh model and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmStatisticModule;
import hik.business.fp.fpbphone.main.di.module.AlarmStatisticModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmStatisticModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.AlarmStatisticPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;
import hik.business.fp.fpbphone.main.ui.fragment.AlarmStatisticFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

@SuppressWarnings("ALL")
public final class DaggerAlarmStatisticComponent implements AlarmStatisticComponent {
  private final AlarmMainModule alarmMainModule;

  private final AlarmStatisticModule alarmStatisticModule;

  private DaggerAlarmStatisticComponent(AlarmStatisticModule alarmStatisticModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.alarmStatisticModule = alarmStatisticModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IAlarmStatisticContract.IAlarmStatisticModel getIAlarmStatisticModel() {
    // The ApiService is requested from AlarmMainModule every time this runs, so the model never
    // outlives one inject call inside this component.
    return AlarmStatisticModule_ProvideModelFactory.provideModel(alarmStatisticModule,AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private AlarmStatisticPresenter getAlarmStatisticPresenter() {
    // The model is built before the view is fetched; both come from alarmStatisticModule, the
    // instance passed to the builder.
    return new AlarmStatisticPresenter(getIAlarmStatisticModel(),AlarmStatisticModule_ProvideViewFactory.provideView(alarmStatisticModule));
  }

  @Override
  public void inject(AlarmStatisticFragment fragment) {
    injectAlarmStatisticFragment(fragment);
  }

  private AlarmStatisticFragment injectAlarmStatisticFragment(AlarmStatisticFragment instance) {
    // BaseMVPDaggerFragment_MembersInjector, not the activity injector, receives the presenter,
    // because the target extends the MVP base fragment and its mPresenter member is set there.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getAlarmStatisticPresenter());
    return instance;
  }

  public static final class Builder {
    private AlarmStatisticModule alarmStatisticModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder alarmStatisticModule(AlarmStatisticModule alarmStatisticModule) {
      // checkNotNull throws NullPointerException on null, so a null module is never stored and
      // cannot reach build.
      this.alarmStatisticModule = Preconditions.checkNotNull(alarmStatisticModule);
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

    public AlarmStatisticComponent build() {
      Preconditions.checkBuilderRequirement(alarmStatisticModule, AlarmStatisticModule.class);
      // A missing AlarmMainModule gets a default instance; the statistic module and AppComponent
      // have no default, and checkBuilderRequirement throws IllegalStateException naming the
      // missing class.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAlarmStatisticComponent(alarmStatisticModule, alarmMainModule, appComponent);
    }
  }
}
