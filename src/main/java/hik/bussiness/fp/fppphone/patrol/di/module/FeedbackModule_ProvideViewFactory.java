/*
 * Gives Dagger the feedback view stored in FeedbackModule and rejects a null one.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;

public final class FeedbackModule_ProvideViewFactory
    implements Factory<IFeedbackContract.IFeedbackView> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideViewFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public IFeedbackContract.IFeedbackView get() {
    return provideView(module);
  }

  public static FeedbackModule_ProvideViewFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvideViewFactory(module);
  }

  public static IFeedbackContract.IFeedbackView provideView(FeedbackModule instance) {
    // If FeedbackModule was constructed with a null view, this check throws at injection time,
    // because the module constructor stores the view unchecked.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
