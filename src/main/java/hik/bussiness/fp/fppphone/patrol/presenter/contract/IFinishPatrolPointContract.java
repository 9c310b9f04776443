/*
 * Declares the model and view for the finished patrol point list. The model sends a
 * PatrolPointListBody and returns the points wrapped in FppBaseBean. The view receives the
 * unwrapped list of PatrolPointListResponse.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface IFinishPatrolPointContract {
    interface IFinishPatrolPointModel extends IBaseModel {
        Observable<FppBaseBean<List<PatrolPointListResponse>>> getPatrolPointList(PatrolPointListBody body);
    }

    interface IFinishPatrolPointView extends IBaseView {
        void getPatrolPointListSuccess(List<PatrolPointListResponse> patrolPoints);
    }
}
