/*
 * Holds one fault's full record as read-only fields: its name, type, location, description and
 * system, the region, the report time and reporter, the handling result, remark, time and user,
 * and its pictures. Pictures come in two forms, as FaultPicInfoBean objects each with a path and
 * as a plain list of URL strings, and either list is null when absent.
 */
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
    /**
     * The record has both failureName and faultName, and an int failureType beside a string
     * faultType; they are separate fields, filled independently.
     */
    private String failureName;
    private int failureType;
    private String faultName;
    private List<FaultPicInfoBean> faultPicInfo;
    private String faultType;
    /**
     * dealResult and handleResult are also two separate ints, as is state, and nothing here links
     * them.
     */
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

    public int getDealResult() {
        return dealResult;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public String getFailureDescription() {
        return failureDescription;
    }

    public String getFailureLocation() {
        return failureLocation;
    }

    public String getFailureName() {
        return failureName;
    }

    public int getFailureType() {
        return failureType;
    }

    public String getFaultName() {
        return faultName;
    }

    public List<FaultPicInfoBean> getFaultPicInfo() {
        return faultPicInfo;
    }

    public String getFaultType() {
        return faultType;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public String getOwnSystem() {
        return ownSystem;
    }

    public List<String> getRealPictureUrls() {
        return realPictureUrls;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public String getRegionIndexName() {
        return regionIndexName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public int getState() {
        return state;
    }

    public static class FaultPicInfoBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
