/*
 * Defines the contract for the inspection detail screen: the model fetches one record by id as an
 * Observable of the wrapped FppBaseBean response, and the view receives the unwrapped
 * PostInspectResponse once loading succeeds.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostInspectResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

/**
 * 检查详情
 */

public interface IPostInspectDetaiContract {
    interface IPostInspectDetailModel extends IBaseModel {
        Observable<FppBaseBean<PostInspectResponse>> findSelfExamineDetail(String id);
    }
    interface IPostInspectDetailView extends IBaseView {
        void findSelfExamineDetailSuccess(PostInspectResponse postInspectResponse);
    }
}
