/*
 * Holds one ring-log event record: its rule, integer level, start and end times, remark, related
 * camera list, linkage list, handling status and a selection flag. Instances cross Android
 * component boundaries as a Parcel. The getters for level color and level text fall back to values
 * derived from the integer level when no string was stored. The writer and the reading constructor
 * walk the fields in the same order, so any field added to one must be added at the same position
 * in the other.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.Utils;

import hik.bussiness.isms.elsphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 响铃日志信息
 */
@Keep
public class EventLogDetail implements Parcelable {

    private String id; //事件记录ID
    private String eventRuleId;//事件规则ID
    private String ruleName;//规则名称
    private int eventLevel;//事件级别
    private String startTime;//事件触发时间
    private String endTime;//事件结束时间
    private String remark;//事件备注
    private String eventLevelColor; //级别颜色
    private String eventLevelValue; //级别值
    private List<EventLogSrc> eventLogSrcList;//事件相关的相机列表

    /**
     * Public and not written to the parcel, so an instance rebuilt through CREATOR always has this
     * null.
     */
    public String version;

    private List<EventLogLinkage> eventLogLinkageList;//事件相关的联动列表

    /**
     * Starts at -1 and stays there until a setter or a parcel supplies a value; the no-arg
     * constructor does not change it.
     */
    private int handleStatus = -1;//事件处理状态

    /**
     * Travels through the parcel as a single byte rather than a boolean.
     */
    private boolean isSelect = false;//是否选中事件



    //展示事件级别颜色
    public String getEventLevelColor() {
        // A non-empty stored color always wins. Otherwise the color comes from the level: 1 gives
        // "#7070FB", 2 gives "#FF9E40", and every other value, including 0 and 3, gives "#FF5353".
        // Integer.valueOf("1") is unboxed to 1 for the comparison.
        if (TextUtils.isEmpty(eventLevelColor)) {
            if( eventLevel == Integer.valueOf("1")){
                return "#7070FB";
            }
            else if(eventLevel == Integer.valueOf("2")){
                return "#FF9E40";
            }else{
                return "#FF5353";
            }
        } else {
            return eventLevelColor;
        }

    }

    public void setEventLevelColor(String eventLevelColor) {
        this.eventLevelColor = eventLevelColor;
    }

    public String getEventLevelValue() {
        // Uses the same fallback as the color getter, but returns localized text from the
        // application's resources, reached through Utils.getApp(). For example, level 2 with an
        // empty stored value returns the middle-level string.
        if( TextUtils.isEmpty(eventLevelValue)){
            if( eventLevel == Integer.valueOf("1")){
                return Utils.getApp().getResources().getString(R.string.elsphone_event_level_low);
            }
            else if(eventLevel == Integer.valueOf("2")){
                return Utils.getApp().getResources().getString(R.string.elsphone_event_level_middle);
            }else{
                return Utils.getApp().getResources().getString(R.string.elsphone_event_level_high);
            }
        }else{
            return eventLevelValue;
        }

    }

    public void setEventLevelValue(String eventLevelValue) {
        this.eventLevelValue = eventLevelValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<EventLogLinkage> getEventLogLinkageList() {
        return eventLogLinkageList;
    }

    public void setEventLogLinkageList(List<EventLogLinkage> eventLogLinkageList) {
        this.eventLogLinkageList = eventLogLinkageList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventRuleId() {
        return eventRuleId;
    }

    public void setEventRuleId(String eventRuleId) {
        this.eventRuleId = eventRuleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<EventLogSrc> getEventLogSrcList() {
        return eventLogSrcList;
    }

    public void setEventLogSrcList(List<EventLogSrc> eventLogSrcList) {
        this.eventLogSrcList = eventLogSrcList;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public EventLogDetail() {

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reading constructor field for field, or every later read
        // will pick up the wrong bytes.
        dest.writeString(this.id);
        dest.writeString(this.eventRuleId);
        dest.writeString(this.ruleName);
        dest.writeInt(this.eventLevel);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.remark);
        dest.writeString(this.eventLevelColor);
        dest.writeString(this.eventLevelValue);
        // writeTypedList writes no class names and pairs with
        // createTypedArrayList(EventLogSrc.CREATOR). writeList tags each element with its type and
        // pairs with readList. A null camera list comes back as null, while a null linkage list
        // comes back as an empty list.
        dest.writeTypedList(this.eventLogSrcList);
        dest.writeList(this.eventLogLinkageList);
        dest.writeInt(this.handleStatus);
        // Written as 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected EventLogDetail(Parcel in) {
        this.id = in.readString();
        this.eventRuleId = in.readString();
        this.ruleName = in.readString();
        this.eventLevel = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.remark = in.readString();
        this.eventLevelColor = in.readString();
        this.eventLevelValue = in.readString();
        this.eventLogSrcList = in.createTypedArrayList(EventLogSrc.CREATOR);
        // readList only appends to an existing list, so the list has to be created before it is
        // filled.
        this.eventLogLinkageList = new ArrayList<>();
        in.readList(this.eventLogLinkageList, EventLogLinkage.class.getClassLoader());
        this.handleStatus = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EventLogDetail> CREATOR = new Parcelable.Creator<EventLogDetail>() {
        @Override
        public EventLogDetail createFromParcel(Parcel source) {
            return new EventLogDetail(source);
        }

        @Override
        public EventLogDetail[] newArray(int size) {
            return new EventLogDetail[size];
        }
    };
}
