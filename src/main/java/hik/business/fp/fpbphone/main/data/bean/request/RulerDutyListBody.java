/*
 * Holds the same four filters as RulerDutyCountBody, plus pageNo and pageSize for a paged list.
 * Each field is set only through a setter; fileType, pageNo and pageSize read 0 if never set, and
 * the strings read null.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class RulerDutyListBody extends BaseRequest {
    private String enterpriseName;
    private String fileTitle;
    private int fileType;
    private int pageNo;
    private int pageSize;
    private String regionIndexCode;

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
