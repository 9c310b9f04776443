/*
 * Request body for alarm statistics: a range type and an optional region code, plus the inherited
 * userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class AlarmStatisticBody extends BaseRequest{
    /**
     * No values are defined in this class; it reads 0 until set.
     */
    private int rangeType;
    //区域编号
    private String  regionIndexCode;

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
