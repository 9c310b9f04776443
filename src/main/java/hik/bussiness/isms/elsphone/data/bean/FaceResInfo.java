/*
 * Names one camera channel related to a face event: channel name, channel index code and resource
 * type. These are bound to the JSON keys "cn", "indexCode" and "resourceType". Its three strings
 * are parcelled in the same order on both sides. FaceData reads lists of these through CREATOR.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 人脸相关的相机信息
 */
@Keep
public class FaceResInfo implements Parcelable {

    /**
     * 通道名
     */
    @SerializedName("cn")
    private String mCn;
    /**
     * 通道编号
     */
    @SerializedName("indexCode")
    private String mIndexCode;
    /**
     * 资源类型
     */
    @SerializedName("resourceType")
    private String mResourceType;

    public String getCn() {
        return mCn;
    }

    public void setCn(String cn) {
        mCn = cn;
    }

    public String getIndexCode() {
        return mIndexCode;
    }

    public void setIndexCode(String indexCode) {
        mIndexCode = indexCode;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public void setResourceType(String resourceType) {
        mResourceType = resourceType;
    }

    public FaceResInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are read back in this exact order; swapping two writes would silently
        // swap the values on the other side.
        dest.writeString(this.mCn);
        dest.writeString(this.mIndexCode);
        dest.writeString(this.mResourceType);
    }

    protected FaceResInfo(Parcel in) {
        this.mCn = in.readString();
        this.mIndexCode = in.readString();
        this.mResourceType = in.readString();
    }

    /**
     * FaceData's createTypedArrayList uses this creator directly, because writeTypedList stores no
     * class name per element.
     */
    public static final Parcelable.Creator<FaceResInfo> CREATOR = new Parcelable.Creator<FaceResInfo>() {
        @Override
        public FaceResInfo createFromParcel(Parcel source) {
            return new FaceResInfo(source);
        }

        @Override
        public FaceResInfo[] newArray(int size) {
            return new FaceResInfo[size];
        }
    };
}
