/*
 * Holds one face snapshot: age group, background (panorama) image URL, capture time, face image
 * URL, gender, glasses flag and capture location. All seven values are strings and are stored as
 * received, with no parsing or conversion. Six fields carry @SerializedName keys; snapLocation has
 * none, so Gson binds it by its field name. FaceRecognitionResult parcels this object with
 * writeParcelable, and the reading constructor rebuilds it in the same field order.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 人脸抓拍数据
 */
@Keep
public class FaceSnap implements Parcelable {

    /**
     * 年龄段
     */
    @SerializedName("ageGroup")
    private String mAgeGroup;
    /**
     * 全景图片URL
     */
    @SerializedName("bkgUrl")
    private String mBkgUrl;
    /**
     * 抓拍时间
     */
    @SerializedName("faceTime")
    private String mFaceTime;

    /**
     * 抓拍图片URL
     */
    @SerializedName("faceUrl")
    private String mFaceUrl;

    /**
     * 性别
     */
    @SerializedName("gender")
    private String mGender;

    /**
     * 是否带眼镜
     */
    @SerializedName("glass")
    private String mGlass;
    /**
     *抓拍位置信息
     */
    private String snapLocation;

    public String getAgeGroup() {
        return mAgeGroup;
    }

    public void setAgeGroup(String ageGroup) {
        mAgeGroup = ageGroup;
    }

    public String getBkgUrl() {
        return mBkgUrl;
    }

    public void setBkgUrl(String bkgUrl) {
        mBkgUrl = bkgUrl;
    }

    /**
     * The time is kept as the raw string received; it is not parsed or checked.
     */
    public String getFaceTime() {
        return mFaceTime;
    }

    public void setFaceTime(String faceTime) {
        mFaceTime = faceTime;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        mFaceUrl = faceUrl;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getGlass() {
        return mGlass;
    }

    public void setGlass(String glass) {
        mGlass = glass;
    }

    public String getSnapLocation() {
        return snapLocation;
    }

    public void setSnapLocation(String snapLocation) {
        this.snapLocation = snapLocation;
    }

    public FaceSnap() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings in a fixed order; the reading constructor must consume them in the same
        // order. A new field goes at the same position in both places.
        dest.writeString(this.mAgeGroup);
        dest.writeString(this.mBkgUrl);
        dest.writeString(this.mFaceTime);
        dest.writeString(this.mFaceUrl);
        dest.writeString(this.mGender);
        dest.writeString(this.mGlass);
        dest.writeString(this.snapLocation);
    }

    protected FaceSnap(Parcel in) {
        this.mAgeGroup = in.readString();
        this.mBkgUrl = in.readString();
        this.mFaceTime = in.readString();
        this.mFaceUrl = in.readString();
        this.mGender = in.readString();
        this.mGlass = in.readString();
        this.snapLocation = in.readString();
    }

    /**
     * Android reaches this creator by reflection when FaceRecognitionResult calls readParcelable
     * with this class's loader.
     */
    public static final Parcelable.Creator<FaceSnap> CREATOR = new Parcelable.Creator<FaceSnap>() {
        @Override
        public FaceSnap createFromParcel(Parcel source) {
            return new FaceSnap(source);
        }

        @Override
        public FaceSnap[] newArray(int size) {
            return new FaceSnap[size];
        }
    };
}
