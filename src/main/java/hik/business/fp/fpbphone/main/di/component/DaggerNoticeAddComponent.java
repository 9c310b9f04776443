/*
 * Connects NoticeAddActivity to a NoticeAddPresenter. NoticeAddModule builds the model from the
 * API service that AlarmMainModule provides, and it also supplies the view. The presenter receives
 * the model and view and reaches the activity through the base activity members injector, not the
 * fragment one used for fragments. Only Builder creates the component, and each inject call makes
 * new model and presenter objects.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.NoticeAddModule;
import hik.business.fp.fpbphone.main.di.module.NoticeAddModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.NoticeAddModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.NoticeAddPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract;
import hik.business.fp.fpbphone.main.ui.activity.NoticeAddActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerNoticeAddComponent implements NoticeAddComponent {
  private final NoticeAddModule noticeAddModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerNoticeAddComponent(NoticeAddModule noticeAddModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.noticeAddModule = noticeAddModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks AlarmMainModule for the API service and hands it to NoticeAddModule. The result
   * is never stored in the component.
   */
  private INoticeAddContract.INoticeAddModel getINoticeAddModel() {
    return NoticeAddModule_ProvideModelFactory.provideModel(noticeAddModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private NoticeAddPresenter getNoticeAddPresenter() {
    return new NoticeAddPresenter(getINoticeAddModel(), NoticeAddModule_ProvideViewFactory.provideView(noticeAddModule));
  }

  @Override
  public void inject(NoticeAddActivity noticeAddActivity) {
    injectNoticeAddActivity(noticeAddActivity);
  }

  private NoticeAddActivity injectNoticeAddActivity(NoticeAddActivity instance) {
    // Activities go through BaseMVPDaggerActivity_MembersInjector. The fragment components use the
    // fragment variant instead.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getNoticeAddPresenter());
    return instance;
  }

  public static final class Builder {
    private NoticeAddModule noticeAddModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    /**
     * Private, so instances come only from the static builder method.
     */
    private Builder() {
    }

    public Builder noticeAddModule(NoticeAddModule noticeAddModule) {
      this.noticeAddModule = Preconditions.checkNotNull(noticeAddModule);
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

    public NoticeAddComponent build() {
      // Build fails with IllegalStateException unless noticeAddModule was set to a non-null
      // module.
      Preconditions.checkBuilderRequirement(noticeAddModule, NoticeAddModule.class);
      // Leaving AlarmMainModule unset is allowed. A default instance from the no-argument
      // constructor is created and saved in the builder, so repeated builds share it.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNoticeAddComponent(noticeAddModule, alarmMainModule, appComponent);
    }
  }
}
