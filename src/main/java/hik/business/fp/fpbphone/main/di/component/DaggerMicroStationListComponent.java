/*
 * Wires the micro station list screen. A Builder takes a required MicroStationListModule, an
 * optional AlarmMainModule and a required AppComponent. After build(), inject on a
 * MicroStationListActivity creates a list model from the list module and the API service that
 * AlarmMainModule provides. It combines that model with the module's view into a presenter and
 * sets the presenter on the activity. A fresh model and presenter result from every inject call.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MicroStationListModule;
import hik.business.fp.fpbphone.main.di.module.MicroStationListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MicroStationListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MicroStationListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerMicroStationListComponent implements MicroStationListComponent {
  /**
   * Source of the API service handed to each list model.
   */
  private final AlarmMainModule alarmMainModule;

  private final MicroStationListModule microStationListModule;

  private DaggerMicroStationListComponent(
      MicroStationListModule microStationListModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.microStationListModule = microStationListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMicroStationListContract.IMicroStationListModel getIMicroStationListModel() {
    // Requests a new API service from AlarmMainModule on each call and gives it to the list
    // module's model provider; this component keeps no model of its own.
    return MicroStationListModule_ProvideModelFactory.provideModel(microStationListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MicroStationListPresenter getMicroStationListPresenter() {
    // Because arguments are evaluated left to right, the model is built before the view is taken
    // from the list module.
    return new MicroStationListPresenter(getIMicroStationListModel(), MicroStationListModule_ProvideViewFactory.provideView(microStationListModule));
  }

  @Override
  public void inject(MicroStationListActivity activity) {
    injectMicroStationListActivity(activity);
  }

  private MicroStationListActivity injectMicroStationListActivity(MicroStationListActivity instance) {
    // Uses the base activity's members injector to set the presenter; a repeated inject call
    // replaces it with a newly built one.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMicroStationListPresenter());
    return instance;
  }

  public static final class Builder {
    private MicroStationListModule microStationListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder microStationListModule(MicroStationListModule microStationListModule) {
      // A null argument fails immediately with NullPointerException, not later in build().
      this.microStationListModule = Preconditions.checkNotNull(microStationListModule);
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

    public MicroStationListComponent build() {
      // Checked before AppComponent, so if neither was set, the error mentions only the list
      // module.
      if (microStationListModule == null) {
        throw new IllegalStateException(MicroStationListModule.class.getCanonicalName() + " must be set");
      }
      if (alarmMainModule == null) {
        // AlarmMainModule is the one input with a fallback: a default instance is created when
        // none was supplied.
        this.alarmMainModule = new AlarmMainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMicroStationListComponent(microStationListModule, alarmMainModule, appComponent);
    }
  }
}
