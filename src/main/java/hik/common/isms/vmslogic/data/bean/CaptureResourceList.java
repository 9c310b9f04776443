package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 抓拍机列表.
 */
@Keep
public class CaptureResourceList {
    /**
     * Gson fills these from the keys total, pageNo, pageSize and list. A missing key leaves 0, or
     * null for the list.
     */
    @SerializedName("total")
    private int mTotal;
    @SerializedName("pageNo")
    private int mPageNo;
    @SerializedName("pageSize")
    private int mPageSize;
    @SerializedName("list")
    private List<CaptureResourceBean> mList;

    private String regionIndexCode;

    /**
     * 设置抓拍机列表.
     *
     * @param list 抓拍机列表.
     */
    public void setList(List<CaptureResourceBean> list) {
        mList = list;
    }

    /**
     * 设置抓拍机总数.
     *
     * @param total 抓拍机总数.
     */
    public void setTotal(int total) {
        mTotal = total;
    }

    /**
     * 设置抓拍机页号.
     *
     * @param pageNo 抓拍机页号.
     */
    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    /**
     * 设置抓拍机页尺寸.
     *
     * @param pageSize 抓拍机页尺寸.
     */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * 获取抓拍机列表.
     *
     * @return 抓拍机列表.
     */
    public List<CaptureResourceBean> getList() {
        // Returns the stored list itself, or null if it was never set or parsed.
        return mList;
    }

    /**
     * 获取抓拍机总数.
     *
     * @return 抓拍机总数.
     */
    public int getTotal() {
        return mTotal;
    }

    /**
     * 获取抓拍机页号.
     *
     * @return 抓拍机页号.
     */
    public int getPageNo() {
        return mPageNo;
    }

    /**
     * 获取抓拍机页尺寸.
     *
     * @return 抓拍机页尺寸.
     */
    public int getPageSize() {
        return mPageSize;
    }

    /**
     * 获取区域号.
     *
     * @return 区域号.
     */
    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    /**
     * 设置区域号.
     *
     * @param regionIndexCode 区域号.
     */
    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }
}
