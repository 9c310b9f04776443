/*
 * Holds the outcome of one face comparison: a list of matched library entries, the snapshot that
 * was compared, and the id of the source event. Gson fills the fields from the keys "faceMatch",
 * "snap" and "srcEventId". The Parcel writer and the reading constructor handle the three fields
 * in the same order. FaceData in turn parcels this object with writeParcelable.
 */
package hik.bussiness.isms.elsphone.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸比对结果
 */
@Keep
public class FaceRecognitionResult implements Parcelable {

    //分类数据
    @SerializedName("faceMatch")
    private List<FaceMatch> mFaceMatch;
    //抓拍数据
    @SerializedName("snap")
    private FaceSnap mFaceSnap;
    /**
     * Bound to the JSON key "srcEventId"; FaceData carries its own field under the same key.
     */
    @SerializedName("srcEventId")
    private String mSrcEventId;

    public List<FaceMatch> getFaceMatch() {
        return mFaceMatch;
    }

    public void setFaceMatch(List<FaceMatch> faceMatch) {
        mFaceMatch = faceMatch;
    }

    public FaceSnap getSnap() {
        return mFaceSnap;
    }

    public void setSnap(FaceSnap faceSnap) {
        mFaceSnap = faceSnap;
    }

    public String getSrcEventId() {
        return mSrcEventId;
    }

    public void setSrcEventId(String srcEventId) {
        mSrcEventId = srcEventId;
    }

    public FaceRecognitionResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each FaceMatch with its type. The reader fills a fresh ArrayList, so a
        // null match list comes back as an empty one.
        dest.writeList(this.mFaceMatch);
        // writeParcelable stores the class name before the body. A null snapshot is recorded as
        // such, and the reader gets null back.
        dest.writeParcelable(this.mFaceSnap, flags);
        dest.writeString(this.mSrcEventId);
    }

    protected FaceRecognitionResult(Parcel in) {
        this.mFaceMatch = new ArrayList<FaceMatch>();
        in.readList(this.mFaceMatch, FaceMatch.class.getClassLoader());
        this.mFaceSnap = in.readParcelable(FaceSnap.class.getClassLoader());
        this.mSrcEventId = in.readString();
    }

    public static final Parcelable.Creator<FaceRecognitionResult> CREATOR = new Parcelable.Creator<FaceRecognitionResult>() {
        @Override
        public FaceRecognitionResult createFromParcel(Parcel source) {
            return new FaceRecognitionResult(source);
        }

        @Override
        public FaceRecognitionResult[] newArray(int size) {
            return new FaceRecognitionResult[size];
        }
    };
}
