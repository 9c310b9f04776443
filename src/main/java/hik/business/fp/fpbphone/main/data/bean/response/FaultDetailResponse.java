package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class FaultDetailResponse extends BaseEntity {
    private String dealRemark;
    private int dealResult;
    private String dealTime;
    private String dealUserName;
    private String failureDescription;
    private String failureLocation;
    private String failureName;
    private int failureType;
    private String faultName;
    private List<FaultPicInfoBean> faultPicInfo;
    private String faultType;
    private int handleResult;
    private String ownSystem;
    private List<String> realPictureUrls;
    private String regionIndexCode;
    private String regionIndexName;
    private String reportTime;
    private String reportUserName;
    private int state;

    public String getDealRemark() {
        return dealRemark;
    }

    public void setDealRemark(String dealRemark) {
        this.dealRemark = dealRemark;
    }

    public int getDealResult() {
        return dealResult;
    }

    public void setDealResult(int dealResult) {
        this.dealResult = dealResult;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public void setDealUserName(String dealUserName) {
        this.dealUserName = dealUserName;
    }

    public String getFailureDescription() {
        return failureDescription;
    }

    public void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public String getFailureLocation() {
        return failureLocation;
    }

    public void setFailureLocation(String failureLocation) {
        this.failureLocation = failureLocation;
    }

    public String getFailureName() {
        return failureName;
    }

    public void setFailureName(String failureName) {
        this.failureName = failureName;
    }

    public int getFailureType() {
        return failureType;
    }

    public void setFailureType(int failureType) {
        this.failureType = failureType;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public List<FaultPicInfoBean> getFaultPicInfo() {
        return faultPicInfo;
    }

    public void setFaultPicInfo(List<FaultPicInfoBean> faultPicInfo) {
        this.faultPicInfo = faultPicInfo;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }

    public String getOwnSystem() {
        return ownSystem;
    }

    public void setOwnSystem(String ownSystem) {
        this.ownSystem = ownSystem;
    }

    public List<String> getRealPictureUrls() {
        return realPictureUrls;
    }

    public void setRealPictureUrls(List<String> realPictureUrls) {
        this.realPictureUrls = realPictureUrls;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public String getRegionIndexName() {
        return regionIndexName;
    }

    public void setRegionIndexName(String regionIndexName) {
        this.regionIndexName = regionIndexName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class FaultPicInfoBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
