package hik.common.isms.irdsservice.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 区域分页列表
 */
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
}
