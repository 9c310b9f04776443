/*
 * Builds and injects the presenter for MessageListActivity. A Builder collects MessageListModule
 * and AppComponent, both required, plus an optional PatrolAppModule that defaults to a new
 * instance. Each inject call produces a new API service, model and MessageListPresenter, and the
 * presenter is assigned via the patrol base-activity injector. No object is shared between inject
 * calls.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.MessageListModule;
import hik.bussiness.fp.fppphone.patrol.di.module.MessageListModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.MessageListModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.MessageListPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.MessageListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerMessageListComponent implements MessageListComponent {
  /**
   * Provides the API service for each model this component creates.
   */
  private final PatrolAppModule patrolAppModule;

  private final MessageListModule messageListModule;

  private DaggerMessageListComponent(MessageListModule messageListModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.messageListModule = messageListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the API service provider and passes its result with messageListModule to the model
   * factory, producing a fresh model each time.
   */
  private IMessageListContract.IMessageListModel getIMessageListModel() {
    return MessageListModule_ProvideModelFactory.provideModel(messageListModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  /**
   * The model is built before the view is read from messageListModule, following Java's
   * left-to-right argument order.
   */
  private MessageListPresenter getMessageListPresenter() {
    return new MessageListPresenter(getIMessageListModel(), MessageListModule_ProvideViewFactory.provideView(messageListModule));
  }

  public void inject(MessageListActivity activity) {
    injectMessageListActivity(activity);
  }

  /**
   * Assigns the presenter to the field declared on the patrol base activity and returns the
   * activity it received.
   */
  private MessageListActivity injectMessageListActivity(MessageListActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getMessageListPresenter());
    return instance;
  }

  public static final class Builder {
    private MessageListModule messageListModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull makes a null module fail at this call rather than later.
     */
    public Builder messageListModule(MessageListModule messageListModule) {
      this.messageListModule = Preconditions.checkNotNull(messageListModule);
      return this;
    }

    public Builder patrolAppModule(PatrolAppModule patrolAppModule) {
      this.patrolAppModule = Preconditions.checkNotNull(patrolAppModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing MessageListModule or AppComponent causes an IllegalStateException here, before any
     * object is constructed.
     */
    public MessageListComponent build() {
      Preconditions.checkBuilderRequirement(messageListModule, MessageListModule.class);
      // Supplies a default when the caller never set PatrolAppModule, so the API service provider
      // always has a module.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessageListComponent(messageListModule, patrolAppModule, appComponent);
    }
  }
}
