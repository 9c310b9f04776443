/*
 * Holds one local picture or video as a mutable, parcelable value, with its paths, date group key,
 * tag and a UI selection flag. It travels between screens through intents and fragment arguments,
 * so writeToParcel and the Parcel constructor must write and read the same fields in the same
 * order.
 */
package hik.bussiness.isms.filemanager.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalPicture implements Parcelable {
    /**
     * The tag is copied from and back to HiMediaFile, so deletion can name the same media record.
     */
    private String mTag;
    //图片或视频
    private ImageType mType;
    //文件名
    private String mName;
    //mImagePath 用于进行大图显示 如果是图片是原图路径,视频的话是视频封面路径
    private String mImagePath;
    //根据时间的不同有多个组
    private String mDate;
    /**
     * The video path is set only for videos; for pictures it stays null.
     */
    private String mVideoPath;
    private String mThumbnailsPath;
    /**
     * The last-modified time is kept so it can be passed back unchanged when the file is rebuilt
     * for deletion.
     */
    private long mLastModified;

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    /**
     * 告知是否所选
     */
    private boolean mIsSelected;
    /**
     * All fields start as null, 0 or false until the setters fill them in.
     */
    public LocalPicture() {
    }

    public enum ImageType {
        //图片
        PICTURE,
        //视频
        VIDEO
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public ImageType getType() {
        return mType;
    }

    public void setType(ImageType type) {
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public String getThumbnailsPath() {
        return mThumbnailsPath;
    }

    public void setThumbnailsPath(String thumbnailsPath) {
        this.mThumbnailsPath = thumbnailsPath;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setLastModified(long lastModified) {
        this.mLastModified = lastModified;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1, and any other type as its ordinal, so VIDEO is written as
        // 1.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeString(this.mName);
        dest.writeString(this.mImagePath);
        dest.writeString(this.mVideoPath);
        dest.writeString(this.mThumbnailsPath);
        dest.writeLong(this.mLastModified);
        // Parcel has no boolean write here, so the flag goes out as a byte 1 or 0.
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
        // Date and tag go last, so the constructor must read them last.
        dest.writeString(this.mDate);
        dest.writeString(this.mTag);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * value.
     */
    protected LocalPicture(Parcel in) {
        int tmpMType = in.readInt();
        // The ordinal indexes values(), so reordering the enum constants would change the meaning
        // of parcels already written.
        this.mType = tmpMType == -1 ? null : ImageType.values()[tmpMType];
        this.mName = in.readString();
        this.mImagePath = in.readString();
        this.mVideoPath = in.readString();
        this.mThumbnailsPath = in.readString();
        this.mLastModified = in.readLong();
        this.mIsSelected = in.readByte() != 0;
        this.mDate = in.readString();
        this.mTag = in.readString();
    }

    /**
     * Android's Parcelable contract requires this CREATOR for getParcelable and
     * getParcelableArrayListExtra to rebuild objects.
     */
    public static final Parcelable.Creator<LocalPicture> CREATOR = new Parcelable.Creator<LocalPicture>() {
        @Override
        public LocalPicture createFromParcel(Parcel source) {
            return new LocalPicture(source);
        }

        @Override
        public LocalPicture[] newArray(int size) {
            return new LocalPicture[size];
        }
    };
}
