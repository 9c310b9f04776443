/*
 * Loads the patrol points of one task that match status 2 and passes the list to the view. It uses
 * the same PatrolPointListBody and the same model method as FinishPatrolPointPresenter, which
 * sends status 1. The status value is the only difference between the two requests. The reply goes
 * through compatResult and a ProgressObserver to the view.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

public class NotPatrolPointPresenter extends BasePresenter<INotPatrolPointContract.INotPatrolPointModel, INotPatrolPointContract.INotPatrolPointView> {

    @Inject
    public NotPatrolPointPresenter(INotPatrolPointContract.INotPatrolPointModel model, INotPatrolPointContract.INotPatrolPointView view) {
        super(model, view);
    }

    /**
     * description: 获取未巡点位详情
     * params:
     *         taskId: 任务的id
     */
    public void getNotPatrolPointList(String taskId) {
        PatrolPointListBody body = new PatrolPointListBody();
        // The task id goes into the body's id field.
        body.setId(taskId);
        // The status is fixed at 2 here. FinishPatrolPointPresenter builds the same body with 1,
        // so this value alone separates the two lists.
        body.setStatus(2);
        mModel.getPatrolPointList(body)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<List<PatrolPointListResponse>>(mContext, getView()) {
                    @Override
                    public void onNext(List<PatrolPointListResponse> listBaseBean) {
                        // The list is passed through unchanged and skipped when getView() returns
                        // null.
                        if (getView() != null) {
                            getView().getPatrolPointListSuccess(listBaseBean);
                        }
                    }
                });
    }
}
