/*
 * Creates, edits and loads brigade fire tasks through the injected model and reports each success
 * to the view. Each method copies its arguments into a request body, or passes an ID, and sends
 * it. Only onNext is handled here, and each success callback runs only while a view is attached.
 * The presenter keeps no state between calls, so the methods may be called in any order.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.FireTaskAddBody;
import hik.business.fp.fpbphone.main.data.bean.request.ModifyTaskBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class FireTaskAddPresenter extends BaseMVPDaggerPresenter <IFireTaskAddContract.IFireTaskAddModel, IFireTaskAddContract.IFireTaskAddView> {

    /**
     * Dagger supplies the model and view; the base class keeps them for mModel and getView().
     */
    @Inject
    public FireTaskAddPresenter(IFireTaskAddContract.IFireTaskAddModel model, IFireTaskAddContract.IFireTaskAddView view) {
        super(model, view);
    }

    /**
     * Argument mapping is not one-to-one by name: taskId goes into the task name field and
     * filedContent into the task content field. regionIds is passed on as the same list reference.
     */
    public void addFireTask(List<String> regionIds, String taskId
            , String taskStartTime, String taskEndTime, String filedContent) {
        FireTaskAddBody fireTaskAddBody = new FireTaskAddBody();
        fireTaskAddBody.setRegionIndexCodes(regionIds);
        fireTaskAddBody.setTaskContent(filedContent);
        fireTaskAddBody.setTaskName(taskId);
        fireTaskAddBody.setTaskStartTime(taskStartTime);
        fireTaskAddBody.setTaskEndTime(taskEndTime);
        // compatObject reduces the reply to a plain Object; the view only hears that the add
        // succeeded, with no data.
        mModel.addFireTask(fireTaskAddBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        if (null != getView()) {
                            getView().addFireTaskSuccess();
                        }
                    }
                });
    }

    /**
     * Fills the same fields as addFireTask, with the same taskId-to-name and
     * filedContent-to-content mapping, plus brigadeTaskId to select the task being changed.
     */
    public void modifyBrigadeFireTask(String brigadeTaskId, List<String> regionIds, String taskId
            , String taskStartTime, String taskEndTime, String filedContent) {
        ModifyTaskBody modifyTaskBody = new ModifyTaskBody();
        modifyTaskBody.setBrigadeTaskId(brigadeTaskId);
        modifyTaskBody.setRegionIndexCodes(regionIds);
        modifyTaskBody.setTaskContent(filedContent);
        modifyTaskBody.setTaskName(taskId);
        modifyTaskBody.setTaskStartTime(taskStartTime);
        modifyTaskBody.setTaskEndTime(taskEndTime);
        // As with adding, success carries no payload to the view; failures are left to
        // ErrorHandleObserver's own callbacks.
        mModel.modifyBrigadeFireTask(modifyTaskBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        if (null != getView()) {
                            getView().modifyBrigadeFireTaskSuccess();
                        }
                    }
                });
    }

    /**
     * Fetches one brigade task by ID and passes the converted FireTaskBrigadeResponse to the view.
     */
    public void getBrigadeFireTask(String brigadeFireTaskId) {
        mModel.getBrigadeFireTask(brigadeFireTaskId)
                .compose(RxHttpResponseCompat.<FireTaskBrigadeResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FireTaskBrigadeResponse>(mContext) {
                    @Override
                    public void onNext(FireTaskBrigadeResponse fireTaskBrigadeResponse) {
                        if (null != getView()) {
                            getView().getBrigadeFireTaskSuccess(fireTaskBrigadeResponse);
                        }
                    }
                });
    }
}
