/*
 * Supplies NewsFragment with a NewsPresenter whenever inject is called. The model comes from
 * NewsModule, which is given the API service from AlarmMainModule. The view also comes from
 * NewsModule. The presenter is set on the fragment through the base fragment members injector.
 * Builder requires NewsModule and AppComponent and creates AlarmMainModule itself when it is not
 * given.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.NewsModule;
import hik.business.fp.fpbphone.main.di.module.NewsModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.NewsModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.port.NewsFragment;
import hik.business.fp.fpbphone.main.presenter.NewsPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INewsContract;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerNewsComponent implements NewsComponent {
  private final NewsModule newsModule;

  /**
   * Used only to obtain the API service each time a model is built. Builder guarantees it is
   * non-null.
   */
  private final AlarmMainModule alarmMainModule;

  private DaggerNewsComponent(NewsModule newsModuleParam, AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.newsModule = newsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API service is fetched first and passed in, so NewsModule builds the model around it.
   */
  private INewsContract.INewsModel getINewsModel() {
    return NewsModule_ProvideModelFactory.provideModel(newsModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private NewsPresenter getNewsPresenter() {
    return new NewsPresenter(getINewsModel(), NewsModule_ProvideViewFactory.provideView(newsModule));
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  /**
   * Gives back the same fragment it received, now holding the new presenter. The inject method
   * ignores this return value.
   */
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  public static final class Builder {
    private NewsModule newsModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder newsModule(NewsModule newsModule) {
      // A null module fails here with NullPointerException. Calling the setter again simply
      // replaces the earlier module.
      this.newsModule = Preconditions.checkNotNull(newsModule);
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

    public NewsComponent build() {
      Preconditions.checkBuilderRequirement(newsModule, NewsModule.class);
      // An AlarmMainModule made with its no-argument constructor is used when the caller never set
      // one. It stays in the builder for any later build.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent must be set, or build throws IllegalStateException before the component is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewsComponent(newsModule, alarmMainModule, appComponent);
    }
  }
}
