/*
 * Declares the model and view for patrol configuration. The model fetches one page of bound
 * points, filtered by type, keyword and area. The view receives the unwrapped
 * PatrolConfigResponse.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

public interface IPatrolConfigContract {
    interface IPatrolConfigModel extends IBaseModel {
        Observable<FppBaseBean<PatrolConfigResponse>> getBindPoints(int type, int page, int pageSize, String keyWord,
                                                                    String areaId);

    }

    interface IPatrolConfigView extends IBaseView {
        void getBindPointsSuccess(PatrolConfigResponse data);

    }
}
