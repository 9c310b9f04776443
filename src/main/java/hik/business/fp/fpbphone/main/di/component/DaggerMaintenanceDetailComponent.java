/*
 * Builds MaintenanceDetailPresenter instances and injects them into two activities,
 * MaintenanceDetailActivity and MainenanceCommitActivity, through the base MVP activity injector.
 * The Builder requires MaintenanceDetailModule and AppComponent, and creates AlarmMainModule
 * itself if none was set. Each inject call builds its own chain: the API service from
 * AlarmMainModule feeds the model from MaintenanceDetailModule, and that model plus the module's
 * view construct the presenter. Both activities use the same modules but always receive separate
 * presenter and model objects.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MaintenanceDetailModule;
import hik.business.fp.fpbphone.main.di.module.MaintenanceDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MaintenanceDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MaintenanceDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceCommitActivity;
import hik.business.fp.fpbphone.main.ui.activity.MaintenanceDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerMaintenanceDetailComponent implements MaintenanceDetailComponent {
    /**
     * Kept after build so the API service can be requested for each new model.
     */
    private final AlarmMainModule alarmMainModule;

    private final MaintenanceDetailModule maintenanceDetailModule;

    /**
     * Private; construction goes through Builder.build, which validates the modules first.
     */
    private DaggerMaintenanceDetailComponent(MaintenanceDetailModule maintenanceDetailModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
        this.alarmMainModule = alarmMainModuleParam;
        this.maintenanceDetailModule = maintenanceDetailModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private IMaintenanceDetailContract.IMaintenanceDetailModel getIMaintenanceDetailModel() {
        // Called once per presenter, so each activity injection gets a fresh model backed by a
        // freshly requested API service.
        return MaintenanceDetailModule_ProvideModelFactory.provideModel(maintenanceDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    private MaintenanceDetailPresenter getMaintenanceDetailPresenter() {
        // Both inject paths use this one getter, so the two activity types receive the same
        // presenter class wired to the same module's view.
        return new MaintenanceDetailPresenter(getIMaintenanceDetailModel(), MaintenanceDetailModule_ProvideViewFactory.provideView(maintenanceDetailModule));
    }

    @Override
    public void inject(MaintenanceDetailActivity maintenanceDetailActivity) {
        injectMaintenanceDetailActivity(maintenanceDetailActivity);
    }

    @Override
    public void inject(MainenanceCommitActivity mainenanceCommitActivity) {
        // Second inject entry point for the commit activity; it reuses the detail presenter chain
        // rather than a commit-specific one.
        injectMainenanceCommitActivity(mainenanceCommitActivity);
    }

    private MaintenanceDetailActivity injectMaintenanceDetailActivity(MaintenanceDetailActivity instance) {
        // Sets the detail activity's presenter through the base MVP activity injector.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMaintenanceDetailPresenter());
        return instance;
    }

    private MainenanceCommitActivity injectMainenanceCommitActivity(MainenanceCommitActivity instance) {
        // Calls the presenter getter again instead of reusing one, so the commit activity never
        // shares a presenter with the detail activity.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMaintenanceDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private MaintenanceDetailModule maintenanceDetailModule;

        private Builder() {
        }

        public Builder maintenanceDetailModule(MaintenanceDetailModule maintenanceDetailModuleParam) {
            // Passing null throws NullPointerException right away.
            this.maintenanceDetailModule = Preconditions.checkNotNull(maintenanceDetailModuleParam);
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

        public MaintenanceDetailComponent build() {
            // The detail module is required: build throws IllegalStateException when it was never
            // set.
            Preconditions.checkBuilderRequirement(maintenanceDetailModule, MaintenanceDetailModule.class);
            if (alarmMainModule == null) {
                // Falls back to a new AlarmMainModule made with its no-argument constructor.
                this.alarmMainModule = new AlarmMainModule();
            }
            // An unset AppComponent makes build throw IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMaintenanceDetailComponent(maintenanceDetailModule, alarmMainModule, appComponent);
        }
    }
}
