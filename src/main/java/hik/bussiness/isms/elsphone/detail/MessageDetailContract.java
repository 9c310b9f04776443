package hik.bussiness.isms.elsphone.detail;

import androidx.annotation.StringRes;

import hik.bussiness.isms.elsphone.data.MessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.bean.HandleRemarkBean;

/**
 * The event detail screen and the presenter that loads, remarks and handles the event.
 */
public interface MessageDetailContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** False once the view is gone; results that arrive then are dropped. */
        boolean isActive();

        void setLoadingIndicator(boolean active, @StringRes int string);

        void showEventLogDetail(EventLogDetail eventLogDetail, boolean notification);

        void showError(int code, String message, boolean notification, String eventId, String startTime);

        void showSetRemarkResult(boolean isSuccessful, HandleRemarkBean remark);

        void showHandelMessageSuccess(HandleRemarkBean message);

        void showHandelMessageFail(String message);
    }

    interface Presenter {
        MessageDataSource getDataSource();

        void getEventLogDetail(String eventId, String happenTime, boolean notification);

        void setChainRemark(String eventId, String remark);

        void handleEventMessage(String handleMessage, int handleStatus, String eventId, String startTime);
    }
}
