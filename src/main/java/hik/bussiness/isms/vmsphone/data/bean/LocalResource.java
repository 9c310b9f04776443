/*
 * Holds one locally stored video resource record as a flat set of fields, each with a plain getter
 * and setter. Because it extends LitePalSupport, LitePal persists the record. Setters store values
 * as given, with no validation, copying or null checks, and nothing here ties one field to
 * another. Coordinates, times, capability and record locations are kept as raw strings, and no
 * code here parses them. The local, server, user, control and collect fields sit beside the
 * resource fields and are read and written the same way.
 */
package hik.bussiness.isms.vmsphone.data.bean;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

@Keep
public class LocalResource extends LitePalSupport {

    private String CameraRelateIoOut;
    private String Altitude;
    /**
     * An int field left unset reads as 0, so ChannelNo, DataVersion, IsCascade, OnlineStatus,
     * Status and TransType cannot tell "never set" from a stored 0.
     */
    private int ChannelNo;
    private String CameraRelateIoin;
    private String CameraRelateTalk;
    private String CameraType;
    private String ChannelType;
    private String CreateTime;
    private int DataVersion;
    private String DecodeTag;
    private String Description;
    private String ExternalIndexCode;
    private String InstallLocation;
    private String IndexCode;
    private int IsCascade;
    /**
     * Latitude and Longtitude are strings, so empty or non-numeric values are stored as given and
     * compared as text, not as numbers.
     */
    private String Latitude;
    private String Longtitude;
    private String Name;
    private int OnlineStatus;
    private String ParentIndexCode;
    private String PathName;
    private String RegionIndexCode;
    private String RegionPath;
    private String ResourceType;
    private int Status;
    private int TransType;
    private String UpdateTime;
    private String Uuid;

    /**
     * Capability and recLocations hold text exactly as set; nothing in this class splits or parses
     * it.
     */
    private String Capability;
    private String recLocations;

    /**
     * deviceIndexCode is stored apart from IndexCode and ParentIndexCode, and nothing here keeps
     * the three consistent.
     */
    private String deviceIndexCode;
    /**
     * 最近缩略图路径
     */
    private String recentThumbPath;
    /**
     * 本地资源的类型
     */
    @LocalResourceType
    private int localResourceType;
    /**
     * 服务端地址
     */
    private String serAddress;
    /**
     * 服务端用户名
     */
    private String userName;
    /**
     * 预览控制类型
     */
    private String controlType;
    /**
     * 采集类型
     */
    @CollectResourceType
    private int collectType;

    public String getRecentThumbPath() {
        return recentThumbPath;
    }

    public void setRecentThumbPath(String recentThumbPath) {
        this.recentThumbPath = recentThumbPath;
    }

    @LocalResourceType
    public int getLocalResourceType() {
        return localResourceType;
    }

    public void setLocalResourceType(@LocalResourceType int localResourceType) {
        this.localResourceType = localResourceType;
    }

    public String getSerAddress() {
        return serAddress;
    }

    public void setSerAddress(String serAddress) {
        this.serAddress = serAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getAltitude() {
        return Altitude;
    }

    public void setAltitude(String Altitude) {
        this.Altitude = Altitude;
    }

    public String getCameraRelateIoOut() {
        return CameraRelateIoOut;
    }

    public void setCameraRelateIoOut(String CameraRelateIoOut) {
        this.CameraRelateIoOut = CameraRelateIoOut;
    }

    public String getCameraRelateIoin() {
        return CameraRelateIoin;
    }

    public void setCameraRelateIoin(String CameraRelateIoin) {
        this.CameraRelateIoin = CameraRelateIoin;
    }

    public String getCameraRelateTalk() {
        return CameraRelateTalk;
    }

    public void setCameraRelateTalk(String CameraRelateTalk) {
        this.CameraRelateTalk = CameraRelateTalk;
    }

    public String getCameraType() {
        return CameraType;
    }

    public void setCameraType(String CameraType) {
        this.CameraType = CameraType;
    }

    public int getChannelNo() {
        return ChannelNo;
    }

    public void setChannelNo(int ChannelNo) {
        this.ChannelNo = ChannelNo;
    }

    public String getChannelType() {
        return ChannelType;
    }

    public void setChannelType(String ChannelType) {
        this.ChannelType = ChannelType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getDataVersion() {
        return DataVersion;
    }

    public void setDataVersion(int DataVersion) {
        this.DataVersion = DataVersion;
    }

    public String getDecodeTag() {
        return DecodeTag;
    }

    public void setDecodeTag(String DecodeTag) {
        this.DecodeTag = DecodeTag;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getExternalIndexCode() {
        return ExternalIndexCode;
    }

    public void setExternalIndexCode(String ExternalIndexCode) {
        this.ExternalIndexCode = ExternalIndexCode;
    }

    public String getIndexCode() {
        return IndexCode;
    }

    public void setIndexCode(String IndexCode) {
        this.IndexCode = IndexCode;
    }

    public String getInstallLocation() {
        return InstallLocation;
    }

    /**
     * The parameter name is lowercase, but it writes the capitalized InstallLocation field that
     * LitePal maps.
     */
    public void setInstallLocation(String installLocation) {
        this.InstallLocation = installLocation;
    }

    /**
     * IsCascade is an int stored as given; nothing here limits it to 0 or 1.
     */
    public int getIsCascade() {
        return IsCascade;
    }

    public void setIsCascade(int IsCascade) {
        this.IsCascade = IsCascade;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongtitude() {
        return Longtitude;
    }

    public void setLongtitude(String Longtitude) {
        this.Longtitude = Longtitude;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * OnlineStatus is stored as given; nothing here maps it to named states or checks its range.
     */
    public int getOnlineStatus() {
        return OnlineStatus;
    }

    public void setOnlineStatus(int OnlineStatus) {
        this.OnlineStatus = OnlineStatus;
    }

    public String getParentIndexCode() {
        return ParentIndexCode;
    }

    public void setParentIndexCode(String ParentIndexCode) {
        this.ParentIndexCode = ParentIndexCode;
    }

    public String getPathName() {
        return PathName;
    }

    public void setPathName(String PathName) {
        this.PathName = PathName;
    }

    public String getRegionIndexCode() {
        return RegionIndexCode;
    }

    public void setRegionIndexCode(String RegionIndexCode) {
        this.RegionIndexCode = RegionIndexCode;
    }

    public String getRegionPath() {
        return RegionPath;
    }

    public void setRegionPath(String RegionPath) {
        this.RegionPath = RegionPath;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int TransType) {
        this.TransType = TransType;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * Uuid is stored as given; nothing here generates it or checks its format or uniqueness.
     */
    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String Uuid) {
        this.Uuid = Uuid;
    }

    public String getCapability() {
        return Capability;
    }

    public void setCapability(String Capability) {
        this.Capability = Capability;
    }

    public String getRecLocations() {
        return recLocations;
    }

    public void setRecLocations(String recLocations) {
        this.recLocations = recLocations;
    }

    public String getDeviceIndexCode() {
        return deviceIndexCode;
    }

    /**
     * Stores the value as given; a null or empty code is accepted and persisted as such.
     */
    public void setDeviceIndexCode(String deviceIndexCode) {
        this.deviceIndexCode = deviceIndexCode;
    }
}
