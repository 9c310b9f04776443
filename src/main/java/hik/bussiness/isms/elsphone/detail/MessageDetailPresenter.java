/*
 * Sits between the event-detail view and a MessageDataSource. Each request shows a loading
 * indicator, starts an asynchronous call and, in the callback, hides the indicator and forwards
 * the result or error to the view. Every callback first checks that the view is still active. The
 * constructor registers this presenter with the view, so the view can call back into it once
 * construction finishes. The notification flag is never read here, only handed back to the view.
 */
package hik.bussiness.isms.elsphone.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import hik.bussiness.isms.elsphone.R;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.bussiness.isms.elsphone.data.MessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.bean.HandleRemarkBean;

public class MessageDetailPresenter implements MessageDetailContract.Presenter {
    @NonNull
    private MessageDetailContract.View mView;

    @NonNull
    private final MessageDataSource mDataSource;

    public MessageDetailPresenter(@NonNull MessageDetailContract.View view,
                                  @NonNull MessageDataSource messageDataSource) {
        mView = view;
        mView.setPresenter(this);
        mDataSource = messageDataSource;
    }

    @Override
    public MessageDataSource getDataSource() {
        return mDataSource;
    }

    @Override
    public void getEventLogDetail(final String eventId,final String happenTime, final boolean notification) {

        // With a null or empty eventId, no request is made and no loading indicator appears. The
        // view gets error code -1 with empty strings in place of eventId and happenTime.
        if (TextUtils.isEmpty(eventId)) {
            mView.showError(-1, "eventId is empty!", notification, "", "");
            return;
        }

        mView.setLoadingIndicator(true, R.string.elsphone_loading);
        mDataSource.getChainLogsResult(eventId, happenTime, new InfoCallback<EventLogDetail>() {
            @Override
            public void onSuccess(EventLogDetail bean) {
                // Callbacks may arrive after the screen has gone. In that case nothing is touched,
                // not even the loading indicator.
                if (mView.isActive()) {
                    mView.setLoadingIndicator(false, R.string.elsphone_loading);
                    mView.showEventLogDetail(bean, notification);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mView.isActive()) {
                    mView.setLoadingIndicator(false, R.string.elsphone_loading);
                    // On failure the view receives the original eventId and happenTime along with
                    // the code and message.
                    mView.showError(errorCode, message, notification, eventId, happenTime);
                }
            }
        });
    }

    @Override
    public void setChainRemark(String eventId, final String remark) {
        // Uses the "committing" text for the indicator. The same resource id is passed again when
        // hiding it.
        mView.setLoadingIndicator(true, R.string.elsphone_event_committing);

        // The data source takes remark before eventId, the reverse of this method's parameter
        // order.
        mDataSource.setChainRemark(remark, eventId, new InfoCallback<HandleRemarkBean>() {
            @Override
            public void onSuccess(HandleRemarkBean bean) {
                if (mView.isActive()) {
                    mView.setLoadingIndicator(false, R.string.elsphone_event_committing);
                    mView.showSetRemarkResult(true, bean);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mView.isActive()) {
                    mView.setLoadingIndicator(false, R.string.elsphone_event_committing);
                    // On failure both errorCode and message are dropped. The view only gets false
                    // and a null bean, so it must not dereference the bean in that case.
                    mView.showSetRemarkResult(false, null);
                }
            }
        });
    }

    @Override
    public void handleEventMessage(String handleMessage, int handleStatus, String eventId, String startTime) {
        mView.setLoadingIndicator(true, R.string.elsphone_event_committing);

        // The arguments are passed through in the same order this method receives them.
        mDataSource.handleEventMessage(handleMessage, handleStatus, eventId, startTime, new InfoCallback<HandleRemarkBean>() {
            @Override
            public void onSuccess(HandleRemarkBean bean) {
                if(mView.isActive()) {
                    mView.setLoadingIndicator(false, R.string.elsphone_event_committing);
                    mView.showHandelMessageSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String message) {
                if(mView.isActive()) {
                    mView.setLoadingIndicator(false, R.string.elsphone_event_committing);
                    // Only the message reaches the view. The error code is discarded.
                    mView.showHandelMessageFail(message);
                }
            }
        });
    }
}
