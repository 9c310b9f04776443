/*
 * Builds the home-tag presenter and injects it into HomeTagFragment. The Builder needs a
 * HomeTagModule and an AppComponent; an AlarmMainModule is created by default when none is given.
 * On inject, an API service from AlarmMainModule and the home-tag module feed the model factory.
 * The model and the module's view go into a new HomeTagPresenter, which the fragment receives
 * through the base fragment injector. Each inject call builds its own model and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.HomeTagModule;
import hik.business.fp.fpbphone.main.di.module.HomeTagModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.HomeTagModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.port.HomeTagFragment;
import hik.business.fp.fpbphone.main.presenter.HomeTagPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerHomeTagComponent implements HomeTagComponent {
    private final AlarmMainModule alarmMainModule;

    private final HomeTagModule homeTagModule;

    private DaggerHomeTagComponent(HomeTagModule homeTagModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

        this.alarmMainModule = alarmMainModuleParam;
        this.homeTagModule = homeTagModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The model is created only with an API service taken from alarmMainModule at call time,
     * paired with homeTagModule.
     */
    private IHomeTagContract.IHomeTagModel getIHomeTagModel() {
        return HomeTagModule_ProvideModelFactory.provideModel(homeTagModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    /**
     * The model argument is evaluated before the view argument, so a failure while building the
     * API service stops the call before the view is requested.
     */
    private HomeTagPresenter getHomeTagPresenter() {
        return new HomeTagPresenter(getIHomeTagModel(), HomeTagModule_ProvideViewFactory.provideView(homeTagModule));
    }

    @Override
    public void inject(HomeTagFragment homeTagFragment) {
        injectHomeTagFragment(homeTagFragment);
    }

    /**
     * The presenter is placed into the fragment via the base MVP fragment injector, and the
     * fragment is returned unchanged otherwise.
     */
    private HomeTagFragment injectHomeTagFragment(HomeTagFragment instance) {
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getHomeTagPresenter());
        return instance;
    }

    public static final class Builder {
        private HomeTagModule homeTagModule;

        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder homeTagModule(HomeTagModule homeTagModuleParam) {
            // A null module throws NullPointerException here; calling the setter again replaces
            // the stored value.
            this.homeTagModule = Preconditions.checkNotNull(homeTagModuleParam);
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

        public HomeTagComponent build() {
            // A missing homeTagModule raises IllegalStateException, since both the model and the
            // view are provided from it.
            Preconditions.checkBuilderRequirement(homeTagModule, HomeTagModule.class);
            // The alarm module falls back to a new default instance, so only homeTagModule and
            // appComponent must be given.
            if (alarmMainModule == null) {
                this.alarmMainModule = new AlarmMainModule();
            }
            // A missing appComponent also aborts build at this point.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerHomeTagComponent(homeTagModule, alarmMainModule, appComponent);
        }
    }
}
