/*
 * Supplies DutyListFragment with its presenter. The Builder takes a required DutyListModule, an
 * optional AlarmMainModule and a required AppComponent. build() turns the two modules into this
 * component. Each inject call makes a model from the list module and the alarm module's API
 * service, pairs it with the view the list module provides, and sets the resulting
 * DutyListPresenter on the fragment. The fragment path uses the base MVP fragment injector rather
 * than the activity one. The AppComponent must be present at build time yet is discarded
 * afterwards.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DutyListModule;
import hik.business.fp.fpbphone.main.di.module.DutyListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DutyListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.DutyListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract;
import hik.business.fp.fpbphone.main.ui.fragment.DutyListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerDutyListComponent implements DutyListComponent {
  private final AlarmMainModule alarmMainModule;

  private final DutyListModule dutyListModule;

  /**
   * Keeps only the modules. The AppComponent argument is unused.
   */
  private DaggerDutyListComponent(
      DutyListModule dutyListModuleParam,
      AlarmMainModule alarmMainModuleParam,
      @SuppressWarnings("UnusedVariable") AppComponent appComponent) {

    this.alarmMainModule = alarmMainModuleParam;
    this.dutyListModule = dutyListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Pulls the API service from the alarm module on every call and passes it with the list module
   * to the model factory. No model is retained here.
   */
  private IDutyListContract.IDutyListModel getIDutyListModel() {
    return DutyListModule_ProvideModelFactory.provideModel(
        dutyListModule,
        AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Returns a new presenter per call, so each fragment injection, including a second one on the
   * same fragment, gets a fresh presenter and model.
   */
  private DutyListPresenter getDutyListPresenter() {
    return new DutyListPresenter(
        getIDutyListModel(), DutyListModule_ProvideViewFactory.provideView(dutyListModule));
  }

  @Override
  public void inject(DutyListFragment fragment) {
    injectDutyListFragment(fragment);
  }

  /**
   * Uses the fragment members injector to set mPresenter, then returns the same fragment, a value
   * inject discards.
   */
  private DutyListFragment injectDutyListFragment(DutyListFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getDutyListPresenter());
    return instance;
  }

  public static final class Builder {
    private DutyListModule dutyListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Null is refused here at once. The latest call wins if invoked twice.
     */
    public Builder dutyListModule(DutyListModule dutyListModule) {
      this.dutyListModule = Preconditions.checkNotNull(dutyListModule);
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

    public DutyListComponent build() {
      // Check order matters for error reporting: with neither DutyListModule nor AppComponent set,
      // the exception is about DutyListModule.
      Preconditions.checkBuilderRequirement(dutyListModule, DutyListModule.class);
      // Falls back to a new default AlarmMainModule when the caller did not set one. This module
      // is the only optional input.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDutyListComponent(dutyListModule, alarmMainModule, appComponent);
    }
  }
}
