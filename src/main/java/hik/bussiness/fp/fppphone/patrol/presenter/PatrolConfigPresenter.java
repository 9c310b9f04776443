/*
 * Fetches one page of patrol points, either bound or not yet bound, within a region, and forwards
 * the response to the view. Errors go to ErrorHandleObserver, which is given only the context, so
 * the view has no failure callback here.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class PatrolConfigPresenter extends
        BasePresenter<IPatrolConfigContract.IPatrolConfigModel, IPatrolConfigContract.IPatrolConfigView> {
    @Inject
    public PatrolConfigPresenter(IPatrolConfigContract.IPatrolConfigModel model, IPatrolConfigContract.IPatrolConfigView view) {
        super(model, view);
    }

    /**
     * 获取绑定与未绑定巡更点信息
     */
    public void getBindPoints(boolean isBind, int pageNo, int pageSize, String regionIndexCode, String includeSubRegion) {
        // The boolean becomes an integer flag: 1 for bound, 0 for unbound. pageNo, pageSize,
        // regionIndexCode and includeSubRegion pass through unchanged, so their valid ranges and
        // formats are whatever the model and server accept.
        mModel.getBindPoints(isBind ? 1 : 0, pageNo, pageSize, regionIndexCode, includeSubRegion)
                .compose(RxHttpResponseCompat.<PatrolConfigResponse>compatResult())
                .subscribe(new ErrorHandleObserver<PatrolConfigResponse>(mContext) {
                    @Override
                    public void onNext(PatrolConfigResponse bean) {
                        // The view can be detached before the page arrives, so the result is
                        // dropped in that case.
                        if (getView() != null) {
                            getView().getBindPointsSuccess(bean);
                        }
                    }
                });
    }
}
