/*
 * Groups the data of one face event: a face recognition result, a list of related cameras, a
 * source event id, an event type and a high-capture original image. Gson fills the fields from
 * JSON; @SerializedName supplies the key where one is given, and the field name is used otherwise.
 * Parcel order follows the comment on writeToParcel.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 人脸事件数据
 */
@Keep
public class FaceData implements Parcelable {

    @SerializedName("highCapture")
    private HighCapture highCapture;//联动里面抓拍到的数据相关的原图

    private FaceRecognitionResult faceRecognitionResult;
    @SerializedName("resInfo")
    private List<FaceResInfo> mFaceResInfo;
    @SerializedName("srcEventId")
    private String mSrcEventId;

    /**
     * Also has no annotation, so the JSON key is "eventType".
     */
    private String eventType;

    public FaceRecognitionResult getFaceRecognitionResult() {
        return faceRecognitionResult;
    }

    public void setFaceRecognitionResult(FaceRecognitionResult faceRecognitionResult) {
        this.faceRecognitionResult = faceRecognitionResult;
    }

    public List<FaceResInfo> getResInfo() {
        return mFaceResInfo;
    }

    public void setResInfo(List<FaceResInfo> faceResInfo) {
        mFaceResInfo = faceResInfo;
    }

    public String getSrcEventId() {
        return mSrcEventId;
    }

    public void setSrcEventId(String srcEventId) {
        mSrcEventId = srcEventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public HighCapture getHighCapture() {
        return highCapture;
    }

    public void setHighCapture(HighCapture highCapture) {
        this.highCapture = highCapture;
    }

    public FaceData() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is the recognition result, camera list, source event id, event type, then high capture.
        // The reading constructor must follow it.
        dest.writeParcelable(this.faceRecognitionResult, flags);
        dest.writeTypedList(this.mFaceResInfo);
        dest.writeString(this.mSrcEventId);
        dest.writeString(this.eventType);
        // writeValue writes a type tag before the value, which lets readValue rebuild it (or null)
        // with HighCapture's class loader. The cast in the reader then restores the declared type.
        dest.writeValue(this.highCapture);
    }

    protected FaceData(Parcel in) {
        // The class loader is needed to resolve the class name that writeParcelable stored. A null
        // result written here is read back as null.
        this.faceRecognitionResult = in.readParcelable(FaceRecognitionResult.class.getClassLoader());
        // Pairs with writeTypedList, which stores no class names, so the element type comes from
        // FaceResInfo.CREATOR. A null list stays null.
        this.mFaceResInfo = in.createTypedArrayList(FaceResInfo.CREATOR);
        this.mSrcEventId = in.readString();
        this.eventType = in.readString();
        this.highCapture = (HighCapture) in.readValue(HighCapture.class.getClassLoader());
    }

    public static final Parcelable.Creator<FaceData> CREATOR = new Parcelable.Creator<FaceData>() {
        @Override
        public FaceData createFromParcel(Parcel source) {
            return new FaceData(source);
        }

        @Override
        public FaceData[] newArray(int size) {
            return new FaceData[size];
        }
    };
}
