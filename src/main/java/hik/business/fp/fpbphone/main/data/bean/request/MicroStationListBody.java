/*
 * Request for a page of micro stations of one enterprise, filtered by index code, level, name and
 * responsibility. It pairs pageSize with pageNo, not page as most other bodies here do; strings
 * left unset stay null.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class MicroStationListBody extends BaseRequest {
    private String entId;
    private String indexCode;
    private String level;
    private String name;
    private int pageNo;
    private int pageSize;
    private String responsibility;

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }
}
