/*
 * Models one resource record that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. Gson fills the fields by their serialized names, but recentThumbPath
 * has none and is set through its own setter. writeToParcel and the Parcel constructor form a pair
 * that must list the same fields in the same order with the same types. Android reaches that
 * constructor through CREATOR when it unparcels an instance. Every getter and setter reads or
 * stores one field with no checks.
 */
package hik.common.isms.vmslogic.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ResourceBean implements Parcelable {

    /**
     * Altitude, latitude and longtitude are kept as the strings that were sent, and nothing here
     * parses them into numbers.
     */
    @SerializedName("altitude")
    private String mAltitude;

    @SerializedName("cameraRelateIoOut")
    private String mCameraRelateIoOut;

    @SerializedName("cameraRelateIoin")
    private String mCameraRelateIoin;

    @SerializedName("cameraRelateTalk")
    private String mCameraRelateTalk;

    @SerializedName("cameraType")
    private String mCameraType;

    /**
     * Primitive ints like this one stay 0 when the JSON leaves them out, so a missing channel
     * number also reads as 0.
     */
    @SerializedName("channelNo")
    private int mChannelNo;

    @SerializedName("channelType")
    private String mChannelType;

    /**
     * Times are stored as raw strings, and this class does no date parsing.
     */
    @SerializedName("createTime")
    private String mCreateTime;

    @SerializedName("dataVersion")
    private int mDataVersion;

    @SerializedName("decodeTag")
    private String mDecodeTag;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("externalIndexCode")
    private String mExternalIndexCode;

    /**
     * indexCode and uuid come from separate keys, and each is stored as sent with no check for
     * null or uniqueness.
     */
    @SerializedName("indexCode")
    private String mIndexCode;

    @SerializedName("installLocation")
    private String mInstallLocation;

    @SerializedName("isCascade")
    private int mIsCascade;

    @SerializedName("latitude")
    private String mLatitude;

    /**
     * The JSON key is spelled longtitude, and it must match the incoming spelling for Gson to fill
     * this field.
     */
    @SerializedName("longtitude")
    private String mLongtitude;

    @SerializedName("name")
    private String mName;

    /**
     * onlineStatus and status are separate ints, each taken from its own key, and nothing here
     * links one to the other.
     */
    @SerializedName("onlineStatus")
    private int mOnlineStatus;

    @SerializedName("parentIndexCode")
    private String mParentIndexCode;

    @SerializedName("pathName")
    private String mPathName;

    @SerializedName("regionIndexCode")
    private String mRegionIndexCode;

    @SerializedName("regionPath")
    private String mRegionPath;

    @SerializedName("resourceType")
    private String mResourceType;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("transType")
    private int mTransType;

    @SerializedName("updateTime")
    private String mUpdateTime;

    @SerializedName("uuid")
    private String mUuid;

    /**
     * This is kept as one unparsed string.
     */
    @SerializedName("capability")
    private String mCapability;

    /**
     * recLocations is a single string as well, not a list.
     */
    @SerializedName("recLocations")
    private String recLocations;
    private String recentThumbPath;

    /**
     * This is needed next to the Parcel constructor, because declaring that constructor removes
     * the implicit no-argument one. Gson uses a no-argument constructor when one exists.
     */
    public ResourceBean() {

    }

    public String getRecentThumbPath() {
        return recentThumbPath;
    }

    public void setRecentThumbPath(String recentThumbPath) {
        this.recentThumbPath = recentThumbPath;
    }

    public String getAltitude() {
        return mAltitude;
    }

    public void setAltitude(String altitude) {
        mAltitude = altitude;
    }

    public String getCameraRelateIoOut() {
        return mCameraRelateIoOut;
    }

    public void setCameraRelateIoOut(String cameraRelateIoOut) {
        mCameraRelateIoOut = cameraRelateIoOut;
    }

    public String getCameraRelateIoin() {
        return mCameraRelateIoin;
    }

    public void setCameraRelateIoin(String cameraRelateIoin) {
        mCameraRelateIoin = cameraRelateIoin;
    }

    public String getCameraRelateTalk() {
        return mCameraRelateTalk;
    }

    public void setCameraRelateTalk(String cameraRelateTalk) {
        mCameraRelateTalk = cameraRelateTalk;
    }

    public String getCameraType() {
        return mCameraType;
    }

    public void setCameraType(String cameraType) {
        mCameraType = cameraType;
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    public void setChannelNo(int channelNo) {
        mChannelNo = channelNo;
    }

    public String getChannelType() {
        return mChannelType;
    }

    public void setChannelType(String channelType) {
        mChannelType = channelType;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getDataVersion() {
        return mDataVersion;
    }

    public void setDataVersion(int dataVersion) {
        mDataVersion = dataVersion;
    }

    public String getDecodeTag() {
        return mDecodeTag;
    }

    public void setDecodeTag(String decodeTag) {
        mDecodeTag = decodeTag;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getExternalIndexCode() {
        return mExternalIndexCode;
    }

    public void setExternalIndexCode(String externalIndexCode) {
        mExternalIndexCode = externalIndexCode;
    }

    public String getIndexCode() {
        return mIndexCode;
    }

    public void setIndexCode(String indexCode) {
        mIndexCode = indexCode;
    }

    public String getInstallLocation() {
        return mInstallLocation;
    }

    public void setInstallLocation(String installLocation) {
        mInstallLocation = installLocation;
    }

    public int getIsCascade() {
        return mIsCascade;
    }

    public void setIsCascade(int isCascade) {
        mIsCascade = isCascade;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongtitude() {
        return mLongtitude;
    }

    public void setLongtitude(String longtitude) {
        mLongtitude = longtitude;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getOnlineStatus() {
        return mOnlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        mOnlineStatus = onlineStatus;
    }

    public String getParentIndexCode() {
        return mParentIndexCode;
    }

    public void setParentIndexCode(String parentIndexCode) {
        mParentIndexCode = parentIndexCode;
    }

    public String getPathName() {
        return mPathName;
    }

    public void setPathName(String pathName) {
        mPathName = pathName;
    }

    public String getRegionIndexCode() {
        return mRegionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        mRegionIndexCode = regionIndexCode;
    }

    public String getRegionPath() {
        return mRegionPath;
    }

    public void setRegionPath(String regionPath) {
        mRegionPath = regionPath;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public void setResourceType(String resourceType) {
        mResourceType = resourceType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getTransType() {
        return mTransType;
    }

    public void setTransType(int transType) {
        mTransType = transType;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getCapability() {
        return mCapability;
    }

    public void setCapability(String capability) {
        mCapability = capability;
    }

    public String getRecLocations() {
        return recLocations;
    }

    public void setRecLocations(String recLocations) {
        this.recLocations = recLocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so unset strings survive
        // the round trip.
        dest.writeString(this.recentThumbPath);
        dest.writeString(this.mAltitude);
        dest.writeString(this.mCameraRelateIoOut);
        dest.writeString(this.mCameraRelateIoin);
        dest.writeString(this.mCameraRelateTalk);
        dest.writeString(this.mCameraType);
        // This is the first int, written between two strings, so the reader must call readInt at
        // this same step.
        dest.writeInt(this.mChannelNo);
        dest.writeString(this.mChannelType);
        dest.writeString(this.mCreateTime);
        dest.writeInt(this.mDataVersion);
        dest.writeString(this.mDecodeTag);
        dest.writeString(this.mDescription);
        dest.writeString(this.mExternalIndexCode);
        dest.writeString(this.mIndexCode);
        dest.writeString(this.mInstallLocation);
        dest.writeInt(this.mIsCascade);
        dest.writeString(this.mLatitude);
        dest.writeString(this.mLongtitude);
        dest.writeString(this.mName);
        dest.writeInt(this.mOnlineStatus);
        dest.writeString(this.mParentIndexCode);
        dest.writeString(this.mPathName);
        dest.writeString(this.mRegionIndexCode);
        dest.writeString(this.mRegionPath);
        dest.writeString(this.mResourceType);
        dest.writeInt(this.mStatus);
        dest.writeInt(this.mTransType);
        dest.writeString(this.mUpdateTime);
        dest.writeString(this.mUuid);
        dest.writeString(this.mCapability);
        dest.writeString(this.recLocations);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them. It is
     * protected, so outside code gets instances through CREATOR.
     */
    protected ResourceBean(Parcel in) {
        // This is read first because it was written first, even though the field is declared last.
        this.recentThumbPath = in.readString();
        this.mAltitude = in.readString();
        this.mCameraRelateIoOut = in.readString();
        this.mCameraRelateIoin = in.readString();
        this.mCameraRelateTalk = in.readString();
        this.mCameraType = in.readString();
        this.mChannelNo = in.readInt();
        this.mChannelType = in.readString();
        this.mCreateTime = in.readString();
        this.mDataVersion = in.readInt();
        this.mDecodeTag = in.readString();
        this.mDescription = in.readString();
        this.mExternalIndexCode = in.readString();
        this.mIndexCode = in.readString();
        this.mInstallLocation = in.readString();
        this.mIsCascade = in.readInt();
        this.mLatitude = in.readString();
        this.mLongtitude = in.readString();
        this.mName = in.readString();
        this.mOnlineStatus = in.readInt();
        this.mParentIndexCode = in.readString();
        this.mPathName = in.readString();
        this.mRegionIndexCode = in.readString();
        this.mRegionPath = in.readString();
        this.mResourceType = in.readString();
        this.mStatus = in.readInt();
        this.mTransType = in.readInt();
        this.mUpdateTime = in.readString();
        this.mUuid = in.readString();
        this.mCapability = in.readString();
        // This is the last value read and matches the last write, so the parcel position after it
        // is where any following data starts.
        this.recLocations = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel a ResourceBean,
     * including inside typed lists and arrays.
     */
    public static final Parcelable.Creator<ResourceBean> CREATOR = new Parcelable.Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel source) {
            // This hands off to the Parcel constructor, which reads all 31 values.
            return new ResourceBean(source);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            // This returns an array of nulls of the requested size, which Android fills when it
            // reads a typed array.
            return new ResourceBean[size];
        }
    };
}
