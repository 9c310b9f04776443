/*
 * Declares one create-duty-record operation: the model posts a prebuilt OkHttp RequestBody and
 * returns a raw FpbBaseBean, and the view is told of success with no payload.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface IDutyAddContract {
    interface IDutyAddModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean> createDutyRecord(RequestBody requestBody);
    }

    interface IDutyAddView extends IBaseView {
        /**
         * Takes no argument because the model's result type carries no typed payload to hand on.
         */
        void createDutyRecordSuccess();
    }
}
