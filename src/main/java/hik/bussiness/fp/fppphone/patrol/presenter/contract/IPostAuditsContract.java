/*
 * Declares the model and view used by PostAuditsPresenter. The model fetches one page of
 * self-examination records from a PostAuditsListBody, and the view receives the unwrapped
 * PostAuditsResponse.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PostAuditsListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

public interface IPostAuditsContract {
    interface IPostAuditsModel extends IBaseModel {
        Observable<FppBaseBean<PostAuditsResponse>> findSelfExaminePage(PostAuditsListBody body);
    }

    interface IPostAuditsView extends IBaseView {
        void findSelfExaminePageSuccess(PostAuditsResponse bean);
    }
}
