/*
 * Maps one region record from a JSON response, and Gson fills each field by its serialized name.
 * parentIndexCode names another region's index code, which links records into parent and child
 * levels. Primitive fields missing from the JSON stay 0 or false.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RegionBean {
    @SerializedName("dataVersion")
    private int mDataVersion;

    @SerializedName("externalIndexCode")
    private String mExternalIndexCode;

    /**
     * This is stored as a primitive, so a missing hasAuth key reads as false.
     */
    @SerializedName("hasAuth")
    private boolean mHasAuth;

    /**
     * This is an int rather than a boolean, so it keeps whatever number the JSON sends.
     */
    @SerializedName("isCascade")
    private int mIsCascade;

    @SerializedName("name")
    private String mName;

    @SerializedName("order")
    private int mOrder;

    @SerializedName("parentIndexCode")
    private String mParentIndexCode;

    @SerializedName("regionIndexCode")
    private String mRegionIndexCode;

    @SerializedName("regionPath")
    private String mRegionPath;

    public int getDataVersion() {
        return mDataVersion;
    }

    public void setDataVersion(int dataVersion) {
        mDataVersion = dataVersion;
    }

    public String getExternalIndexCode() {
        return mExternalIndexCode;
    }

    public void setExternalIndexCode(String externalIndexCode) {
        mExternalIndexCode = externalIndexCode;
    }

    /**
     * This boxes the primitive, so it never returns null.
     */
    public Boolean getHasAuth() {
        return mHasAuth;
    }

    /**
     * The argument is unboxed, so passing null throws NullPointerException, and callers must pass
     * true or false.
     */
    public void setHasAuth(Boolean hasAuth) {
        mHasAuth = hasAuth;
    }

    public int getIsCascade() {
        return mIsCascade;
    }

    public void setIsCascade(int isCascade) {
        mIsCascade = isCascade;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public String getParentIndexCode() {
        return mParentIndexCode;
    }

    public void setParentIndexCode(String parentIndexCode) {
        mParentIndexCode = parentIndexCode;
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
}
