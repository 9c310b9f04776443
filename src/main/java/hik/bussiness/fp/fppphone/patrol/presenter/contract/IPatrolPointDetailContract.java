/*
 * Declares the model and view for patrol point details. The model loads a point from a
 * PatrolPointDetailBody or from a scanned code, and submits the handling result as a raw
 * RequestBody. The view has success and failure callbacks for loading and for handling. Only the
 * loading failure carries a message.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface IPatrolPointDetailContract {
    interface IPatrolPointDetailModel extends IBaseModel {
        Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetail(PatrolPointDetailBody body);
        Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetailbyScan(String codeSn);
        Observable<FppBaseBean> handlePatrolPointDetail(RequestBody body);
    }

    interface IPatrolPointDetailView extends IBaseView {
        void getPatrolPointDetailSuccess(PatrolPointDetailResponse bean);
        void getPatrolPointDetailFail(String msg);
        void handlePatrolPointDetailSuccess();
        void handlePatrolPointDetailFail();
    }
}
