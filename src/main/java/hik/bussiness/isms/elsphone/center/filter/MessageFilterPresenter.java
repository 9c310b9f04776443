/*
 * Fetches event levels and rules from a remote data source and passes either the result or the
 * error code and message to a view; the presenter registers itself with that view when it is
 * constructed.
 */
package hik.bussiness.isms.elsphone.center.filter;

import hik.common.isms.vmslogic.data.InfoCallback;
import hik.bussiness.isms.elsphone.data.MessageDataSource;
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.EventRulesAndLevels;

public class MessageFilterPresenter implements MessageFilterContract.Presenter {

    private MessageFilterContract.View mView;
    private MessageDataSource mDataSource = new RemoteMessageDataSource();

    public MessageFilterPresenter(MessageFilterContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getEventLevelAndRules() {
        mDataSource.getEventLevelAndRules(new InfoCallback<EventRulesAndLevels>() {
            @Override
            public void onSuccess(EventRulesAndLevels messageLevelListBean) {
                // The callback can arrive after the view has gone inactive, so both branches check
                // isActive, and a late result or error is dropped instead of being shown.
                if (mView.isActive()) {
                    mView.showEventLevelAndRules(messageLevelListBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView.isActive()) {
                    mView.showFailed(code, msg);
                }
            }
        });
    }
}
