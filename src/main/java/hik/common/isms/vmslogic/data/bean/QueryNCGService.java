/*
 * Holds the cascade gateway sub-service record that Gson builds from JSON: its service code,
 * service type and list of route addresses, all read-only.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cascade gateway sub-service that serves a camera of another platform.
 */
@Keep
public class QueryNCGService {
    @SerializedName("serviceCode")
    private String mServiceCode;

    @SerializedName("serviceType")
    private String mServiceType;

    /**
     * Gson leaves absent fields unset, so this is null rather than empty when the JSON omits
     * multiRouteAddress; check before iterating.
     */
    @SerializedName("multiRouteAddress")
    private List<QueryMultiRouteAddress> mMultiRouteAddressList;

    public String getServiceCode() {
        return mServiceCode;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public List<QueryMultiRouteAddress> getMultiRouteAddressList() {
        return mMultiRouteAddressList;
    }
}
