/*
 * Builds an IJudgeEquipmentPresenter and injects it into JudgeEquipmentFragment and
 * JudgeTurnOrderActivity. A Builder gathers a required JudgeEquipmentModule and AppComponent and
 * an optional AlarmMainModule, and build checks them. For either target, a model is built from the
 * judge-equipment module plus an API service from AlarmMainModule. That model is paired with the
 * module's view, and the result is written into the target through the fragment or activity base
 * injector. Each inject creates its own model and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.JudgeEquipmentModule;
import hik.business.fp.fpbphone.main.di.module.JudgeEquipmentModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.JudgeEquipmentModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.IJudgeEquipmentPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;
import hik.business.fp.fpbphone.main.ui.activity.JudgeTurnOrderActivity;
import hik.business.fp.fpbphone.main.ui.fragment.JudgeEquipmentFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerJudgeEquipmentComponent implements JudgeEquipmentComponent {
    private final AlarmMainModule alarmMainModule;

    private final JudgeEquipmentModule judgeEquipmentModule;

    private DaggerJudgeEquipmentComponent(JudgeEquipmentModule judgeEquipmentModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

        this.alarmMainModule = alarmMainModuleParam;
        this.judgeEquipmentModule = judgeEquipmentModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The API service is requested from alarmMainModule each time and passed with
     * judgeEquipmentModule to the model factory.
     */
    private IJudgeEquipmentContract.IJudgeEquipmentModel getIJudgeEquipmentModel() {
        return JudgeEquipmentModule_ProvideModelFactory.provideModel(judgeEquipmentModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    /**
     * Each call builds a separate presenter, so the fragment and the turn-order activity never
     * share one presenter object, though both use the view supplied by judgeEquipmentModule.
     */
    private IJudgeEquipmentPresenter getIJudgeEquipmentPresenter() {
        return new IJudgeEquipmentPresenter(getIJudgeEquipmentModel(), JudgeEquipmentModule_ProvideViewFactory.provideView(judgeEquipmentModule));
    }

    @Override
    public void inject(JudgeEquipmentFragment judgeEquipmentFragment) {
        injectJudgeEquipmentFragment(judgeEquipmentFragment);
    }

    @Override
    public void inject(JudgeTurnOrderActivity judgeTurnOrderActivity) {
        injectJudgeTurnOrderActivity(judgeTurnOrderActivity);
    }

    /**
     * Fragments take the presenter through the fragment base injector, which matches the
     * fragment's base class.
     */
    private JudgeEquipmentFragment injectJudgeEquipmentFragment(JudgeEquipmentFragment instance) {
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getIJudgeEquipmentPresenter());
        return instance;
    }

    /**
     * The activity path builds the presenter in the same way but writes it through the activity
     * base injector.
     */
    private JudgeTurnOrderActivity injectJudgeTurnOrderActivity(JudgeTurnOrderActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getIJudgeEquipmentPresenter());
        return instance;
    }

    public static final class Builder {
        private JudgeEquipmentModule judgeEquipmentModule;

        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder judgeEquipmentModule(JudgeEquipmentModule judgeEquipmentModuleParam) {
            // A null module fails here with NullPointerException; setting it again overwrites the
            // previous one.
            this.judgeEquipmentModule = Preconditions.checkNotNull(judgeEquipmentModuleParam);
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

        public JudgeEquipmentComponent build() {
            // Omitting judgeEquipmentModule makes build throw IllegalStateException, since both
            // the model and the view come from it.
            Preconditions.checkBuilderRequirement(judgeEquipmentModule, JudgeEquipmentModule.class);
            // AlarmMainModule is optional: if absent, a newly created default module supplies the
            // API service.
            if (alarmMainModule == null) {
                this.alarmMainModule = new AlarmMainModule();
            }
            // An unset appComponent also stops build here.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerJudgeEquipmentComponent(judgeEquipmentModule, alarmMainModule, appComponent);
        }
    }
}
