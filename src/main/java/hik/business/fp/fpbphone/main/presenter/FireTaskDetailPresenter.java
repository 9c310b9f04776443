/*
 * Loads the detail views of a fire task through the injected model: the brigade-side detail by
 * brigade task ID, and the enterprise-side detail and its implementation record by to-do task ID.
 * Each method sends one request, converts the reply with compatResult and hands the typed result
 * to its own view callback. Each callback runs only while a view is attached. The three calls
 * share no state and can be made in any order.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ImplementResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class FireTaskDetailPresenter extends BaseMVPDaggerPresenter <IFireTaskDetailContract.IFireTaskDetailModel, IFireTaskDetailContract.IFireTaskDetailView> {

    /**
     * Dagger supplies the model and view; the base class keeps them for mModel and getView().
     */
    @Inject
    public FireTaskDetailPresenter(IFireTaskDetailContract.IFireTaskDetailModel model, IFireTaskDetailContract.IFireTaskDetailView view) {
        super(model, view);
    }

    /**
     * Uses the brigade task ID; the result goes to getBrigadeFireTaskDetailSuccess.
     */
    public void getBrigadeFireTaskDetail(String brigadeTaskId) {
        mModel.getBrigadeFireTaskDetail(brigadeTaskId)
                .compose(RxHttpResponseCompat.<FireTaskBrigadeDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FireTaskBrigadeDetailResponse>(mContext) {
                    @Override
                    public void onNext(FireTaskBrigadeDetailResponse fireTaskBrigadeDetailResponse) {
                        if (null != getView()) {
                            getView().getBrigadeFireTaskDetailSuccess(fireTaskBrigadeDetailResponse);
                        }
                    }
                });
    }

    /**
     * Keyed by the to-do task ID, the same key getEntTaskImplement uses, so both can be loaded for
     * one enterprise task.
     */
    public void getEntFireTaskDetail(String toDoTaskId) {
        mModel.getEntFireTaskDetail(toDoTaskId)
                .compose(RxHttpResponseCompat.<FireTaskEntDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FireTaskEntDetailResponse>(mContext) {
                    @Override
                    public void onNext(FireTaskEntDetailResponse fireTaskEntDetailResponse) {
                        if (null != getView()) {
                            getView().getEntFireTaskDetailSuccess(fireTaskEntDetailResponse);
                        }
                    }
                });
    }

    /**
     * Loads the implementation record for a to-do task; failures are left to ErrorHandleObserver's
     * own callbacks.
     */
    public void getEntTaskImplement(String toDoTaskId) {
        mModel.getEntTaskImplement(toDoTaskId)
                .compose(RxHttpResponseCompat.<ImplementResponse>compatResult())
                .subscribe(new ErrorHandleObserver<ImplementResponse>(mContext) {
                    @Override
                    public void onNext(ImplementResponse fireTaskImplementResponse) {
                        if (null != getView()) {
                            getView().getEntTaskImplementSuccess(fireTaskImplementResponse);
                        }
                    }
                });
    }
}
