/*
 * Wraps a list of EventLogDetail so that the whole list can be passed as one Parcelable. The list
 * is written with writeList and read back into a new ArrayList using EventLogDetail's class
 * loader, and that loader is what lets each element's CREATOR be found.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 响铃日志信息
 */
@Keep
public class EventLogDetailList implements Parcelable {

    private List<EventLogDetail> list;

    public List<EventLogDetail> getList() {
        return list;
    }

    public void setList(List<EventLogDetail> list) {
        this.list = list;
    }

    public EventLogDetailList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with a type tag. If the list is null, the reader still produces
        // an empty ArrayList rather than null.
        dest.writeList(this.list);
    }

    protected EventLogDetailList(Parcel in) {
        this.list = new ArrayList<EventLogDetail>();
        in.readList(this.list, EventLogDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<EventLogDetailList> CREATOR = new Parcelable.Creator<EventLogDetailList>() {
        @Override
        public EventLogDetailList createFromParcel(Parcel source) {
            return new EventLogDetailList(source);
        }

        @Override
        public EventLogDetailList[] newArray(int size) {
            return new EventLogDetailList[size];
        }
    };
}
