/*
 * Groups the QueryAddress endpoints for one multi-route block, named by multiRouteId, and an id
 * missing from the JSON stays 0.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QueryMultiRouteAddress {
    @SerializedName("multiRouteId")
    private int multiRouteId;

    /**
     * This is read from the key address inside the multiRouteAddress object, not from the outer
     * DACAddress list.
     */
    @SerializedName("address")
    private List<QueryAddress> mAddressList;

    public List<QueryAddress> getAddressList() {
        return mAddressList;
    }

    public void setAddressList(List<QueryAddress> addressList) {
        mAddressList = addressList;
    }

    public int getMultiRouteId() {
        return multiRouteId;
    }

    public void setMultiRouteId(int multiRouteId) {
        this.multiRouteId = multiRouteId;
    }
}
