/*
 * Describes one service entry from a query response. It has an index code, a multi-route block
 * whose own address list holds QueryAddress entries, and a separate top-level address list of
 * DACAddress items. Both lists use the JSON key address at different depths, so each getter
 * reaches a different list.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QueryDASService {
    @SerializedName("indexCode")
    private String mIndexCode;

    @SerializedName("multiRouteAddress")
    private QueryMultiRouteAddress mMultiRouteAddress;

    @SerializedName("address")
    private List<DACAddress> mAddressList;

    public String getIndexCode() {
        return mIndexCode;
    }

    public void setIndexCode(String indexCode) {
        mIndexCode = indexCode;
    }

    public QueryMultiRouteAddress getMultiRouteAddress() {
        return mMultiRouteAddress;
    }

    public void setMultiRouteAddress(QueryMultiRouteAddress multiRouteAddress) {
        mMultiRouteAddress = multiRouteAddress;
    }

    public List<DACAddress> getAddressList() {
        return mAddressList;
    }

    public void setAddressList(List<DACAddress> addressList) {
        mAddressList = addressList;
    }
}
