/*
 * Request body for totals over a month range and a region, with the inherited userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class TotalStatisticBody extends BaseRequest {
    //时间类型 <1 < 上月 >0 <当前 >-1 <下月 >
    private int rangeType;
    //区域编号
    private String regionIndexCode;
    /**
     * Starts at 1, not Java's int default of 0, so a new body has it set unless the setter changes
     * it.
     */
    private int includeSubRegion = 1;

    public int getRangeType() {
        return rangeType;
    }

    /**
     * Per the field note, 1 is the previous month, 0 the current one and -1 the next. A new body
     * holds 0, the current month.
     */
    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public int getIncludeSubRegion() {
        return includeSubRegion;
    }

    public void setIncludeSubRegion(int includeSubRegion) {
        this.includeSubRegion = includeSubRegion;
    }
}
