/*
 * Builds a LeadershipPresenter and injects it into LeadershipActivity. The Builder requires a
 * LeadershipModule and an AppComponent, and creates a default AlarmMainModule when none is set.
 * inject builds a model from the leadership module and an API service from AlarmMainModule. It
 * combines that model with the module's view in a new presenter and passes the presenter to the
 * base activity injector. No presenter is kept between inject calls.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.LeadershipModule;
import hik.business.fp.fpbphone.main.di.module.LeadershipModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.LeadershipModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.LeadershipPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerLeadershipComponent implements LeadershipComponent {
    private final AlarmMainModule alarmMainModule;

    private final LeadershipModule leadershipModule;

    private DaggerLeadershipComponent(LeadershipModule leadershipModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

        this.alarmMainModule = alarmMainModuleParam;
        this.leadershipModule = leadershipModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * On each call the API service is taken from alarmMainModule and supplied with
     * leadershipModule to the model factory.
     */
    private ILeadershipContract.ILeadershipModel getILeadershipModel() {
        return LeadershipModule_ProvideModelFactory.provideModel(leadershipModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    /**
     * Arguments are evaluated left to right: the model and its service first, then the view from
     * leadershipModule. Each call returns a new presenter.
     */
    private LeadershipPresenter getLeadershipPresenter() {
        return new LeadershipPresenter(getILeadershipModel(), LeadershipModule_ProvideViewFactory.provideView(leadershipModule));
    }

    @Override
    public void inject(LeadershipActivity leadershipActivity) {
        injectLeadershipActivity(leadershipActivity);
    }

    /**
     * The presenter is set on the activity through the base MVP activity injector, and the same
     * instance is returned.
     */
    private LeadershipActivity injectLeadershipActivity(LeadershipActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getLeadershipPresenter());
        return instance;
    }

    public static final class Builder {
        private LeadershipModule leadershipModule;

        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder leadershipModule(LeadershipModule leadershipModuleParam) {
            // A null argument throws NullPointerException immediately; repeated calls keep the
            // last module.
            this.leadershipModule = Preconditions.checkNotNull(leadershipModuleParam);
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

        public LeadershipComponent build() {
            // A missing leadershipModule makes build throw IllegalStateException, because the
            // model and the view are both provided from it.
            Preconditions.checkBuilderRequirement(leadershipModule, LeadershipModule.class);
            // If no alarm module was set, a default one is created, so
            // builder().leadershipModule(m).appComponent(a).build() succeeds.
            if (alarmMainModule == null) {
                this.alarmMainModule = new AlarmMainModule();
            }
            // appComponent is also mandatory and is checked after the leadership module.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLeadershipComponent(leadershipModule, alarmMainModule, appComponent);
        }
    }
}
