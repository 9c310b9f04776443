/*
 * Declares the model and view for reassigning a patrol task. The model can fetch the list of
 * patrol persons, which the view receives as a list, and can submit a ChangePatrolPersonBody.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface IChangePatrolPersonContract {
    interface IChangePatrolPersonModel extends IBaseModel {
        Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(String name);

        /**
         * The reply is an untyped FppBaseBean, so the view's success callback takes no arguments.
         */
        Observable<FppBaseBean> changePatrolPerson(ChangePatrolPersonBody body);
    }

    interface IChangePatrolPersonView extends IBaseView {
        void getPatrolPersonListSuccess(List<PatrolPersonResponse> responseDatas);

        void changePatrolPersonSuccess();
    }
}
