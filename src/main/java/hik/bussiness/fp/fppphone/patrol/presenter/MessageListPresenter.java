/*
 * Fetches one page of messages and lets the message screen start or suspend a task, sending both
 * requests through the injected model. Each method builds its request body and applies the
 * RxHttpResponseCompat transformer. It then subscribes a ProgressObserver that reports success to
 * the view. handlePatrolTask builds the same HandlePatrolTaskBody as AllTaskPresenter's method of
 * that name, so both screens send the same request for the same arguments. No state is kept in
 * fields between calls.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.MessageListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IMessageListContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

/**
 * description: 消息列表 Presenter
 */
public class MessageListPresenter extends BasePresenter<IMessageListContract.IMessageListModel, IMessageListContract.IMessageListView> {

    @Inject
    public MessageListPresenter(IMessageListContract.IMessageListModel model, IMessageListContract.IMessageListView view) {
        super(model, view);
    }

    /**
     * description: 获取消息列表
     * params: page: 页码
     *         pageSize: 每页要几条
     */
    public void getMessageList(int page, int pageSize) {
        // Only page and pageSize are sent; unlike the task list, this request has no status or
        // person filters.
        MessageListBody messageListBody = new MessageListBody();
        messageListBody.setPage(page);
        messageListBody.setPageSize(pageSize);
        // compatResult turns the reply into the MessageListResponse that onNext receives.
        mModel.getMessageList(messageListBody)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<MessageListResponse>(mContext, getView()) {
                    @Override
                    public void onNext(MessageListResponse messageListResponse) {
                        // The response is dropped when getView() returns null.
                        if (getView() != null) {
                            getView().getMessageListSuccess(messageListResponse);
                        }
                    }
                });
    }

    /**
     * description: 启动任务 挂起任务
     * params: taskId: 该任务id
     *         type: 处理类型
     */
    public void handlePatrolTask(String taskId, int type) {
        // The taskId and type values are copied into the body unchanged, and no check is made on
        // them here.
        HandlePatrolTaskBody handlePatrolTaskBody = new HandlePatrolTaskBody();
        handlePatrolTaskBody.setTaskId(taskId);
        handlePatrolTaskBody.setStatus(type);
        // compatObject is used because only success matters, and handlePatrolTaskSuccess takes no
        // argument.
        mModel.handlePatrolTask(handlePatrolTaskBody)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The null check here works the same way as in getMessageList.
                            getView().handlePatrolTaskSuccess();
                        }
                    }
                });
    }
}
