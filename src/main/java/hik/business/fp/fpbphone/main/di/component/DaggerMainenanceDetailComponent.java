/*
 * Builds a presenter for MainenanceBaseDetailActivity and injects it through the base MVP
 * activity's members injector. The Builder must be given MainenanceDetailModule and AppComponent;
 * AlarmMainModule is optional and defaults to a new instance. At each inject the API service from
 * AlarmMainModule and the MainenanceDetailModule produce the model, and the model with the
 * module's view goes into a new MainenanceDetailPresenter. The component keeps only the two
 * modules, so repeated injections never share a presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MainenanceDetailModule;
import hik.business.fp.fpbphone.main.di.module.MainenanceDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MainenanceDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MainenanceDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceBaseDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerMainenanceDetailComponent implements MainenanceDetailComponent {
    /**
     * Set from the builder, or to a default instance; it is only read to get the API service.
     */
    private final AlarmMainModule alarmMainModule;

    private final MainenanceDetailModule mainenanceDetailModule;

    /**
     * Only Builder.build calls this, after it has enforced the mandatory modules.
     */
    private DaggerMainenanceDetailComponent(MainenanceDetailModule mainenanceDetailModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
        this.alarmMainModule = alarmMainModuleParam;
        this.mainenanceDetailModule = mainenanceDetailModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private IMainenanceDetailContract.IMainenanceDetailModel getIMainenanceDetailModel() {
        // Requests the API service again on each call and passes it with the detail module to the
        // model factory.
        return MainenanceDetailModule_ProvideModelFactory.provideModel(mainenanceDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    private MainenanceDetailPresenter getMainenanceDetailPresenter() {
        // Both arguments come from the same detail module, so the presenter's model and view
        // always belong to one module instance.
        return new MainenanceDetailPresenter(getIMainenanceDetailModel(), MainenanceDetailModule_ProvideViewFactory.provideView(mainenanceDetailModule));
    }

    @Override
    public void inject(MainenanceBaseDetailActivity mainenanceBaseDetailActivity) {
        // The parameter type is the base detail activity, so any instance of that type passed in
        // gets the presenter injected.
        injectMainenanceBaseDetailActivity(mainenanceBaseDetailActivity);
    }

    private MainenanceBaseDetailActivity injectMainenanceBaseDetailActivity(MainenanceBaseDetailActivity instance) {
        // Stores the new presenter in the activity via the base MVP activity injector; the return
        // value is not used by inject.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMainenanceDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private MainenanceDetailModule mainenanceDetailModule;

        private Builder() {
        }

        public Builder mainenanceDetailModule(MainenanceDetailModule mainenanceDetailModuleParam) {
            // Dagger's checkNotNull makes a null module fail here with NullPointerException.
            this.mainenanceDetailModule = Preconditions.checkNotNull(mainenanceDetailModuleParam);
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

        public MainenanceDetailComponent build() {
            // The detail module has no fallback, so build throws IllegalStateException when it was
            // not supplied.
            Preconditions.checkBuilderRequirement(mainenanceDetailModule, MainenanceDetailModule.class);
            if (alarmMainModule == null) {
                // When AlarmMainModule was not supplied, a new one is created.
                this.alarmMainModule = new AlarmMainModule();
            }
            // AppComponent is mandatory too; if it is missing, build throws IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMainenanceDetailComponent(mainenanceDetailModule, alarmMainModule, appComponent);
        }
    }
}
