/*
 * Holds one page of region records from a paged JSON response, with the page number, page size and
 * total as reported. The total is stored as sent and is not derived from the list.
 * parentRegionIndexCode has no serialized name, so Gson binds it under its field name.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RegionList {
    @SerializedName("list")
    private List<RegionBean> mList;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("pageNo")
    private int mPageNo;

    @SerializedName("pageSize")
    private int mPageSize;

    /**
     * List获取分为两种情况：
     * 1. 获取根Region下所有子Region。 私有参数
     * 2. 获取指定父Region下所有子Region
     */
    private String parentRegionIndexCode;

    /**
     * This returns the stored list itself, or null if the JSON had no list key.
     */
    public List<RegionBean> getList() {
        return mList;
    }

    public void setList(List<RegionBean> list) {
        mList = list;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public String getParentRegionIndexCode() {
        return parentRegionIndexCode;
    }

    public void setParentRegionIndexCode(String parentRegionIndexCode) {
        this.parentRegionIndexCode = parentRegionIndexCode;
    }
}
