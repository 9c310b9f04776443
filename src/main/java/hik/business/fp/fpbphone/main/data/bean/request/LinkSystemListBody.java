/*
 * Paged request for linked systems in a region, filtered by dictCode and operatingStatus. All
 * fields are write-only, and the ints read 0 when unset, so an unset filter cannot be told apart
 * from a real 0.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class LinkSystemListBody extends BaseRequest {
    private int dictCode;
    private int operatingStatus;
    private int pageSize;
    private int page;
    private String regionIndexCode;

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public void setOperatingStatus(int operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
