/*
 * Holds a linked video-stream resource: camera name, camera index code, decode tag, an int record
 * type and the treaty type as a string. Gson binds it from JSON, and it is passed between
 * components as a Parcelable. obtainTransType turns the string treaty type into the int the caller
 * needs, with a fallback. As in the other beans, the write and read order of the Parcel fields
 * must match.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.altelor.GLog;

@Keep
public class LinkageValue implements Parcelable {

    /**
     * 码流资源
     */

    @SerializedName("cameraName")
    private String cameraName;

    @SerializedName("cameraIndexCode")
    private String cameraIndexCode;

    /**
     * 解码标识
     */

    @SerializedName("decodeTag")
    private String decodeTag;

    /**
     * An int, so a missing JSON key leaves it at 0, not null.
     */
    @SerializedName("recordType")
    private int recordType;

    @SerializedName("treatyType")
    private String treatyType;

    public LinkageValue() {
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public String getDecodeTag() {
        return decodeTag;
    }

    public void setDecodeTag(String decodeTag) {
        this.decodeTag = decodeTag;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getTreatyType() {
        return treatyType;
    }

    public void setTreatyType(String treatyType) {
        this.treatyType = treatyType;
    }

    /*
    treatyType 转为整数，无法解析时默认为 1
     */
    public int obtainTransType() {
        // The preset 1 is returned whenever parsing throws. Null gives 1 because
        // Integer.parseInt(null) throws NumberFormatException. "abc" or " 2" with a space also
        // give 1, while "2" gives 2. The failure is only logged, never rethrown.
        int transType = 1;
        try {
            transType = Integer.parseInt(treatyType);
        } catch (Exception e) {
            GLog.e("LinkageValue", e.getMessage());
        }
        return transType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cameraName);
        dest.writeString(this.cameraIndexCode);
        dest.writeString(this.decodeTag);
        // recordType sits between decodeTag and treatyType and is written with writeInt. The
        // constructor must read it with readInt at that same position.
        dest.writeInt(this.recordType);
        dest.writeString(this.treatyType);
    }

    protected LinkageValue(Parcel in) {
        this.cameraName = in.readString();
        this.cameraIndexCode = in.readString();
        this.decodeTag = in.readString();
        this.recordType = in.readInt();
        this.treatyType = in.readString();
    }

    public static final Parcelable.Creator<LinkageValue> CREATOR = new Parcelable.Creator<LinkageValue>() {
        @Override
        public LinkageValue createFromParcel(Parcel source) {
            return new LinkageValue(source);
        }

        @Override
        public LinkageValue[] newArray(int size) {
            return new LinkageValue[size];
        }
    };
}
