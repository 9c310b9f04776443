/*
 * Request body that reports one fire-prevention check: where it happened, its type, an overall
 * description, a status and attached file ids, plus one entry per inspected facility. Each
 * facility entry carries its own description, files and status along with a facility type. Lists
 * are held by reference, not copied.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.io.Serializable;
import java.util.List;

public class FirePreventReportBody extends BaseRequest {
    private String addressDetail;
    private int checkType;
    /**
     * Entries keep the order in which they were built; an unset list stays null.
     */
    private List<FacilityInspectAppQueryListBean> facilityInspectAppQueryList;
    private String regionIndexCode;
    private String description;
    /**
     * Ids of files attached to the whole report, separate from each facility entry's own
     * fileIdList.
     */
    private List<String> fileIdList;
    private int status;

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public void setFacilityInspectAppQueryList(List<FacilityInspectAppQueryListBean> facilityInspectAppQueryList) {
        this.facilityInspectAppQueryList = facilityInspectAppQueryList;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileIdList(List<String> fileIdList) {
        this.fileIdList = fileIdList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * facilityType has only a setter, while the other three fields also have getters for reading
     * back what was entered.
     */
    public static class FacilityInspectAppQueryListBean implements Serializable {
        private String description;
        private List<String> fileIdList;
        private int status;
        private int facilityType;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getFileIdList() {
            return fileIdList;
        }

        public void setFileIdList(List<String> fileIdList) {
            this.fileIdList = fileIdList;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setFacilityType(int facilityType) {
            this.facilityType = facilityType;
        }
    }
}
