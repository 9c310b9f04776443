/*
 * Describes one endpoint as it comes in JSON: an ip, a domain name, a protocol string and a nested
 * QueryPort object that holds several port numbers. QueryMultiRouteAddress keeps a list of these.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QueryAddress {
    @SerializedName("ip")
    private String mIp;

    /**
     * This is a nested object, not a single number, so the port has to be picked from it by the
     * kind of connection.
     */
    @SerializedName("port")
    private QueryPort mPort;

    @SerializedName("netprotocol")
    private String netprotocol;

    @SerializedName("domainName")
    private String mDomainName;

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public QueryPort getPort() {
        return mPort;
    }

    public void setPort(QueryPort port) {
        mPort = port;
    }

    public String getNetprotocol() {
        return netprotocol;
    }

    public void setNetprotocol(String netprotocol) {
        this.netprotocol = netprotocol;
    }

    public String getDomainName() {
        return mDomainName;
    }

    public void setDomainName(String domainName) {
        mDomainName = domainName;
    }
}
