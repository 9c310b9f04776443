/*
 * Holds the filters for a count query: enterprise name, file title, file type and region code.
 * These are the filter fields of RulerDutyListBody without the paging; fileType reads 0 when never
 * set.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class RulerDutyCountBody extends BaseRequest {
    private String enterpriseName;
    private String fileTitle;
    private int fileType;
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

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
