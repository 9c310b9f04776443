package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One continuously recorded span, in the platform's ISO form.
 */
@Keep
public class RecordSegment {
    @SerializedName("beginTime")
    private String mBeginTime;

    @SerializedName("endTime")
    private String mEndTime;

    /** How the span was recorded (plan, motion, alarm, manual ...), for the time bar's colours. */
    @SerializedName("recordType")
    private int mRecordType;

    public String getBeginTime() {
        return mBeginTime;
    }

    public void setBeginTime(String beginTime) {
        mBeginTime = beginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public int getRecordType() {
        return mRecordType;
    }
}
