/*
 * Fetches the fault tag counts from the model and hands the unwrapped FaultTagResponse to the
 * view.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.FaultTagResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultTagContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : 故障模块标签业务逻辑层
 * </pre>
 */

public class FaultTagPresenter extends BaseMVPDaggerPresenter<IFaultTagContract.IFaultTagModel, IFaultTagContract.IFaultTagView> {

    @Inject
    public FaultTagPresenter(IFaultTagContract.IFaultTagModel model, IFaultTagContract.IFaultTagView view) {
        super(model, view);
    }

    /**
     * 告警故障标签
     */
    public void getFaultTagCount() {
        // Takes no arguments. Errors go to an ErrorHandleObserver built with the context, and
        // onNext reports to getFaultTagCountSuccess only while getView() is non-null.
        mModel.getFaultTagCount()
                .compose(RxHttpResponseCompat.<FaultTagResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FaultTagResponse>(mContext) {

                    @Override
                    public void onNext(FaultTagResponse bean) {
                        if (getView() != null) {
                            getView().getFaultTagCountSuccess(bean);
                        }
                    }
                });
    }
}
