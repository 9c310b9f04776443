/*
 * Pairs the detail screen's view and model. The model returns an Observable of the wrapped detail
 * response for a task id, and the view receives the unwrapped FireWatchDetailResponse once it
 * arrives.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchDetailResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

/**
 * 巡检任务逻辑接口
 */
public interface IInspectDetaiContract  {

    interface IInspectDetailView extends IBaseView {
        void findInspectionTaskDetailSuccess(FireWatchDetailResponse bean);
    }

    interface IInspectDetailModel extends IBaseModel {
        Observable<FppBaseBean<FireWatchDetailResponse>> findInspectionTaskDetail(String id);
    }


}
