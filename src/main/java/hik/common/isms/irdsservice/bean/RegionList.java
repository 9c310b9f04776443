/*
 * One page of regions as Gson parses it. Only the list can be replaced, through setList. total,
 * pageNo and pageSize keep the server's values, so replacing the list does not change the reported
 * total.
 */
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

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
