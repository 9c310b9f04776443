/*
 * Holds one linked-capture record: the camera name, the camera index code, the upper-level
 * platform code, the captured picture URLs and an event original id. Gson fills it from the JSON
 * keys named in the annotations, and it travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back by position, not by key.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LinkageCaptureValue implements Parcelable {

    /**
     * 联动抓拍资源名
     */
    @SerializedName(value = "cameraName")
    private String cameraName;

    /**
     * 联动抓拍cameraIndexCode
     */
    @SerializedName(value = "cameraIndexCode")
    private String cameraIndexCode;

    /**
     * 联动抓拍上级平台编码
     */
    @SerializedName(value = "svrIndexCode")
    private String svrIndexCode;

    /**
     * 抓拍图片
     */
    @SerializedName(value = "picUrls")
    private List<String> picUrls;

    @SerializedName(value = "eventOriginalId")
    private String eventOriginalId;

    public LinkageCaptureValue() {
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

    public String getSvrIndexCode() {
        return svrIndexCode;
    }

    public void setSvrIndexCode(String svrIndexCode) {
        this.svrIndexCode = svrIndexCode;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getEventOriginalId() {
        return eventOriginalId;
    }

    public void setEventOriginalId(String eventOriginalId) {
        this.eventOriginalId = eventOriginalId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cameraName);
        dest.writeString(this.cameraIndexCode);
        dest.writeString(this.svrIndexCode);
        // A null list is written as a null marker, and createStringArrayList then gives null back,
        // so a missing picUrls stays null after unparcelling rather than becoming an empty list.
        dest.writeStringList(this.picUrls);
        dest.writeString(this.eventOriginalId);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Inserting or reordering a field on only one
     * side shifts every later value.
     */
    protected LinkageCaptureValue(Parcel in) {
        this.cameraName = in.readString();
        this.cameraIndexCode = in.readString();
        this.svrIndexCode = in.readString();
        // The list always comes back as an ArrayList, whatever List type was set before
        // parcelling.
        this.picUrls = in.createStringArrayList();
        this.eventOriginalId = in.readString();
    }

    /**
     * The platform finds this static CREATOR field by name to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<LinkageCaptureValue> CREATOR = new Parcelable.Creator<LinkageCaptureValue>() {
        @Override
        public LinkageCaptureValue createFromParcel(Parcel source) {
            return new LinkageCaptureValue(source);
        }

        @Override
        public LinkageCaptureValue[] newArray(int size) {
            return new LinkageCaptureValue[size];
        }
    };
}
