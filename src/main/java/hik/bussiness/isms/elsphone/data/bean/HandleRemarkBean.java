/*
 * Carries the request body for handling an event: the event log id, a remark and a handling
 * status, bound to JSON through @SerializedName. Unlike the other beans it is not Parcelable. Its
 * toString lists all three fields for logging.
 */
package hik.bussiness.isms.elsphone.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 事件处理的model
 */
@Keep
public class HandleRemarkBean {

    @SerializedName("eventLogId")
    private String mEventLogId;

    @SerializedName("remark")
    private String mRemark;

    /**
     * 事件处理状态
     */
    @SerializedName("handleStatus")
    private int mHandleStatus;

    public String getEventLogId() {
        return mEventLogId;
    }

    public void setEventLogId(String eventLogId) {
        mEventLogId = eventLogId;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public int getHandleStatus() {
        return mHandleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.mHandleStatus = handleStatus;
    }

    @Override
    public String toString() {
        // The output is labelled "RemarkBean{" rather than with the class name.
        return "RemarkBean{" +
                "mEventLogId='" + mEventLogId + '\'' +
                ", mRemark='" + mRemark + '\'' +
                ", mHandleStatus=" + mHandleStatus +
                '}';
    }
}
