/*
 * Describes one brigade-level task: an id, a name, content, start and end times as strings, an int
 * state and the list of enterprises it covers. The nested entry type implements Parcelable so
 * entries can be passed between Android components. It writes entName then regionIndexCode, and
 * its Parcel constructor reads them back in that order. The outer fields use plain accessors with
 * no validation.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class FireTaskBrigadeResponse extends BaseEntity {

    private String brigadeTaskId;
    private String taskContent;
    /**
     * Start and end times are kept as raw strings. Nothing here parses them or checks that the end
     * comes after the start.
     */
    private String taskEndTime;
    private String taskName;
    private String taskStartTime;
    /**
     * Int state code, 0 when unset. No constants for its values are defined here.
     */
    private int taskState;
    private List<EntInfoListBean> entInfoList;

    public String getBrigadeTaskId() {
        return brigadeTaskId;
    }

    public void setBrigadeTaskId(String brigadeTaskId) {
        this.brigadeTaskId = brigadeTaskId;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public List<EntInfoListBean> getEntInfoList() {
        return entInfoList;
    }

    public void setEntInfoList(List<EntInfoListBean> entInfoList) {
        this.entInfoList = entInfoList;
    }

    /**
     * A separate type from EntResponse.EntInfoListBean, though both share a simple name. This one
     * holds entName and regionIndexCode, and code that imports both must qualify them.
     */
    public static class EntInfoListBean implements Parcelable {

        public static final Creator<EntInfoListBean> CREATOR = new Creator<EntInfoListBean>() {
            @Override
            public EntInfoListBean createFromParcel(Parcel in) {
                return new EntInfoListBean(in);
            }

            @Override
            public EntInfoListBean[] newArray(int size) {
                return new EntInfoListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(entName);
            dest.writeString(regionIndexCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private String entName;
        private String regionIndexCode;

        /**
         * Reads in the same order writeToParcel writes, entName first. Changing one side without
         * the other would swap the two values.
         */
        protected EntInfoListBean(Parcel in) {
            entName = in.readString();
            regionIndexCode = in.readString();
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getRegionIndexCode() {
            return regionIndexCode;
        }

        public void setRegionIndexCode(String regionIndexCode) {
            this.regionIndexCode = regionIndexCode;
        }
    }
}
