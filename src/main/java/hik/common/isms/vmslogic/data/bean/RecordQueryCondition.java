package hik.common.isms.vmslogic.data.bean;

import java.util.Calendar;

/**
 * What a playback window searches: the day, where recordings are kept (the camera's storage
 * locations) and the one chosen.
 */
public class RecordQueryCondition {
    private Calendar mCurrCalendar;
    private String[] mRecLocation;
    private int mRecordPos;

    public Calendar getCurrCalendar() {
        return mCurrCalendar;
    }

    public void setCurrCalendar(Calendar currCalendar) {
        mCurrCalendar = currCalendar;
    }

    public String[] getRecLocation() {
        return mRecLocation;
    }

    public void setRecLocation(String[] recLocation) {
        mRecLocation = recLocation;
    }

    public int getRecordPos() {
        return mRecordPos;
    }

    public void setRecordPos(int recordPos) {
        mRecordPos = recordPos;
    }
}
