/*
 * Carries one linkage as two strings and can pass between Android components as a Parcelable.
 * writeToParcel writes the type and then the value, and the Parcel constructor reads them in that
 * same order, so the two must change together. CREATOR is what Parcel readers look up to rebuild
 * instances.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One linkage an event triggered: its type (e.g. popUpLiveViewOnClient, recordEventVideo,
 * monitorPointCapture) and its values as a JSON array text.
 */
@Keep
public class EventLogLinkage implements Parcelable {

    private String linkageType;
    private String linkageValue;

    public EventLogLinkage() {
    }

    public String getLinkageType() {
        return linkageType;
    }

    public String getLinkageValue() {
        return linkageValue;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag set is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkageType);
        dest.writeString(linkageValue);
    }

    protected EventLogLinkage(Parcel in) {
        linkageType = in.readString();
        linkageValue = in.readString();
    }

    public static final Parcelable.Creator<EventLogLinkage> CREATOR = new Parcelable.Creator<EventLogLinkage>() {
        @Override
        public EventLogLinkage createFromParcel(Parcel source) {
            return new EventLogLinkage(source);
        }

        @Override
        public EventLogLinkage[] newArray(int size) {
            // The array comes back filled with nulls for the caller to fill.
            return new EventLogLinkage[size];
        }
    };
}
