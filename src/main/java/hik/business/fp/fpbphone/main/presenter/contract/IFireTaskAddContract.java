/*
 * Creates a task from a FireTaskAddBody, loads an existing brigade task by workTaskId, and
 * modifies one with a ModifyTaskBody. Create and modify return untyped envelopes and report
 * success without a payload.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FireTaskAddBody;
import hik.business.fp.fpbphone.main.data.bean.request.ModifyTaskBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * <p/>
 * 火灾预防
 */
public interface IFireTaskAddContract {
    interface IFireTaskAddModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean> addFireTask(FireTaskAddBody body);
        /**
         * Loads the stored task; the view receives its FireTaskBrigadeResponse unwrapped.
         */
        Observable<FpbBaseBean<FireTaskBrigadeResponse>> getBrigadeFireTask(String workTaskId);
        Observable<FpbBaseBean> modifyBrigadeFireTask(ModifyTaskBody body);
    }

    interface IFireTaskAddView extends IBaseView {
        void addFireTaskSuccess();
        void getBrigadeFireTaskSuccess(FireTaskBrigadeResponse response);
        void modifyBrigadeFireTaskSuccess();
    }
}
