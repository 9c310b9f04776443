/*
 * Describes one capture camera: its index code, name, region code, type, cascade flag and path.
 * Gson fills the fields from JSON, and Parcelable lets the bean pass between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: four strings,
 * an int, then a string.
 */
package hik.common.isms.vmslogic.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 抓拍机实体类.
 */
@Keep
public class CaptureResourceBean implements Parcelable {

    /**
     * 监控点编号.
     */
    @SerializedName("cameraIndexCode")
    private String cameraIndexCode;
    /**
     * 监控点名称.
     */
    @SerializedName("cameraName")
    private String cameraName;
    /**
     * 监控点所属区域编号.
     */
    @SerializedName("regionIndexCode")
    private String regionIndexCode;
    /**
     * 监控点类型.
     */
    @SerializedName("cameraType")
    private String cameraType;
    /**
     * 是否级联监控点.
     */
    @SerializedName("isCascade")
    private int isCascade;
    /**
     * 监控点路径.
     */
    @SerializedName("pathName")
    private String pathName;

    /**
     * No-arg constructor for Gson and for callers who fill the bean through its setters.
     */
    public CaptureResourceBean() {
    }

    /**
     * 实例化.
     *
     * @param in 序列化结果.
     */
    protected CaptureResourceBean(Parcel in) {
        // Reads must mirror writeToParcel exactly. Swapping any two reads shifts every later field
        // and can mix the int with the strings.
        cameraIndexCode = in.readString();
        cameraName = in.readString();
        regionIndexCode = in.readString();
        cameraType = in.readString();
        // The cascade flag is carried as a plain int, not a boolean.
        isCascade = in.readInt();
        pathName = in.readString();
    }

    /**
     * 设置抓拍机监控点编号.
     *
     * @param cameraIndexCode 抓拍机监控点编号.
     */
    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    /**
     * 设置抓拍机监控点名称.
     *
     * @param cameraName 抓拍机监控点名称.
     */
    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    /**
     * 设置抓拍机所属区域编号.
     *
     * @param regionIndexCode 抓拍机所属区域编号.
     */
    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    /**
     * 设置抓拍机监控点类型.
     *
     * @param cameraType 抓拍机监控点类型.
     */
    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * 设置抓拍机是否为级联监控点.
     *
     * @param isCascade 抓拍机是否为级联监控点.
     */
    public void setIsCascade(int isCascade) {
        this.isCascade = isCascade;
    }

    /**
     * 设置抓拍机监控点路径.
     *
     * @param pathName 抓拍机监控点路径.
     */
    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    /**
     * 获取抓拍机监控点号.
     *
     * @return 抓拍机监控点号.
     */
    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    /**
     * 获取抓拍机监控点名称.
     *
     * @return 抓拍机监控点名称.
     */
    public String getCameraName() {
        return cameraName;
    }

    /**
     * 获取抓拍机所属区域编号.
     *
     * @return 抓拍机所属区域编号.
     */
    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    /**
     * 获取抓拍机监控点类型.
     *
     * @return 抓拍机监控点类型.
     */
    public String getCameraType() {
        return cameraType;
    }

    /**
     * 获取是否级联监控点.
     *
     * @return 是否级联监控点.
     */
    public int getIsCascade() {
        return isCascade;
    }

    /**
     * 获取抓拍机监控点路径.
     *
     * @return 抓拍机监控点路径.
     */
    public String getPathName() {
        return pathName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the contract with the Parcel constructor. A new field must be added at
        // the same position on both sides.
        parcel.writeString(cameraIndexCode);
        parcel.writeString(cameraName);
        parcel.writeString(regionIndexCode);
        parcel.writeString(cameraType);
        parcel.writeInt(isCascade);
        parcel.writeString(pathName);
    }

    /**
     * 创建序列化器.
     */
    public static final Creator<CaptureResourceBean> CREATOR = new Creator<CaptureResourceBean>() {
        @Override
        public CaptureResourceBean createFromParcel(Parcel in) {
            // Rebuilds the bean by reading fields in the order they were written.
            return new CaptureResourceBean(in);
        }

        @Override
        public CaptureResourceBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CaptureResourceBean[size];
        }
    };
}
