/*
 * Carries one event source between Android components as a Parcelable, with getters for every
 * field except resIndexCode. writeToParcel writes the seven strings in field order, and the
 * protected Parcel constructor reads them back in that order; CREATOR calls that constructor to
 * rebuild an instance. The public no-argument constructor leaves every field null, and the class
 * has no setters.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One source of an event: the resource that raised it, where it is, and for face events the face
 * data as JSON text (parsed into FaceData where it is shown).
 */
@Keep
public class EventLogSrc implements Parcelable {

    /**
     * Has no getter; it is only written to and read back from the Parcel.
     */
    private String resIndexCode;
    private String resName;
    private String eventType;
    private String eventTypeName;
    private String regionName;
    private String locationName;
    private String faceData;

    public EventLogSrc() {
    }

    public String getResName() {
        return resName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getFaceData() {
        return faceData;
    }

    @Override
    public int describeContents() {
        // Zero because the Parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor exactly; swapping two
        // lines would put values into the wrong fields on the receiving side.
        dest.writeString(resIndexCode);
        dest.writeString(resName);
        dest.writeString(eventType);
        dest.writeString(eventTypeName);
        dest.writeString(regionName);
        dest.writeString(locationName);
        dest.writeString(faceData);
    }

    protected EventLogSrc(Parcel in) {
        resIndexCode = in.readString();
        resName = in.readString();
        eventType = in.readString();
        eventTypeName = in.readString();
        regionName = in.readString();
        locationName = in.readString();
        faceData = in.readString();
    }

    public static final Parcelable.Creator<EventLogSrc> CREATOR = new Parcelable.Creator<EventLogSrc>() {
        @Override
        public EventLogSrc createFromParcel(Parcel source) {
            return new EventLogSrc(source);
        }

        @Override
        public EventLogSrc[] newArray(int size) {
            return new EventLogSrc[size];
        }
    };
}
