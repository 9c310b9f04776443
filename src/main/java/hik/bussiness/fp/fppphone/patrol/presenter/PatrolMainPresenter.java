/*
 * Loads the patrol persons assigned to one task and hands the list to the view. The model and view
 * come from BasePresenter. Errors go to ErrorHandleObserver, which gets only the context, so there
 * is no view-level failure callback.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 巡更
 */
public class PatrolMainPresenter extends
        BasePresenter<IPatrolMainContract.IMainModel, IPatrolMainContract.IMainView>{
    @Inject
    public PatrolMainPresenter(IPatrolMainContract.IMainModel model, IPatrolMainContract.IMainView view) {
        super(model, view);
    }

    /**
     * taskId is passed to the model unchanged, and the returned list reaches the view as is.
     * Nothing is sent if the view has been detached by then.
     */
    public void getPatrolPersonList(String taskId){
        mModel.getPatrolPersonList(taskId)
                .compose(RxHttpResponseCompat.<List<PatrolPersonResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<PatrolPersonResponse>>(mContext) {
                    @Override
                    public void onNext(List<PatrolPersonResponse> bean) {
                        if (getView() != null) {
                            getView().getPatrolPersonListSuccess(bean);
                        }
                    }
                });
    }
}
