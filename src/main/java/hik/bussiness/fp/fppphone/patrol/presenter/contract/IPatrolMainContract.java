/*
 * Declares the model and view for the patrol main screen. The model fetches patrol persons by a
 * string key, and the view receives the unwrapped list.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface IPatrolMainContract {
    interface IMainModel extends IBaseModel {
        Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(String key);
    }

    interface IMainView extends IBaseView {
        void getPatrolPersonListSuccess(List<PatrolPersonResponse> responseDatas);
    }
}
