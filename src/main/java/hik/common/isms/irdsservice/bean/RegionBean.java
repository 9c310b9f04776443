/*
 * Gson fills the annotated fields by reflection, and @Keep stops shrinking from renaming them, so
 * the names in @SerializedName must match the server's JSON. Only the last two fields have setters
 * and no serialized name, which lets the client fill them after loading.
 */
package hik.common.isms.irdsservice.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 区域信息
 */
@Keep
public class RegionBean {
    @SerializedName("indexCode")
    private String mIndexCode;

    @SerializedName("regionIndexCode")
    private String mRegionIndexCode;

    @SerializedName("name")
    private String mName;

    @SerializedName("parentIndexCode")
    private String mParentIndexCode;

    @SerializedName("externalIndexCode")
    private String mExternalIndexCode;

    /**
     * 区域路径，形如 @根区域编码@...@本区域编码@
     */
    @SerializedName("regionPath")
    private String mRegionPath;

    /**
     * 级联类型：0 本级，1 级联
     */
    @SerializedName("cascadeType")
    private int mCascadeType;

    /**
     * When the key is absent from the JSON, this field and mCascadeType stay 0.
     */
    @SerializedName("sort")
    private int mSort;

    /**
     * 区域路径名称，由客户端按路径填充
     */
    private String mRegionPathName;

    /**
     * 路径中每一级是否有权限：1 有，0 无，以 / 分隔
     */
    private String mRegionPathAvailableList;

    /**
     * Getters return fields as parsed. String fields are null when the JSON lacked the key.
     */
    public String getIndexCode() {
        return mIndexCode;
    }

    public String getRegionIndexCode() {
        return mRegionIndexCode;
    }

    public String getName() {
        return mName;
    }

    public String getParentIndexCode() {
        return mParentIndexCode;
    }

    public String getExternalIndexCode() {
        return mExternalIndexCode;
    }

    public String getRegionPath() {
        return mRegionPath;
    }

    public int getCascadeType() {
        return mCascadeType;
    }

    public int getSort() {
        return mSort;
    }

    public String getRegionPathName() {
        return mRegionPathName;
    }

    /**
     * Setting replaces any earlier value, and nothing here checks it against mRegionPath.
     */
    public void setRegionPathName(String regionPathName) {
        mRegionPathName = regionPathName;
    }

    public String getRegionPathAvailableList() {
        return mRegionPathAvailableList;
    }

    public void setRegionPathAvailableList(String regionPathAvailableList) {
        mRegionPathAvailableList = regionPathAvailableList;
    }
}
