/*
 * Holds an inspection's detail: address, region path, check type, status, update time,
 * description, photo URLs, and a list of per-facility results. Each facility entry has its own
 * description, facility type, status and URL list, all with setters, and the outer list can be
 * replaced through setFacilityInspectDetailAppVO, so the facility part can be edited while the
 * other outer fields stay read-only.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class FirePreventDetailResponse extends BaseEntity {
    private String addressDetail;
    private int checkType;
    private String description;
    private List<FacilityInspectDetailAppVOBean> facilityInspectDetailAppVO;
    private String regionPath;
    private int status;
    private String updateTime;
    /**
     * Photo URLs for the whole inspection, kept apart from each facility's own urlList.
     */
    private List<String> urlList;

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getDescription() {
        return description;
    }

    public List<FacilityInspectDetailAppVOBean> getFacilityInspectDetailAppVO() {
        return facilityInspectDetailAppVO;
    }

    /**
     * Replaces the list reference only; the old list is left unchanged.
     */
    public void setFacilityInspectDetailAppVO(List<FacilityInspectDetailAppVOBean> facilityInspectDetailAppVO) {
        this.facilityInspectDetailAppVO = facilityInspectDetailAppVO;
    }

    public String getRegionPath() {
        return regionPath;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public static class FacilityInspectDetailAppVOBean implements Serializable {
        private String description;
        private int facilityType;
        private int status;
        /**
         * Null until set, unlike the photo list in FacilityTypeResponse, which starts empty, so
         * check it before adding to it.
         */
        private List<String> urlList;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFacilityType() {
            return facilityType;
        }

        public void setFacilityType(int facilityType) {
            this.facilityType = facilityType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }
    }
}
