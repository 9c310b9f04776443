/*
 * Builds a presenter for LeadershipFileActivity and stores it in the activity's presenter field
 * through the base MVP activity injector. Callers get a Builder, set LeadershipFileModule and
 * AppComponent, optionally set AlarmMainModule, call build and then inject. Every inject call
 * makes a new chain: the API service from AlarmMainModule goes into the model from
 * LeadershipFileModule, and that model plus the module's view go into the presenter constructor.
 * Only the two modules are kept between calls.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.LeadershipFileModule;
import hik.business.fp.fpbphone.main.di.module.LeadershipFileModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.LeadershipFileModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.LeadershipFilePresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipFileActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerLeadershipFileComponent implements LeadershipFileComponent {
    /**
     * Supplies the API service for the model factory; it is never null here, because build fills
     * in a default when none was set.
     */
    private final AlarmMainModule alarmMainModule;

    private final LeadershipFileModule leadershipFileModule;

    /**
     * Private, so instances come only from Builder.build, which has already checked the required
     * inputs.
     */
    private DaggerLeadershipFileComponent(LeadershipFileModule leadershipFileModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
        this.alarmMainModule = alarmMainModuleParam;
        this.leadershipFileModule = leadershipFileModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ILeadershipFileContract.ILeadershipFileModel getILeadershipFileModel() {
        // Runs again on every presenter request, so each injection gets its own model rather than
        // a shared one.
        return LeadershipFileModule_ProvideModelFactory.provideModel(leadershipFileModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    private LeadershipFilePresenter getLeadershipFilePresenter() {
        // The view comes from LeadershipFileModule, not from the activity passed to inject.
        return new LeadershipFilePresenter(getILeadershipFileModel(), LeadershipFileModule_ProvideViewFactory.provideView(leadershipFileModule));
    }

    @Override
    public void inject(LeadershipFileActivity leadershipFileActivity) {
        injectLeadershipFileActivity(leadershipFileActivity);
    }

    private LeadershipFileActivity injectLeadershipFileActivity(LeadershipFileActivity instance) {
        // Writes the new presenter into the activity through the base activity's members injector;
        // inject ignores the returned instance.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getLeadershipFilePresenter());
        return instance;
    }

    public static final class Builder {
        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private LeadershipFileModule leadershipFileModule;

        private Builder() {
        }

        public Builder leadershipFileModule(LeadershipFileModule leadershipFileModuleParam) {
            // Dagger's checkNotNull throws NullPointerException right away, so a null module fails
            // at this call rather than later in build.
            this.leadershipFileModule = Preconditions.checkNotNull(leadershipFileModuleParam);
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

        public LeadershipFileComponent build() {
            // Throws IllegalStateException when leadershipFileModule was never set; unlike
            // AlarmMainModule, it has no fallback.
            Preconditions.checkBuilderRequirement(leadershipFileModule, LeadershipFileModule.class);
            if (alarmMainModule == null) {
                // The default AlarmMainModule is made with its no-argument constructor, so callers
                // only need the setter to pass a specific instance.
                this.alarmMainModule = new AlarmMainModule();
            }
            // A missing AppComponent also makes build throw IllegalStateException, even though the
            // default module above was already created.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLeadershipFileComponent(leadershipFileModule, alarmMainModule, appComponent);
        }
    }
}
