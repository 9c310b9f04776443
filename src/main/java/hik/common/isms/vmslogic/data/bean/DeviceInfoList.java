/*
 * Holds one page of device records from a paged JSON response, which Gson fills through the
 * serialized names on the first four fields. It also inherits whatever DHKeyParams carries, and
 * adds a nullable ResourcePrivilege and validate code. The total, pageNo and pageSize are kept as
 * sent and are never checked against the list size.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import hik.common.isms.security.DHKeyParams;

import java.util.List;

@Keep
public class DeviceInfoList extends DHKeyParams {
    @SerializedName("list")
    private List<DeviceInfo> mList;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("pageNo")
    private int mPageNo;

    @SerializedName("pageSize")
    private int mPageSize;

    @Nullable
    private ResourcePrivilege resourcePrivilege;

    @Nullable
    private String validateCode;

    public List<DeviceInfo> getList() {
        return mList;
    }

    public void setList(List<DeviceInfo> list) {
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


    @Nullable
    public ResourcePrivilege getResourcePrivilege() {
        return resourcePrivilege;
    }

    public void setResourcePrivilege(@Nullable ResourcePrivilege resourcePrivilege) {
        this.resourcePrivilege = resourcePrivilege;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
