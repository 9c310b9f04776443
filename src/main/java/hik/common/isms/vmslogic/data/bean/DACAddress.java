/*
 * Holds one address entry of a device access service as Gson reads it from JSON, exposed read-only
 * through getters. The host may come as an ip or as a domainName, with netprotocol and port beside
 * it.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One address of a device access service.
 */
@Keep
public class DACAddress {
    @SerializedName("key")
    private String mKey;

    @SerializedName("netprotocol")
    private String mNetprotocol;

    @SerializedName("ip")
    private String mIp;

    @SerializedName("domainName")
    private String mDomainName;

    /**
     * A primitive int, so it stays 0 rather than null when the JSON has no port key.
     */
    @SerializedName("port")
    private int mPort;

    public String getKey() {
        return mKey;
    }

    public String getNetprotocol() {
        return mNetprotocol;
    }

    public String getIp() {
        return mIp;
    }

    public String getDomainName() {
        return mDomainName;
    }

    public int getPort() {
        return mPort;
    }
}
