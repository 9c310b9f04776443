/*
 * Declares the model and view for the unpatrolled point list. The signatures match
 * IFinishPatrolPointContract exactly: a PatrolPointListBody goes in, and the view gets the list of
 * PatrolPointListResponse.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface INotPatrolPointContract {
    interface INotPatrolPointModel extends IBaseModel {
        Observable<FppBaseBean<List<PatrolPointListResponse>>> getPatrolPointList(PatrolPointListBody body);
    }

    interface INotPatrolPointView extends IBaseView {
        void getPatrolPointListSuccess(List<PatrolPointListResponse> patrolPoints);
    }
}
