/*
 * Requests two alarm counts, today's and the unprocessed one, each as an FpbBaseBean holding an
 * Integer, and passes each to its own view callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

public interface IHomeTagContract {
    interface IHomeTagModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<Integer>> getTodayAlarmCount();
        Observable<FpbBaseBean<Integer>> getUnProcessedAlarmCount();
    }

    interface IHomeTagView extends IBaseView {
        /**
         * Takes a boxed Integer, which unlike int can be null.
         */
        void getTodayAlarmCountSuccess(Integer response);
        void getUnProcessedAlarmCountSuccess(Integer response);
    }
}
