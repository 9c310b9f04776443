/*
 * Builds the presenter for FireTaskListActivity and injects it. A Builder collects a
 * FireTaskListModule, an optional AlarmMainModule and an AppComponent, and checks them in build.
 * inject then gets an API service from AlarmMainModule and passes it with the fire-task module to
 * the model factory. It pairs that model with the module's view in a new FireTaskListPresenter and
 * hands the presenter to the base activity's presenter injector. Nothing is cached, so every
 * inject call builds a fresh model and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskListModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.FireTaskListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.FireTaskListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerFireTaskListComponent implements FireTaskListComponent {
    private final AlarmMainModule alarmMainModule;

    private final FireTaskListModule fireTaskListModule;

    private DaggerFireTaskListComponent(FireTaskListModule fireTaskListModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

        this.alarmMainModule = alarmMainModuleParam;
        this.fireTaskListModule = fireTaskListModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This runs again on every call. The API service is obtained from alarmMainModule first and
     * then passed with fireTaskListModule to the model factory, so the model is always created
     * with that service.
     */
    private IFireTaskListContract.IFireTaskListModel getIFireTaskListModel() {
        return FireTaskListModule_ProvideModelFactory.provideModel(fireTaskListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    /**
     * Java evaluates arguments left to right, so the model and its API service exist before the
     * view is fetched from the module. Each call yields a separate presenter object.
     */
    private FireTaskListPresenter getFireTaskListPresenter() {
        return new FireTaskListPresenter(getIFireTaskListModel(), FireTaskListModule_ProvideViewFactory.provideView(fireTaskListModule));
    }

    @Override
    public void inject(FireTaskListActivity fireTaskListActivity) {
        injectFireTaskListActivity(fireTaskListActivity);
    }

    /**
     * The activity's presenter member is set through the base MVP activity injector, and the same
     * instance is returned; inject ignores that return value.
     */
    private FireTaskListActivity injectFireTaskListActivity(FireTaskListActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getFireTaskListPresenter());
        return instance;
    }

    public static final class Builder {
        private FireTaskListModule fireTaskListModule;

        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder fireTaskListModule(FireTaskListModule fireTaskListModuleParam) {
            // A null argument fails here with NullPointerException rather than later in build.
            // Calling a setter twice keeps the last value.
            this.fireTaskListModule = Preconditions.checkNotNull(fireTaskListModuleParam);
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

        public FireTaskListComponent build() {
            // This throws IllegalStateException when fireTaskListModule was never set, since both
            // the model and the view come from it.
            Preconditions.checkBuilderRequirement(fireTaskListModule, FireTaskListModule.class);
            // AlarmMainModule is optional: when none was given, a default one is created. For
            // example, builder().fireTaskListModule(m).appComponent(a).build() still succeeds.
            if (alarmMainModule == null) {
                this.alarmMainModule = new AlarmMainModule();
            }
            // appComponent is also required; leaving it unset fails here even after the fire-task
            // module check has passed.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFireTaskListComponent(fireTaskListModule, alarmMainModule, appComponent);
        }
    }
}
