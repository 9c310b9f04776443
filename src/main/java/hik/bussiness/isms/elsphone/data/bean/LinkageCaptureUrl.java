/*
 * Pairs a device index code with an image URL and an image type, and round-trips through a Parcel.
 * The type is 1 for related-device images and 2 for face images. The two-argument constructor
 * always assigns type 1. The Parcel writer and reader share one order: code, URL, type.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LinkageCaptureUrl implements Parcelable {
    /**
     * Values of the type field; they are plain ints with no enum check.
     */
    public static final int URL_TYPE_RELATED_IMAGE = 0X1;//相关设备图片
    public static final int URL_TYPE_FACE_IMAGE = 0X2;//人脸相关图片
    private String svrIndexCode;//设备编号
    private String picUrl; //图片URL路径
    private int type; //图片类型，1表示相关图片，2表示人脸相关图片

    /**
     * Assigns URL_TYPE_RELATED_IMAGE (1). Callers need the three-argument constructor to get type
     * 2.
     */
    public LinkageCaptureUrl(String svrIndexCode, String picUrl) {
        this.svrIndexCode = svrIndexCode;
        this.picUrl = picUrl;
        type = URL_TYPE_RELATED_IMAGE;
    }

    /**
     * Stores any int as given; a value other than 1 or 2 is accepted and parcelled unchanged.
     */
    public LinkageCaptureUrl(String svrIndexCode, String picUrl, int type) {
        this.svrIndexCode = svrIndexCode;
        this.picUrl = picUrl;
        this.type = type;
    }

    public String getSvrIndexCode() {
        return svrIndexCode;
    }

    public void setSvrIndexCode(String svrIndexCode) {
        this.svrIndexCode = svrIndexCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reading constructor consumes code, URL and type in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.svrIndexCode);
        dest.writeString(this.picUrl);
        dest.writeInt(this.type);
    }

    protected LinkageCaptureUrl(Parcel in) {
        this.svrIndexCode = in.readString();
        this.picUrl = in.readString();
        this.type = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. There is no no-arg constructor,
     * so code that needs one cannot create this class that way.
     */
    public static final Parcelable.Creator<LinkageCaptureUrl> CREATOR = new Parcelable.Creator<LinkageCaptureUrl>() {
        @Override
        public LinkageCaptureUrl createFromParcel(Parcel source) {
            return new LinkageCaptureUrl(source);
        }

        @Override
        public LinkageCaptureUrl[] newArray(int size) {
            return new LinkageCaptureUrl[size];
        }
    };
}
