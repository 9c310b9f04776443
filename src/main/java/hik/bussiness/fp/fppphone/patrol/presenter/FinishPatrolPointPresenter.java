/*
 * Loads the patrol points of one task that match status 1 and passes the list to the view. It
 * sends the same PatrolPointListBody to the same model method as NotPatrolPointPresenter, which
 * sends status 2. The status value is the only difference between the two requests. The model
 * call, the compatResult transformer and a ProgressObserver make up the whole path.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

public class FinishPatrolPointPresenter extends BasePresenter<IFinishPatrolPointContract.IFinishPatrolPointModel, IFinishPatrolPointContract.IFinishPatrolPointView> {

    @Inject
    public FinishPatrolPointPresenter(IFinishPatrolPointContract.IFinishPatrolPointModel model, IFinishPatrolPointContract.IFinishPatrolPointView view) {
        super(model, view);
    }

    /**
     * description: 获取已巡点位详情
     * params:
     *         taskId: 任务的id
     */
    public void getFinishPatrolPointList(String taskId) {
        PatrolPointListBody body = new PatrolPointListBody();
        // The task id goes into the body's id field.
        body.setId(taskId);
        // The status is fixed at 1 here. NotPatrolPointPresenter builds the same body with 2, so
        // this value is what keeps the two screens' lists apart.
        body.setStatus(1);
        mModel.getPatrolPointList(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<List<PatrolPointListResponse>>(mContext, getView()) {
                    @Override
                    public void onNext(List<PatrolPointListResponse> listBaseBean) {
                        // The list is passed through unchanged and dropped when getView() returns
                        // null.
                        if (getView() != null) {
                            getView().getPatrolPointListSuccess(listBaseBean);
                        }
                    }
                });
    }
}
