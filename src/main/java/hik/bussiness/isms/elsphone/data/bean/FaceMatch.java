/*
 * Describes one face-library entry that a snapshot was matched against: group code and name,
 * person code and name, sex, picture URL, similarity and certificate number. Each field is bound
 * to a JSON key through @SerializedName. The class also round-trips through a Parcel: seven
 * strings and one double, written and read in the same fixed order. FaceRecognitionResult holds a
 * list of these and restores them with readList and this class's loader.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 人脸分类数据
 */
@Keep
public class FaceMatch implements Parcelable {

    /**
     * 人脸分组编号
     */
    @SerializedName("faceGroupCode")
    private String mFaceGroupCode;
    /**
     * 人脸分组名称
     */
    @SerializedName("faceGroupName")
    private String mFaceGroupName;
    /**
     * 人脸编号
     */
    @SerializedName("faceInfoCode")
    private String mFaceInfoCode;

    /**
     * 人脸名称
     */
    @SerializedName("faceInfoName")
    private String mFaceInfoName;

    /**
     * 性别
     */
    @SerializedName("faceInfoSex")
    private String mFaceInfoSex;
    /**
     * 人脸图片URL
     */
    @SerializedName("facePicUrl")
    private String mFacePicUrl;
    /**
     * 相似率
     */
    @SerializedName("similarity")
    private double mSimilarity;

    /**
     * Bound to the JSON key "certificate" and holds the certificate number.
     */
    @SerializedName("certificate")
    private String certificate; //证件号

    public String getFaceGroupCode() {
        return mFaceGroupCode;
    }

    public void setFaceGroupCode(String faceGroupCode) {
        mFaceGroupCode = faceGroupCode;
    }

    public String getFaceGroupName() {
        return mFaceGroupName;
    }

    public void setFaceGroupName(String faceGroupName) {
        mFaceGroupName = faceGroupName;
    }

    public String getFaceInfoCode() {
        return mFaceInfoCode;
    }

    public void setFaceInfoCode(String faceInfoCode) {
        mFaceInfoCode = faceInfoCode;
    }

    public String getFaceInfoName() {
        return mFaceInfoName;
    }

    public void setFaceInfoName(String faceInfoName) {
        mFaceInfoName = faceInfoName;
    }

    public String getFaceInfoSex() {
        return mFaceInfoSex;
    }

    public void setFaceInfoSex(String faceInfoSex) {
        mFaceInfoSex = faceInfoSex;
    }

    public String getFacePicUrl() {
        return mFacePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        mFacePicUrl = facePicUrl;
    }

    /**
     * Returns the double exactly as parsed or unparcelled; nothing here scales or rounds it.
     */
    public double getSimilarity() {
        return mSimilarity;
    }

    public void setSimilarity(double similarity) {
        mSimilarity = similarity;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Gson can use this no-arg constructor to create an instance before it fills the fields. The
     * protected constructor is used only for Parcel reads.
     */
    public FaceMatch() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reading constructor. Similarity is written as a double between
        // picture URL and certificate, so moving it would shift every read that follows.
        dest.writeString(this.mFaceGroupCode);
        dest.writeString(this.mFaceGroupName);
        dest.writeString(this.mFaceInfoCode);
        dest.writeString(this.mFaceInfoName);
        dest.writeString(this.mFaceInfoSex);
        dest.writeString(this.mFacePicUrl);
        dest.writeDouble(this.mSimilarity);
        dest.writeString(this.certificate);
    }

    protected FaceMatch(Parcel in) {
        this.mFaceGroupCode = in.readString();
        this.mFaceGroupName = in.readString();
        this.mFaceInfoCode = in.readString();
        this.mFaceInfoName = in.readString();
        this.mFaceInfoSex = in.readString();
        this.mFacePicUrl = in.readString();
        // Read back with readDouble at the same position where writeDouble placed it; reading it
        // as a string would misalign the certificate read.
        this.mSimilarity = in.readDouble();
        this.certificate = in.readString();
    }

    /**
     * Android finds this creator through reflection when readList meets a FaceMatch element, using
     * the class loader the reader supplies.
     */
    public static final Parcelable.Creator<FaceMatch> CREATOR = new Parcelable.Creator<FaceMatch>() {
        @Override
        public FaceMatch createFromParcel(Parcel source) {
            return new FaceMatch(source);
        }

        @Override
        public FaceMatch[] newArray(int size) {
            return new FaceMatch[size];
        }
    };
}
