/*
 * Builds a presenter for LinkSystemMonitorActivity and places it in the activity's presenter field
 * through the base MVP activity injector. The Builder requires LinkSystemMonitorModule and
 * AppComponent, while AlarmMainModule falls back to a new instance when omitted. Each inject call
 * creates the API service from AlarmMainModule, passes it with LinkSystemMonitorModule to the
 * model factory, and gives the model and the module's view to a new presenter. No presenter or
 * model is reused across injections.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.LinkSystemMonitorModule;
import hik.business.fp.fpbphone.main.di.module.LinkSystemMonitorModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.LinkSystemMonitorModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.LinkSystemMonitorPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;
import hik.business.fp.fpbphone.main.ui.activity.LinkSystemMonitorActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerLinkSystemMonitorComponent implements LinkSystemMonitorComponent {
    /**
     * Source of the API service used when building the model; the builder guarantees it is set.
     */
    private final AlarmMainModule alarmMainModule;

    private final LinkSystemMonitorModule linkSystemMonitorModule;

    /**
     * Private constructor; instances come only from Builder.build, once the required modules are
     * present.
     */
    private DaggerLinkSystemMonitorComponent(LinkSystemMonitorModule linkSystemMonitorModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
        this.alarmMainModule = alarmMainModuleParam;
        this.linkSystemMonitorModule = linkSystemMonitorModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ILinkSystemMonitorContract.ILinkSystemMonitorModel getILinkSystemMonitorModel() {
        // Combines the monitor module with a freshly requested API service, so the model is
        // rebuilt on every presenter request.
        return LinkSystemMonitorModule_ProvideModelFactory.provideModel(linkSystemMonitorModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    private LinkSystemMonitorPresenter getLinkSystemMonitorPresenter() {
        // Order of construction is model first, then view, then presenter; the view is taken from
        // the module, not from the injected activity.
        return new LinkSystemMonitorPresenter(getILinkSystemMonitorModel(), LinkSystemMonitorModule_ProvideViewFactory.provideView(linkSystemMonitorModule));
    }

    @Override
    public void inject(LinkSystemMonitorActivity linkSystemMonitorActivity) {
        // Delegates to the private helper, which performs the actual field injection.
        injectLinkSystemMonitorActivity(linkSystemMonitorActivity);
    }

    private LinkSystemMonitorActivity injectLinkSystemMonitorActivity(LinkSystemMonitorActivity instance) {
        // Writes the new presenter into the activity using the base MVP activity's members
        // injector.
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getLinkSystemMonitorPresenter());
        return instance;
    }

    public static final class Builder {
        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private LinkSystemMonitorModule linkSystemMonitorModule;

        private Builder() {
        }

        public Builder linkSystemMonitorModule(LinkSystemMonitorModule linkSystemMonitorModuleParam) {
            // A null argument throws NullPointerException at once, so the field is never set to
            // null by this setter.
            this.linkSystemMonitorModule = Preconditions.checkNotNull(linkSystemMonitorModuleParam);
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

        public LinkSystemMonitorComponent build() {
            // Build fails with IllegalStateException if the monitor module is missing, since it
            // has no default.
            Preconditions.checkBuilderRequirement(linkSystemMonitorModule, LinkSystemMonitorModule.class);
            if (alarmMainModule == null) {
                // The fallback AlarmMainModule comes from its no-argument constructor.
                this.alarmMainModule = new AlarmMainModule();
            }
            // Checked after the default is filled in; an unset AppComponent still stops the build
            // with IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLinkSystemMonitorComponent(linkSystemMonitorModule, alarmMainModule, appComponent);
        }
    }
}
