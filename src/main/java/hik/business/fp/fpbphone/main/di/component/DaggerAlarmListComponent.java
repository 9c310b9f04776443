/*
 * Builds AlarmListActivity's presenter and places it in the activity. Builder gathers an
 * AlarmListModule, an optional AlarmMainModule and an AppComponent; build() throws if the list
 * module or AppComponent is missing and fills in a default AlarmMainModule. During inject,
 * getIAlarmListModel draws an ApiService from AlarmMainModule and passes it with AlarmListModule
 * to the model factory, and getAlarmListPresenter joins that model to the module's view. Every
 * inject call repeats the whole chain, so nothing is shared between calls.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmListModule;
import hik.business.fp.fpbphone.main.di.module.AlarmListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.presenter.AlarmListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;
import hik.business.fp.fpbphone.main.ui.activity.AlarmListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

@SuppressWarnings("ALL")
public final class DaggerAlarmListComponent implements AlarmListComponent {
  private final AlarmMainModule alarmMainModule;

  private final AlarmListModule alarmListModule;

  private DaggerAlarmListComponent(AlarmListModule alarmListModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.alarmListModule = alarmListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The ApiService comes from the provider of AlarmMainModule on each call; the list module
   * decides which model implementation is built around it.
   */
  private IAlarmListContract.IAlarmListModel getIAlarmListModel() {
    return AlarmListModule_ProvideModelFactory.provideModel(alarmListModule,AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private AlarmListPresenter getAlarmListPresenter() {
    // Both presenter arguments depend on alarmListModule, so the view handed in is whatever that
    // module was constructed to return.
    return new AlarmListPresenter(getIAlarmListModel(),AlarmListModule_ProvideViewFactory.provideView(alarmListModule));
  }

  @Override
  public void inject(AlarmListActivity activity) {
    injectAlarmListActivity(activity);
  }

  private AlarmListActivity injectAlarmListActivity(AlarmListActivity instance) {
    // The presenter is created at this point and stored through the base activity's members
    // injector into its mPresenter member.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getAlarmListPresenter());
    return instance;
  }

  public static final class Builder {
    private AlarmListModule alarmListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder alarmListModule(AlarmListModule alarmListModule) {
      // A null argument makes checkNotNull throw NullPointerException, so leaving a setter
      // uncalled is the only way to rely on a default.
      this.alarmListModule = Preconditions.checkNotNull(alarmListModule);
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

    public AlarmListComponent build() {
      Preconditions.checkBuilderRequirement(alarmListModule, AlarmListModule.class);
      // Only AlarmMainModule falls back to a new instance; AlarmListModule and AppComponent are
      // checked by checkBuilderRequirement, which throws IllegalStateException if either was never
      // set.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAlarmListComponent(alarmListModule, alarmMainModule, appComponent);
    }
  }
}
