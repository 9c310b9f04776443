/*
 * One page of cameras as Gson reads it. The list holds this page's entries, and total is read from
 * the server's own total key, not derived from the list's size.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of cameras.
 */
@Keep
public class ResourceList {
    @SerializedName("list")
    private List<ResourceBean> mList;

    @SerializedName("total")
    private int mTotal;

    public List<ResourceBean> getList() {
        return mList;
    }

    public void setList(List<ResourceBean> list) {
        mList = list;
    }

    public int getTotal() {
        return mTotal;
    }
}
