package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceInfo {
    /**
     * Altitude, latitude and longtitude are stored as strings, and no numeric parsing or range
     * check happens here.
     */
    @SerializedName("altitude")
    private String mAltitude;
    @SerializedName("belongIndexCode")
    private String mBelongIndexCode;
    @SerializedName("createTime")
    private String mCreateTime;
    /**
     * The int fields dataVersion, netZoneId, port, pwdStrength and status read as 0 when their key
     * is absent, which cannot be told apart from a real 0.
     */
    @SerializedName("dataVersion")
    private int mDataVersion;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("devSerialNum")
    private String mDevSerialNum;
    @SerializedName("deviceIndexCode")
    private String mDeviceIndexCode;
    @SerializedName("deviceKey")
    private String mDeviceKey;
    @SerializedName("deviceModel")
    private String mDeviceModel;
    @SerializedName("deviceType")
    private String mDeviceType;
    /**
     * The key must stay spelled encrypyType to match the JSON. The getter and setter use the same
     * spelling.
     */
    @SerializedName("encrypyType")
    private String mEncrypyType;
    @SerializedName("externalCode")
    private String mExternalCode;
    @SerializedName("indexCode")
    private String mIndexCode;
    @SerializedName("ip")
    private String mIp;
    @SerializedName("latitude")
    private String mLatitude;
    /**
     * The key must stay spelled longtitude to match the JSON. The getter and setter use the same
     * spelling.
     */
    @SerializedName("longtitude")
    private String mLongtitude;
    @SerializedName("manufacturer")
    private String mManufacturer;
    @SerializedName("name")
    private String mName;
    @SerializedName("netZoneId")
    private int mNetZoneId;
    /**
     * The value is kept and written back exactly as received. Nothing in this class encodes or
     * masks it.
     */
    @SerializedName("password")
    private String mPassword;
    /**
     * Any int is accepted, with no port range check.
     */
    @SerializedName("port")
    private int mPort;
    @SerializedName("pwdStrength")
    private int mPwdStrength;
    @SerializedName("regionIndexCode")
    private String mRegionIndexCode;
    @SerializedName("resourceType")
    private String mResourceType;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("treatyType")
    private String mTreatyType;
    @SerializedName("updateTime")
    private String mUpdateTime;
    @SerializedName("userName")
    private String mUserName;
    @SerializedName("uuid")
    private String mUuid;
    /**
     * zoneId is a String, read from a different key than the int netZoneId.
     */
    @SerializedName("zoneId")
    private String mZoneId;

    /**
     * 获取mAltitude.
     *
     * @return mAltitude.
     */
    public String getAltitude() {
        return mAltitude;
    }

    /**
     * 设置mAltitude.
     *
     * @param altitude mAltitude.
     */
    public void setAltitude(String altitude) {
        mAltitude = altitude;
    }

    /**
     * 获取mBelongIndexCode.
     *
     * @return mBelongIndexCode.
     */
    public String getBelongIndexCode() {
        return mBelongIndexCode;
    }

    /**
     * 设置mBelongIndexCode.
     *
     * @param belongIndexCode mBelongIndexCode.
     */
    public void setBelongIndexCode(String belongIndexCode) {
        mBelongIndexCode = belongIndexCode;
    }

    /**
     * 获取mCreateTime.
     *
     * @return mCreateTime.
     */
    public String getCreateTime() {
        return mCreateTime;
    }

    /**
     * 设置mCreateTime.
     *
     * @param createTime mCreateTime.
     */
    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    /**
     * 获取mDataVersion.
     *
     * @return mDataVersion.
     */
    public int getDataVersion() {
        return mDataVersion;
    }

    /**
     * 设置mDataVersion.
     *
     * @param dataVersion mDataVersion.
     */
    public void setDataVersion(int dataVersion) {
        mDataVersion = dataVersion;
    }

    /**
     * 获取mDescription.
     *
     * @return mDescription.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * 设置mDescription.
     *
     * @param description mDescription.
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * 获取mDevSerialNum.
     *
     * @return mDevSerialNum.
     */
    public String getDevSerialNum() {
        return mDevSerialNum;
    }

    /**
     * 设置mDevSerialNum.
     *
     * @param devSerialNum mDevSerialNum.
     */
    public void setDevSerialNum(String devSerialNum) {
        mDevSerialNum = devSerialNum;
    }

    /**
     * 获取mDeviceIndexCode.
     *
     * @return mDeviceIndexCode.
     */
    public String getDeviceIndexCode() {
        return mDeviceIndexCode;
    }

    /**
     * 设置mDeviceIndexCode.
     *
     * @param deviceIndexCode mDeviceIndexCode.
     */
    public void setDeviceIndexCode(String deviceIndexCode) {
        mDeviceIndexCode = deviceIndexCode;
    }

    /**
     * 获取mDeviceKey.
     *
     * @return mDeviceKey.
     */
    public String getDeviceKey() {
        return mDeviceKey;
    }

    /**
     * 设置mDeviceKey.
     *
     * @param deviceKey mDeviceKey.
     */
    public void setDeviceKey(String deviceKey) {
        mDeviceKey = deviceKey;
    }

    /**
     * 获取mDeviceModel.
     *
     * @return mDeviceModel.
     */
    public String getDeviceModel() {
        return mDeviceModel;
    }

    /**
     * 设置mDeviceModel.
     *
     * @param deviceModel mDeviceModel.
     */
    public void setDeviceModel(String deviceModel) {
        mDeviceModel = deviceModel;
    }

    /**
     * 获取mDeviceType.
     *
     * @return mDeviceType.
     */
    public String getDeviceType() {
        return mDeviceType;
    }

    /**
     * 设置mDeviceType.
     *
     * @param deviceType mDeviceType.
     */
    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    /**
     * 获取mEncrypyType.
     *
     * @return mEncrypyType.
     */
    public String getEncrypyType() {
        return mEncrypyType;
    }

    /**
     * 设置mEncrypyType.
     *
     * @param encrypyType mEncrypyType.
     */
    public void setEncrypyType(String encrypyType) {
        mEncrypyType = encrypyType;
    }

    /**
     * 获取mExternalCode.
     *
     * @return mExternalCode.
     */
    public String getExternalCode() {
        return mExternalCode;
    }

    /**
     * 设置mExternalCode.
     *
     * @param externalCode mExternalCode.
     */
    public void setExternalCode(String externalCode) {
        mExternalCode = externalCode;
    }

    /**
     * 获取mIndexCode.
     *
     * @return mIndexCode.
     */
    public String getIndexCode() {
        return mIndexCode;
    }

    /**
     * 设置mIndexCode.
     *
     * @param indexCode mIndexCode.
     */
    public void setIndexCode(String indexCode) {
        mIndexCode = indexCode;
    }

    /**
     * 获取mIp.
     *
     * @return mIp.
     */
    public String getIp() {
        return mIp;
    }

    /**
     * 设置mIp.
     *
     * @param ip mIp.
     */
    public void setIp(String ip) {
        mIp = ip;
    }

    /**
     * 获取mLatitude.
     *
     * @return mLatitude.
     */
    public String getLatitude() {
        return mLatitude;
    }

    /**
     * 设置mLatitude.
     *
     * @param latitude mLatitude.
     */
    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    /**
     * 获取mLongtitude.
     *
     * @return mLongtitude.
     */
    public String getLongtitude() {
        return mLongtitude;
    }

    /**
     * 设置mLongtitude.
     *
     * @param longtitude mLongtitude.
     */
    public void setLongtitude(String longtitude) {
        mLongtitude = longtitude;
    }

    /**
     * 获取mManufacturer.
     *
     * @return mManufacturer.
     */
    public String getManufacturer() {
        return mManufacturer;
    }

    /**
     * 设置mManufacturer.
     *
     * @param manufacturer mManufacturer.
     */
    public void setManufacturer(String manufacturer) {
        mManufacturer = manufacturer;
    }

    /**
     * 获取mName.
     *
     * @return mName.
     */
    public String getName() {
        return mName;
    }

    /**
     * 设置mName.
     *
     * @param name mName.
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * 获取mNetZoneId.
     *
     * @return mNetZoneId.
     */
    public int getNetZoneId() {
        return mNetZoneId;
    }

    /**
     * 设置mNetZoneId.
     *
     * @param netZoneId mNetZoneId.
     */
    public void setNetZoneId(int netZoneId) {
        mNetZoneId = netZoneId;
    }

    /**
     * 获取mPassword.
     *
     * @return mPassword.
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 设置mPassword.
     *
     * @param password mPassword.
     */
    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * 获取mPort.
     *
     * @return mPort.
     */
    public int getPort() {
        return mPort;
    }

    /**
     * 设置mPort.
     *
     * @param port mPort.
     */
    public void setPort(int port) {
        mPort = port;
    }

    /**
     * 获取mPwdStrength.
     *
     * @return mPwdStrength.
     */
    public int getPwdStrength() {
        return mPwdStrength;
    }

    /**
     * 设置mPwdStrength.
     *
     * @param pwdStrength mPwdStrength.
     */
    public void setPwdStrength(int pwdStrength) {
        mPwdStrength = pwdStrength;
    }

    /**
     * 获取mRegionIndexCode.
     *
     * @return mRegionIndexCode.
     */
    public String getRegionIndexCode() {
        return mRegionIndexCode;
    }

    /**
     * 设置mRegionIndexCode.
     *
     * @param regionIndexCode mRegionIndexCode.
     */
    public void setRegionIndexCode(String regionIndexCode) {
        mRegionIndexCode = regionIndexCode;
    }

    /**
     * 获取mResourceType.
     *
     * @return mResourceType.
     */
    public String getResourceType() {
        return mResourceType;
    }

    /**
     * 设置mResourceType.
     *
     * @param resourceType mResourceType.
     */
    public void setResourceType(String resourceType) {
        mResourceType = resourceType;
    }

    /**
     * 获取mStatus.
     *
     * @return mStatus.
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * 设置mStatus.
     *
     * @param status mStatus.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * 获取mTreatyType.
     *
     * @return mTreatyType.
     */
    public String getTreatyType() {
        return mTreatyType;
    }

    /**
     * 设置mTreatyType.
     *
     * @param treatyType mTreatyType.
     */
    public void setTreatyType(String treatyType) {
        mTreatyType = treatyType;
    }

    /**
     * 获取mUpdateTime.
     *
     * @return mUpdateTime.
     */
    public String getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * 设置mUpdateTime.
     *
     * @param updateTime mUpdateTime.
     */
    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    /**
     * 获取mUserName.
     *
     * @return mUserName.
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * 设置mUserName.
     *
     * @param userName mUserName.
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * 获取mUuid.
     *
     * @return mUuid.
     */
    public String getUuid() {
        return mUuid;
    }

    /**
     * 设置mUuid.
     *
     * @param uuid mUuid.
     */
    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    /**
     * 获取zoneId.
     *
     * @return zoneId.
     */
    public String getZoneId() {
        return mZoneId;
    }

    /**
     * 设置mZoneId.
     *
     * @param zoneId mZoneId.
     */
    public void setZoneId(String zoneId) {
        mZoneId = zoneId;
    }
}
