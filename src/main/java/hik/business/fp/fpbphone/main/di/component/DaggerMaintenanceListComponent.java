/*
 * Builds a presenter for MaintenanceListFragment and injects it through the base MVP fragment's
 * members injector. Callers set MaintenanceListModule and AppComponent on the Builder;
 * AlarmMainModule is optional and gets a default instance. On each inject the API service from
 * AlarmMainModule and the list module produce the model, and the presenter is built from that
 * model and the module's view. Only the modules are stored, so each injected fragment receives its
 * own presenter and model.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MaintenanceListModule;
import hik.business.fp.fpbphone.main.di.module.MaintenanceListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MaintenanceListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MaintenanceListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;
import hik.business.fp.fpbphone.main.ui.fragment.MaintenanceListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerMaintenanceListComponent implements MaintenanceListComponent {
    /**
     * Either the instance given to the builder or the default it created; used only to obtain the
     * API service.
     */
    private final AlarmMainModule alarmMainModule;

    private final MaintenanceListModule maintenanceListModule;

    /**
     * Private so that the only way in is Builder.build, once its checks have passed.
     */
    private DaggerMaintenanceListComponent(MaintenanceListModule maintenanceListModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
        this.alarmMainModule = alarmMainModuleParam;
        this.maintenanceListModule = maintenanceListModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private IMaintenanceListContract.IMaintenanceListModel getIMaintenanceListModel() {
        // Asks AlarmMainModule for the API service every time and combines it with the list module
        // in the model factory.
        return MaintenanceListModule_ProvideModelFactory.provideModel(maintenanceListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    private MaintenanceListPresenter getMaintenanceListPresenter() {
        // Not cached: each call constructs a new model, view lookup and presenter.
        return new MaintenanceListPresenter(getIMaintenanceListModel(), MaintenanceListModule_ProvideViewFactory.provideView(maintenanceListModule));
    }

    @Override
    public void inject(MaintenanceListFragment maintenanceListFragment) {
        // Delegates to the helper that writes the presenter field.
        injectMaintenanceListFragment(maintenanceListFragment);
    }

    private MaintenanceListFragment injectMaintenanceListFragment(MaintenanceListFragment instance) {
        // Uses the fragment members injector because the target is a fragment, not an activity.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getMaintenanceListPresenter());
        return instance;
    }

    public static final class Builder {
        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private MaintenanceListModule maintenanceListModule;

        private Builder() {
        }

        public Builder maintenanceListModule(MaintenanceListModule maintenanceListModuleParam) {
            // A null module throws NullPointerException immediately rather than being stored.
            this.maintenanceListModule = Preconditions.checkNotNull(maintenanceListModuleParam);
            return this;
        }

        public Builder alarmMainModule(AlarmMainModule alarmMainModuleParam) {
            this.alarmMainModule = Preconditions.checkNotNull(alarmMainModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public MaintenanceListComponent build() {
            // The list module has no default, so build throws IllegalStateException when it is
            // absent.
            Preconditions.checkBuilderRequirement(maintenanceListModule, MaintenanceListModule.class);
            if (alarmMainModule == null) {
                // Creates the default AlarmMainModule only when none was set.
                this.alarmMainModule = new AlarmMainModule();
            }
            // AppComponent is mandatory as well; if it is missing, build throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMaintenanceListComponent(maintenanceListModule, alarmMainModule, appComponent);
        }
    }
}
