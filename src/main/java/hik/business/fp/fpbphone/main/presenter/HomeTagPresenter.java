/*
 * Fetches two alarm counts for a home tag view, today's count and the unprocessed count, as
 * separate requests. Each request goes from the injected model through
 * RxHttpResponseCompat.compatResult() to an ErrorHandleObserver. Its onNext forwards the Integer
 * to the view's own callback if a view is attached.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class HomeTagPresenter extends BaseMVPDaggerPresenter<IHomeTagContract.IHomeTagModel, IHomeTagContract.IHomeTagView> {
    @Inject
    public HomeTagPresenter(IHomeTagContract.IHomeTagModel model, IHomeTagContract.IHomeTagView view) {
        super(model, view);
    }

    /**
     * The two count methods are independent, so calling both starts two requests whose results can
     * reach the view in either order.
     */
    public void getTodayAlarmCount() {
        mModel.getTodayAlarmCount()
                .compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(new ErrorHandleObserver<Integer>(mContext) {
                    @Override
                    public void onNext(Integer bean) {
                        if (getView() != null) {
                            getView().getTodayAlarmCountSuccess(bean);
                        }
                    }
                });
    }

    public void getUnProcessedAlarmCount() {
        mModel.getUnProcessedAlarmCount()
                .compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(new ErrorHandleObserver<Integer>(mContext) {
                    @Override
                    public void onNext(Integer bean) {
                        if (getView() != null) {
                            getView().getUnProcessedAlarmCountSuccess(bean);
                        }
                    }
                });
    }
}
