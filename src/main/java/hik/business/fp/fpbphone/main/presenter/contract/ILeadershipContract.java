/*
 * Contract for the leadership duty-record screen: a view with two success callbacks and a model
 * whose two Observables wrap LeadershipListResponse in FpbBaseBean, the same type each view
 * callback accepts.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.LeadershipListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LeadershipListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 领导履职记录
 */
public interface ILeadershipContract {
    /**
     * Leadership and enterprise results both arrive as LeadershipListResponse, so each callback
     * takes the payload unwrapped from the model's FpbBaseBean.
     */
    interface ILeadershipView extends IBaseView {
        void getLeadershipListSuccess(LeadershipListResponse name);

        void getEnterpriseListSuccess(LeadershipListResponse name);
    }

    interface ILeadershipModel extends IBaseMVPDaggerModel {
        /**
         * Both model queries take the same LeadershipListBody request.
         */
        Observable<FpbBaseBean<LeadershipListResponse>> getLeadershipList(LeadershipListBody name);

        Observable<FpbBaseBean<LeadershipListResponse>> getEnterpriseList(LeadershipListBody name);
    }
}
